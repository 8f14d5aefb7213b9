/*
 * Holds one transaction definition as a flat bean that JAXB binds to and from an XML element,
 * carrying every field as an attribute; Lombok's @Data supplies accessors, equals, hashCode and
 * toString.
 */
package dlab.core.model.db.trx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class Trx {
    @XmlAttribute
    private String trxId;
    @XmlAttribute
    private String operModeType;
    @XmlAttribute
    private String trxStopYn;
    @XmlAttribute
    private String trxName;
    @XmlAttribute
    private String trxDesc;
    @XmlAttribute
    private String trxType;
    @XmlAttribute
    private String retryTrxYn;
    /**
     * Being a primitive int, this stays 0 rather than null when the attribute is absent.
     */
    @XmlAttribute
    private int maxRetryCount;
    @XmlAttribute
    private String retryMiCycle;
    @XmlAttribute
    private String bizGroupId;
    @XmlAttribute
    private String bizdayTrxYn;
    @XmlAttribute
    private String bizdayTrxStartTime;
    @XmlAttribute
    private String bizdayTrxEndTime;
    @XmlAttribute
    private String saturdayTrxYn;
    @XmlAttribute
    private String saturdayTrxStartTime;
    @XmlAttribute
    private String saturdayTrxEndTime;
    @XmlAttribute
    private String holidayTrxYn;
    @XmlAttribute
    private String holidayTrxStartTime;
    @XmlAttribute
    private String holidayTrxEndTime;
    @XmlAttribute
    private String trxStopReason;
}
