/*
 * Holds one handler rule as plain strings; JAXB reads and writes the fields directly, and Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package dlab.core.model.db.message;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * Handler Rule DTO Class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class MessageHandler {

    /**
     * An XmlAttribute with no name maps the field to an attribute of the same name, here orgId,
     * and so for each field below.
     */
    @XmlAttribute
    private String orgId;

    @XmlAttribute
    private String trxType;

    @XmlAttribute
    private String ioType;

    @XmlAttribute
    private String handler;

    @XmlAttribute
    private String handlerDesc;

    @XmlAttribute
    private String handlerProperties;

    @XmlAttribute
    private String stopYn;
}
