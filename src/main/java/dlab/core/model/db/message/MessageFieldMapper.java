/*
 * Carries one mapping entry as a mutable JAXB bean: a structureId, source identifiers (srcOrgId,
 * srcMessageId), target identifiers (targetOrgId, targetMessageId, targetMessageFieldId) and a
 * mappingExpr string, each bound to an XML attribute of the same name. Fields are filled by JAXB
 * or the setters and read through the getters, which equals, hashCode and toString also call. The
 * shown code only stores mappingExpr as text and never evaluates it.
 */
package dlab.core.model.db.message;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * As in MessageFieldMap, JAXB sets these private fields directly, so setter logic is not run
 * during unmarshalling, and any attribute missing from the XML leaves its field null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MessageFieldMapper {

    @XmlAttribute
    private String structureId;

    @XmlAttribute
    private String targetOrgId;

    @XmlAttribute
    private String targetMessageId;

    @XmlAttribute
    private String srcOrgId;

    @XmlAttribute
    private String targetMessageFieldId;

    @XmlAttribute
    private String srcMessageId;

    /**
     * Stored verbatim; it takes part in equality and hashing like the identifier fields, so two
     * entries that differ only in this text are unequal.
     */
    @XmlAttribute
    private String mappingExpr;

    public String getStructureId() {
        return this.structureId;
    }

    public String getTargetOrgId() {
        return this.targetOrgId;
    }

    public String getTargetMessageId() {
        return this.targetMessageId;
    }

    public String getSrcOrgId() {
        return this.srcOrgId;
    }

    public String getTargetMessageFieldId() {
        return this.targetMessageFieldId;
    }

    public String getSrcMessageId() {
        return this.srcMessageId;
    }

    public String getMappingExpr() {
        return this.mappingExpr;
    }

    public void setStructureId(final String structureId) {
        this.structureId = structureId;
    }

    public void setTargetOrgId(final String targetOrgId) {
        this.targetOrgId = targetOrgId;
    }

    public void setTargetMessageId(final String targetMessageId) {
        this.targetMessageId = targetMessageId;
    }

    public void setSrcOrgId(final String srcOrgId) {
        this.srcOrgId = srcOrgId;
    }

    public void setTargetMessageFieldId(final String targetMessageFieldId) {
        this.targetMessageFieldId = targetMessageFieldId;
    }

    public void setSrcMessageId(final String srcMessageId) {
        this.srcMessageId = srcMessageId;
    }

    public void setMappingExpr(final String mappingExpr) {
        this.mappingExpr = mappingExpr;
    }

    /**
     * Compares all seven String fields with the same null-safe, case-sensitive rule: two nulls
     * match, null against a value does not, and otherwise String.equals decides. The first
     * difference returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MessageFieldMapper)) return false;
        final MessageFieldMapper other = (MessageFieldMapper) o;
        // Asks the other object whether it accepts this one, so a subclass whose canEqual rejects
        // the base type cannot be equal to it from either side.
        if (!other.canEqual(this)) return false;
        final Object this$structureId = this.getStructureId();
        final Object other$structureId = other.getStructureId();
        if (this$structureId == null ? other$structureId != null : !this$structureId.equals(other$structureId))
            return false;
        final Object this$targetOrgId = this.getTargetOrgId();
        final Object other$targetOrgId = other.getTargetOrgId();
        if (this$targetOrgId == null ? other$targetOrgId != null : !this$targetOrgId.equals(other$targetOrgId))
            return false;
        final Object this$targetMessageId = this.getTargetMessageId();
        final Object other$targetMessageId = other.getTargetMessageId();
        if (this$targetMessageId == null ? other$targetMessageId != null : !this$targetMessageId.equals(other$targetMessageId))
            return false;
        final Object this$srcOrgId = this.getSrcOrgId();
        final Object other$srcOrgId = other.getSrcOrgId();
        if (this$srcOrgId == null ? other$srcOrgId != null : !this$srcOrgId.equals(other$srcOrgId)) return false;
        final Object this$targetMessageFieldId = this.getTargetMessageFieldId();
        final Object other$targetMessageFieldId = other.getTargetMessageFieldId();
        if (this$targetMessageFieldId == null ? other$targetMessageFieldId != null : !this$targetMessageFieldId.equals(other$targetMessageFieldId))
            return false;
        final Object this$srcMessageId = this.getSrcMessageId();
        final Object other$srcMessageId = other.getSrcMessageId();
        if (this$srcMessageId == null ? other$srcMessageId != null : !this$srcMessageId.equals(other$srcMessageId))
            return false;
        final Object this$mappingExpr = this.getMappingExpr();
        final Object other$mappingExpr = other.getMappingExpr();
        if (this$mappingExpr == null ? other$mappingExpr != null : !this$mappingExpr.equals(other$mappingExpr))
            return false;
        return true;
    }

    /**
     * Subclasses adding fields should override canEqual together with equals and hashCode.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MessageFieldMapper;
    }

    /**
     * Mirrors equals over the same seven fields, multiplying by 59 and adding 43 for each null, so
     * an all-null instance hashes to 1 times 59 plus 43, repeated seven times. Mutating a field
     * after storing the object in a hash-based collection changes this value.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $structureId = this.getStructureId();
        result = result * PRIME + ($structureId == null ? 43 : $structureId.hashCode());
        final Object $targetOrgId = this.getTargetOrgId();
        result = result * PRIME + ($targetOrgId == null ? 43 : $targetOrgId.hashCode());
        final Object $targetMessageId = this.getTargetMessageId();
        result = result * PRIME + ($targetMessageId == null ? 43 : $targetMessageId.hashCode());
        final Object $srcOrgId = this.getSrcOrgId();
        result = result * PRIME + ($srcOrgId == null ? 43 : $srcOrgId.hashCode());
        final Object $targetMessageFieldId = this.getTargetMessageFieldId();
        result = result * PRIME + ($targetMessageFieldId == null ? 43 : $targetMessageFieldId.hashCode());
        final Object $srcMessageId = this.getSrcMessageId();
        result = result * PRIME + ($srcMessageId == null ? 43 : $srcMessageId.hashCode());
        final Object $mappingExpr = this.getMappingExpr();
        result = result * PRIME + ($mappingExpr == null ? 43 : $mappingExpr.hashCode());
        return result;
    }

    /**
     * Prints all seven fields in declaration order, with null fields shown as "null".
     */
    @Override
    public String toString() {
        return "MessageFieldMapper(structureId=" + this.getStructureId() + ", targetOrgId=" + this.getTargetOrgId() + ", targetMessageId=" + this.getTargetMessageId() + ", srcOrgId=" + this.getSrcOrgId() + ", targetMessageFieldId=" + this.getTargetMessageFieldId() + ", srcMessageId=" + this.getSrcMessageId() + ", mappingExpr=" + this.getMappingExpr() + ")";
    }

}
