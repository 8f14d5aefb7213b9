/*
 * Holds one gateway's settings as a flat record that JAXB binds field by field to XML attributes
 * of the same names. Lombok's @Data adds getters, setters, equals, hashCode and toString.
 */
package dlab.core.model.db.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class GatewayMapping {
	@XmlAttribute
	private String orgId;
	@XmlAttribute
	private String trxType;
	@XmlAttribute
	private String ioType;
	@XmlAttribute
	private String reqResType;
	@XmlAttribute
	private String gwId;
	@XmlAttribute
	private String gwName;
	/**
	 * These two counts are primitive ints, so an attribute missing on unmarshalling leaves them at
	 * 0, while missing String attributes stay null.
	 */
	@XmlAttribute
	private int    groupCount;
	@XmlAttribute
	private int    workerCount;
	@XmlAttribute
	private String gwInitializer;
	@XmlAttribute
	private String gwInHandler;
	@XmlAttribute
	private String gwOutHandler;
	@XmlAttribute
	private String gwEncoder;
	@XmlAttribute
	private String gwDecoder;
	@XmlAttribute
	private String ioProtocol;
	@XmlAttribute
	private String gwAppName;
	@XmlAttribute
	private String gwIoType;
	@XmlAttribute
	private String gwProperties;
	@XmlAttribute
	private String gwType;
}
