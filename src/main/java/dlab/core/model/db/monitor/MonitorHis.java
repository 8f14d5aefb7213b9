/*
 * Holds one monitor history record as a plain data object, with Lombok's @Data generating getters,
 * setters, equals, hashCode and toString.
 */
package dlab.core.model.db.monitor;

import lombok.Data;

/**
 * FileName: MonitorHis.java
 */
@Data
public class MonitorHis {
    private String      monitorId;
    private String      monitorName;
    private String      monitorType;
    private String      monitorStatus;
    private String      targetId;
    private String      targetName;
    private String      subTargetId;
    /**
     * This is a primitive int, so a record whose count is never set reads as 0 rather than null.
     */
    private int         targetCount;
    private String      targetValue;
    private String      instanceId;
    private String      conditionDesc;
    private String      logDtime;
}
