/*
 * Carries an id, name and description as one data object; JAXB binds the fields directly as XML
 * attributes, and Lombok generates the accessors.
 */
package dlab.core.model.db.org;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * FileName: Org.java
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class Org {
   
	@XmlAttribute 
    private String orgId;
	@XmlAttribute
    private String orgName;
	@XmlAttribute
    private String orgDesc;
}
