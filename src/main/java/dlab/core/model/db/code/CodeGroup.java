/*
 * Stores code-to-value pairs for one code group, with one insertion-ordered inner map per language
 * inside langMap. The one-argument lookups and writes use "KO" as the language, and langMap is
 * excluded from XML, so only the group id is serialized.
 */
package dlab.core.model.db.code;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.collections4.map.LinkedMap;

import lombok.Data;

/**
 * 
 * <pre>
 * dlab.core.model.db.code
 * CodeGroup.java
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodeGroup {
    
    @XmlTransient
    private Map<String, Object> langMap = new LinkedMap();
    
    @XmlAttribute
    private String codeGroupId;
    
    public String getCode(String code) {
        return getCode("KO", code);
    }
    
    public String getCode(String lang, String code) {
        Map<String, String> codeMap = (Map<String, String>)langMap.get(lang);
        // A language with no entries yields null rather than an empty result.
        if(codeMap == null) return null;
        return codeMap.get(code);
    }
    
    public void put(String code, String value) {
        put("KO", code, value);
    }
    
    public void put(String lang, String code, String value) {
        Map<String, String> codeMap = (Map<String, String>)langMap.get(lang);
        // A language seen for the first time gets a new map, which the next line stores in
        // langMap.
        if(codeMap == null) codeMap = new LinkedHashMap<>();
        codeMap.put(code, value);
        langMap.put(lang, codeMap);
    }
    
    public Map<String, String> getMap() {
        return getMap("KO");
    }
    
    public Map<String, String> getMap(String lang) {
        return (Map<String, String>)langMap.get(lang);
    }
    
}
