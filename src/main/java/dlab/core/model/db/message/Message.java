/*
 * Holds one message definition as sixteen string fields, each bound by JAXB to an XML attribute,
 * with Lombok's @Data generating getters, setters, equals, hashCode and toString over all of them.
 */
package dlab.core.model.db.message;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class Message {
	@XmlAttribute private String structureId;
	
	@XmlAttribute private String orgId;
	
	@XmlAttribute private String messageId;
	
	@XmlAttribute private String messageName;
	
	@XmlAttribute private String messageDesc;
	
	@XmlAttribute private String messageType;
	
	@XmlAttribute private String parentMessageId;
	
	/**
	 * Flag fields like this are plain strings, so binding accepts any text without checking it.
	 */
	@XmlAttribute private String headerYn;
	
	@XmlAttribute private String requestYn;
	
	@XmlAttribute private String trxType;
	
	@XmlAttribute private String preLoadYn;
	
	@XmlAttribute private String logLevel;
	
	@XmlAttribute private String bizDomain;
	
	/**
	 * The attribute name is taken from the field name as spelled, so the XML must use
	 * vailidationUseYn.
	 */
	@XmlAttribute private String vailidationUseYn;
	
	@XmlAttribute private String lockYn;
	
	@XmlAttribute private String curVersion;
}
