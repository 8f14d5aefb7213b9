/*
 * Links a gateway id and system id to an instance id, bound by JAXB to same-named XML attributes.
 */
package dlab.core.model.db.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class SystemInstance {
	@XmlAttribute
	private String gwId;
	@XmlAttribute
	private String systemId;
	@XmlAttribute
	private String instanceId;
}
