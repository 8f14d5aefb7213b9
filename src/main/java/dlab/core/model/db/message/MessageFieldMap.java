/*
 * Carries one set of message and field attributes as a mutable bean that JAXB can read from and
 * write to XML, each of its twenty-six fields becoming an XML attribute of the same name. Values
 * arrive either through JAXB, which sets the fields directly, or through the setters, and leave
 * through the getters, which equals, hashCode and toString also call. Besides the plain accessors,
 * isLogY turns the logYn text into a boolean. Equality and hashing cover all twenty-six fields, so
 * two instances match only when every attribute matches.
 */
package dlab.core.model.db.message;

import dlab.core.util.StringUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * FIELD access makes JAXB read and write the private fields directly, without calling the getters
 * or setters, so any check or conversion added to a setter is skipped during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MessageFieldMap {
    @XmlAttribute
    private String structureId;

    @XmlAttribute
    private String orgId;

    @XmlAttribute
    private String messageId;

    @XmlAttribute
    private String messageName;

    @XmlAttribute
    private String messageDesc;

    /**
     * Being an int, sortOrder stays 0 when its attribute is absent, so a missing attribute and an
     * explicit 0 cannot be told apart afterwards.
     */
    @XmlAttribute
    private int sortOrder;

    @XmlAttribute
    private String messageFieldId;

    @XmlAttribute
    private String messageFieldSeq;

    @XmlAttribute
    private String messageFieldName;

    @XmlAttribute
    private String dataType;

    @XmlAttribute
    private String fieldAttr;

    /**
     * As with sortOrder, an absent dataLength attribute leaves 0, and equals and hashCode treat
     * that 0 like any other value.
     */
    @XmlAttribute
    private int dataLength;

    /**
     * scale also defaults to 0 when its attribute is absent.
     */
    @XmlAttribute
    private int scale;

    @XmlAttribute
    private String align;

    @XmlAttribute
    private String filler;

    @XmlAttribute
    private String fieldType;

    @XmlAttribute
    private String requiredYn;

    @XmlAttribute
    private String codeGroup;

    @XmlAttribute
    private String defaultValue;

    @XmlAttribute
    private String testValue;

    @XmlAttribute
    private String useMode;

    @XmlAttribute
    private String fieldTag;

    @XmlAttribute
    private String remark;

    /**
     * Kept as raw text; isLogY is the only member that interprets it.
     */
    @XmlAttribute
    private String logYn;

    @XmlAttribute
    private String codeMappingYn;

    @XmlAttribute
    private String validateionRuleId;

    /**
     * Returns true only when logYn is exactly the one-character string "Y". Null, "N", lower-case
     * "y" or " Y" with a space all give false. Because "Y".equals(null) is already false, the
     * result rests on the equals test alone.
     */
    public boolean isLogY() {
        if(StringUtil.isNotEmpty(logYn) && "Y".equals(logYn)) return true;
        return false;
    }

    public String getStructureId() {
        return this.structureId;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getMessageName() {
        return this.messageName;
    }

    public String getMessageDesc() {
        return this.messageDesc;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getMessageFieldId() {
        return this.messageFieldId;
    }

    public String getMessageFieldSeq() {
        return this.messageFieldSeq;
    }

    public String getMessageFieldName() {
        return this.messageFieldName;
    }

    public String getDataType() {
        return this.dataType;
    }

    public String getFieldAttr() {
        return this.fieldAttr;
    }

    public int getDataLength() {
        return this.dataLength;
    }

    public int getScale() {
        return this.scale;
    }

    public String getAlign() {
        return this.align;
    }

    public String getFiller() {
        return this.filler;
    }

    public String getFieldType() {
        return this.fieldType;
    }

    public String getRequiredYn() {
        return this.requiredYn;
    }

    public String getCodeGroup() {
        return this.codeGroup;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String getTestValue() {
        return this.testValue;
    }

    public String getUseMode() {
        return this.useMode;
    }

    public String getFieldTag() {
        return this.fieldTag;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getLogYn() {
        return this.logYn;
    }

    public String getCodeMappingYn() {
        return this.codeMappingYn;
    }

    public String getValidateionRuleId() {
        return this.validateionRuleId;
    }

    /**
     * Setters store the argument as given, including null, with no checks; every field they change
     * also feeds equals and hashCode.
     */
    public void setStructureId(final String structureId) {
        this.structureId = structureId;
    }

    public void setOrgId(final String orgId) {
        this.orgId = orgId;
    }

    public void setMessageId(final String messageId) {
        this.messageId = messageId;
    }

    public void setMessageName(final String messageName) {
        this.messageName = messageName;
    }

    public void setMessageDesc(final String messageDesc) {
        this.messageDesc = messageDesc;
    }

    public void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setMessageFieldId(final String messageFieldId) {
        this.messageFieldId = messageFieldId;
    }

    public void setMessageFieldSeq(final String messageFieldSeq) {
        this.messageFieldSeq = messageFieldSeq;
    }

    public void setMessageFieldName(final String messageFieldName) {
        this.messageFieldName = messageFieldName;
    }

    public void setDataType(final String dataType) {
        this.dataType = dataType;
    }

    public void setFieldAttr(final String fieldAttr) {
        this.fieldAttr = fieldAttr;
    }

    public void setDataLength(final int dataLength) {
        this.dataLength = dataLength;
    }

    public void setScale(final int scale) {
        this.scale = scale;
    }

    public void setAlign(final String align) {
        this.align = align;
    }

    public void setFiller(final String filler) {
        this.filler = filler;
    }

    public void setFieldType(final String fieldType) {
        this.fieldType = fieldType;
    }

    public void setRequiredYn(final String requiredYn) {
        this.requiredYn = requiredYn;
    }

    public void setCodeGroup(final String codeGroup) {
        this.codeGroup = codeGroup;
    }

    public void setDefaultValue(final String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setTestValue(final String testValue) {
        this.testValue = testValue;
    }

    public void setUseMode(final String useMode) {
        this.useMode = useMode;
    }

    public void setFieldTag(final String fieldTag) {
        this.fieldTag = fieldTag;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    /**
     * Changing logYn here changes what isLogY returns on the next call.
     */
    public void setLogYn(final String logYn) {
        this.logYn = logYn;
    }

    public void setCodeMappingYn(final String codeMappingYn) {
        this.codeMappingYn = codeMappingYn;
    }

    public void setValidateionRuleId(final String validateionRuleId) {
        this.validateionRuleId = validateionRuleId;
    }

    /**
     * Checks run from cheapest to dearest: identity first, then type, then the canEqual handshake,
     * then the three int fields, then the twenty-three String fields, returning false at the first
     * difference.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MessageFieldMap)) return false;
        final MessageFieldMap other = (MessageFieldMap) o;
        // canEqual is called on the other object with this, so a subclass that overrides canEqual
        // to accept only its own type refuses equality with a plain MessageFieldMap from either
        // side, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        // The int fields are compared with != since they are primitives and can never be null.
        if (this.getSortOrder() != other.getSortOrder()) return false;
        if (this.getDataLength() != other.getDataLength()) return false;
        if (this.getScale() != other.getScale()) return false;
        // Each String pair follows the same null-safe rule: two nulls count as equal, null against
        // a value counts as different, and otherwise String.equals decides, case-sensitively.
        final Object this$structureId = this.getStructureId();
        final Object other$structureId = other.getStructureId();
        if (this$structureId == null ? other$structureId != null : !this$structureId.equals(other$structureId))
            return false;
        final Object this$orgId = this.getOrgId();
        final Object other$orgId = other.getOrgId();
        if (this$orgId == null ? other$orgId != null : !this$orgId.equals(other$orgId)) return false;
        final Object this$messageId = this.getMessageId();
        final Object other$messageId = other.getMessageId();
        if (this$messageId == null ? other$messageId != null : !this$messageId.equals(other$messageId)) return false;
        final Object this$messageName = this.getMessageName();
        final Object other$messageName = other.getMessageName();
        if (this$messageName == null ? other$messageName != null : !this$messageName.equals(other$messageName))
            return false;
        final Object this$messageDesc = this.getMessageDesc();
        final Object other$messageDesc = other.getMessageDesc();
        if (this$messageDesc == null ? other$messageDesc != null : !this$messageDesc.equals(other$messageDesc))
            return false;
        final Object this$messageFieldId = this.getMessageFieldId();
        final Object other$messageFieldId = other.getMessageFieldId();
        if (this$messageFieldId == null ? other$messageFieldId != null : !this$messageFieldId.equals(other$messageFieldId))
            return false;
        final Object this$messageFieldSeq = this.getMessageFieldSeq();
        final Object other$messageFieldSeq = other.getMessageFieldSeq();
        if (this$messageFieldSeq == null ? other$messageFieldSeq != null : !this$messageFieldSeq.equals(other$messageFieldSeq))
            return false;
        final Object this$messageFieldName = this.getMessageFieldName();
        final Object other$messageFieldName = other.getMessageFieldName();
        if (this$messageFieldName == null ? other$messageFieldName != null : !this$messageFieldName.equals(other$messageFieldName))
            return false;
        final Object this$dataType = this.getDataType();
        final Object other$dataType = other.getDataType();
        if (this$dataType == null ? other$dataType != null : !this$dataType.equals(other$dataType)) return false;
        final Object this$fieldAttr = this.getFieldAttr();
        final Object other$fieldAttr = other.getFieldAttr();
        if (this$fieldAttr == null ? other$fieldAttr != null : !this$fieldAttr.equals(other$fieldAttr)) return false;
        final Object this$align = this.getAlign();
        final Object other$align = other.getAlign();
        if (this$align == null ? other$align != null : !this$align.equals(other$align)) return false;
        final Object this$filler = this.getFiller();
        final Object other$filler = other.getFiller();
        if (this$filler == null ? other$filler != null : !this$filler.equals(other$filler)) return false;
        final Object this$fieldType = this.getFieldType();
        final Object other$fieldType = other.getFieldType();
        if (this$fieldType == null ? other$fieldType != null : !this$fieldType.equals(other$fieldType)) return false;
        final Object this$requiredYn = this.getRequiredYn();
        final Object other$requiredYn = other.getRequiredYn();
        if (this$requiredYn == null ? other$requiredYn != null : !this$requiredYn.equals(other$requiredYn))
            return false;
        final Object this$codeGroup = this.getCodeGroup();
        final Object other$codeGroup = other.getCodeGroup();
        if (this$codeGroup == null ? other$codeGroup != null : !this$codeGroup.equals(other$codeGroup)) return false;
        final Object this$defaultValue = this.getDefaultValue();
        final Object other$defaultValue = other.getDefaultValue();
        if (this$defaultValue == null ? other$defaultValue != null : !this$defaultValue.equals(other$defaultValue))
            return false;
        final Object this$testValue = this.getTestValue();
        final Object other$testValue = other.getTestValue();
        if (this$testValue == null ? other$testValue != null : !this$testValue.equals(other$testValue)) return false;
        final Object this$useMode = this.getUseMode();
        final Object other$useMode = other.getUseMode();
        if (this$useMode == null ? other$useMode != null : !this$useMode.equals(other$useMode)) return false;
        final Object this$fieldTag = this.getFieldTag();
        final Object other$fieldTag = other.getFieldTag();
        if (this$fieldTag == null ? other$fieldTag != null : !this$fieldTag.equals(other$fieldTag)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$logYn = this.getLogYn();
        final Object other$logYn = other.getLogYn();
        if (this$logYn == null ? other$logYn != null : !this$logYn.equals(other$logYn)) return false;
        final Object this$codeMappingYn = this.getCodeMappingYn();
        final Object other$codeMappingYn = other.getCodeMappingYn();
        if (this$codeMappingYn == null ? other$codeMappingYn != null : !this$codeMappingYn.equals(other$codeMappingYn))
            return false;
        final Object this$validateionRuleId = this.getValidateionRuleId();
        final Object other$validateionRuleId = other.getValidateionRuleId();
        if (this$validateionRuleId == null ? other$validateionRuleId != null : !this$validateionRuleId.equals(other$validateionRuleId))
            return false;
        return true;
    }

    /**
     * Hook for subclasses; one that adds its own fields should override both canEqual and equals
     * so that mixed comparisons stay symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MessageFieldMap;
    }

    /**
     * Uses the same twenty-six fields as equals, so equal objects always get equal hashes. Because
     * every field is mutable, changing one after the object is put in a HashSet or used as a
     * HashMap key changes its hash, and the collection will look for it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's hash; int
        // overflow simply wraps, which is acceptable for a hash.
        final int PRIME = 59;
        int result = 1;
        // Worked example for a fresh instance: 1 becomes 59 after sortOrder 0, 3481 after
        // dataLength 0, and 205379 after scale 0, before any String field is mixed in.
        result = result * PRIME + this.getSortOrder();
        result = result * PRIME + this.getDataLength();
        result = result * PRIME + this.getScale();
        final Object $structureId = this.getStructureId();
        // A null field adds the fixed 43 rather than calling hashCode on it, which would throw on
        // null.
        result = result * PRIME + ($structureId == null ? 43 : $structureId.hashCode());
        final Object $orgId = this.getOrgId();
        result = result * PRIME + ($orgId == null ? 43 : $orgId.hashCode());
        final Object $messageId = this.getMessageId();
        result = result * PRIME + ($messageId == null ? 43 : $messageId.hashCode());
        final Object $messageName = this.getMessageName();
        result = result * PRIME + ($messageName == null ? 43 : $messageName.hashCode());
        final Object $messageDesc = this.getMessageDesc();
        result = result * PRIME + ($messageDesc == null ? 43 : $messageDesc.hashCode());
        final Object $messageFieldId = this.getMessageFieldId();
        result = result * PRIME + ($messageFieldId == null ? 43 : $messageFieldId.hashCode());
        final Object $messageFieldSeq = this.getMessageFieldSeq();
        result = result * PRIME + ($messageFieldSeq == null ? 43 : $messageFieldSeq.hashCode());
        final Object $messageFieldName = this.getMessageFieldName();
        result = result * PRIME + ($messageFieldName == null ? 43 : $messageFieldName.hashCode());
        final Object $dataType = this.getDataType();
        result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
        final Object $fieldAttr = this.getFieldAttr();
        result = result * PRIME + ($fieldAttr == null ? 43 : $fieldAttr.hashCode());
        final Object $align = this.getAlign();
        result = result * PRIME + ($align == null ? 43 : $align.hashCode());
        final Object $filler = this.getFiller();
        result = result * PRIME + ($filler == null ? 43 : $filler.hashCode());
        final Object $fieldType = this.getFieldType();
        result = result * PRIME + ($fieldType == null ? 43 : $fieldType.hashCode());
        final Object $requiredYn = this.getRequiredYn();
        result = result * PRIME + ($requiredYn == null ? 43 : $requiredYn.hashCode());
        final Object $codeGroup = this.getCodeGroup();
        result = result * PRIME + ($codeGroup == null ? 43 : $codeGroup.hashCode());
        final Object $defaultValue = this.getDefaultValue();
        result = result * PRIME + ($defaultValue == null ? 43 : $defaultValue.hashCode());
        final Object $testValue = this.getTestValue();
        result = result * PRIME + ($testValue == null ? 43 : $testValue.hashCode());
        final Object $useMode = this.getUseMode();
        result = result * PRIME + ($useMode == null ? 43 : $useMode.hashCode());
        final Object $fieldTag = this.getFieldTag();
        result = result * PRIME + ($fieldTag == null ? 43 : $fieldTag.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $logYn = this.getLogYn();
        result = result * PRIME + ($logYn == null ? 43 : $logYn.hashCode());
        final Object $codeMappingYn = this.getCodeMappingYn();
        result = result * PRIME + ($codeMappingYn == null ? 43 : $codeMappingYn.hashCode());
        final Object $validateionRuleId = this.getValidateionRuleId();
        result = result * PRIME + ($validateionRuleId == null ? 43 : $validateionRuleId.hashCode());
        return result;
    }

    /**
     * Lists every field in declaration order, printing null fields as "null"; it shows the raw
     * logYn text, not the result of isLogY.
     */
    @Override
    public String toString() {
        return "MessageFieldMap(structureId=" + this.getStructureId() + ", orgId=" + this.getOrgId() + ", messageId=" + this.getMessageId() + ", messageName=" + this.getMessageName() + ", messageDesc=" + this.getMessageDesc() + ", sortOrder=" + this.getSortOrder() + ", messageFieldId=" + this.getMessageFieldId() + ", messageFieldSeq=" + this.getMessageFieldSeq() + ", messageFieldName=" + this.getMessageFieldName() + ", dataType=" + this.getDataType() + ", fieldAttr=" + this.getFieldAttr() + ", dataLength=" + this.getDataLength() + ", scale=" + this.getScale() + ", align=" + this.getAlign() + ", filler=" + this.getFiller() + ", fieldType=" + this.getFieldType() + ", requiredYn=" + this.getRequiredYn() + ", codeGroup=" + this.getCodeGroup() + ", defaultValue=" + this.getDefaultValue() + ", testValue=" + this.getTestValue() + ", useMode=" + this.getUseMode() + ", fieldTag=" + this.getFieldTag() + ", remark=" + this.getRemark() + ", logYn=" + this.getLogYn() + ", codeMappingYn=" + this.getCodeMappingYn() + ", validateionRuleId=" + this.getValidateionRuleId() + ")";
    }

}
