/*
 * Holds one code entry (group id, code, language, name and description), each field mapped as an
 * XML attribute through field access, with accessors generated by Lombok.
 */
package dlab.core.model.db.code;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * 
 * <pre>
 * dlab.core.model.db.code
 * Code.java
 * </pre>
 * <pre>
 * Code 도메인 객체
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class Code {
    
    @XmlAttribute
    private String codeGroupId;
    @XmlAttribute
    private String code;
    @XmlAttribute
    private String codeLang;
    @XmlAttribute
    private String codeName;
    @XmlAttribute
    private String codeDesc;

}
