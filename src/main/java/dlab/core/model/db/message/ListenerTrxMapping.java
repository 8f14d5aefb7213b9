/*
 * Holds one mapping record as nine string fields, each bound by JAXB to an attribute of one XML
 * element, with Lombok supplying accessors, equals, hashCode and toString.
 */
package dlab.core.model.db.message;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * FIELD access makes JAXB bind the annotated private fields rather than the Lombok getters, so
 * each value maps to one attribute only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class ListenerTrxMapping {
	@XmlAttribute private String gwId;
	
	@XmlAttribute private String reqIdCode;
	
	@XmlAttribute private String trxId;
	
	@XmlAttribute private String orgId;
	
	@XmlAttribute private String targetTrxId;
	
	@XmlAttribute private String targetOrgId;
	
	@XmlAttribute private String ioType;
	
	@XmlAttribute private String bizAppId;
	
	@XmlAttribute private String bizType;
}
