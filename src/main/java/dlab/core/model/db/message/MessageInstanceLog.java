/*
 * Carries one message log record whose values are all kept as unparsed strings, with accessors,
 * equals, hashCode and toString generated by Lombok @Data.
 */
package dlab.core.model.db.message;

import lombok.Data;

@Data
public class MessageInstanceLog {

    /**
     * Generated equals and hashCode compare every field, messageData and logData included.
     */
    private String messageSno;
    private String trxId;
    private String orgId;
    private String ioType;
    private String reqResType;
    private String messageId;
    private String trxTrackingNo;
    private String userId;
    /**
     * Stored as text, so any ordering of these times follows string order.
     */
    private String logDtime;
    private String lastLogDtime;
    private String lastRtCode;
    private String instanceId;
    private String retryTrxYn;
    private String messageData;
    private String trxDtime;
    private String channelType;
    private String uri;
    private String logData;
    private String guid;
    private String orgGuid;
}
