/*
 * Pairs a listener gateway and system with a connector gateway and system under an identifier and
 * description, each field bound by JAXB to a same-named XML attribute.
 */
package dlab.core.model.db.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ListenerConnectorMapping {
	@XmlAttribute
	private String listenerGwId;
	@XmlAttribute
	private String listenerSystemId;
	@XmlAttribute
	private String identifier;
	@XmlAttribute
	private String connectorGwId;
	@XmlAttribute
	private String connectorSystemId;
	@XmlAttribute
	private String description;
}
