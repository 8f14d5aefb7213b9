/*
 * Turns one result row into a MessageFieldMap by walking the row's columns from its metadata
 * instead of reading a fixed list. Each column whose name matches a known field is copied into the
 * object. Unknown columns are skipped, and fields for absent columns stay at their defaults. This
 * lets one mapper serve queries that select different subsets of the message and field columns,
 * such as a message-only query without DATA_TYPE or ALIGN.
 */
package dlab.core.repository.db.message;

import dlab.core.model.db.message.MessageFieldMap;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class MessageFieldMapRowMapper implements RowMapper<MessageFieldMap> {
    @Override
    public MessageFieldMap mapRow(ResultSet rs, int rowNum) throws SQLException {
        MessageFieldMap fieldMap = new MessageFieldMap();

        ResultSetMetaData metaData = rs.getMetaData();
        int columnCount = metaData.getColumnCount();
        // JDBC column indexes start at 1, so the loop runs from 1 through the column count
        // inclusive.
        for (int i = 1; i <= columnCount; i++) {
            // The switch compares this name case-sensitively with upper-case literals, so a column
            // whose reported name differs only in case matches no branch and is dropped.
            String columnName = metaData.getColumnName(i);
            // Every column is first read as a string, including the numeric ones that are read
            // again below.
            String columnValue = rs.getString(columnName);

            switch (columnName) {
                case "STRUCTURE_ID":
                    fieldMap.setStructureId(columnValue);
                    break;
                case "ORG_ID":
                    fieldMap.setOrgId(columnValue);
                    break;
                case "MESSAGE_ID":
                    fieldMap.setMessageId(columnValue);
                    break;
                case "MESSAGE_NAME":
                    fieldMap.setMessageName(columnValue);
                    break;
                case "MESSAGE_DESC":
                    fieldMap.setMessageDesc(columnValue);
                    break;
                case "SORT_ORDER":
                    // Numeric columns are re-read with getInt, which yields 0 when the value is
                    // SQL NULL, so a null SORT_ORDER, DATA_LENGTH or SCALE is stored as 0.
                    fieldMap.setSortOrder(rs.getInt("SORT_ORDER"));
                    break;
                case "MESSAGE_FIELD_ID":
                    fieldMap.setMessageFieldId(columnValue);
                    break;
                case "MESSAGE_FIELD_SEQ":
                    fieldMap.setMessageFieldSeq(columnValue);
                    break;
                case "MESSAGE_FIELD_NAME":
                    fieldMap.setMessageFieldName(columnValue);
                    break;
                case "DATA_TYPE":
                    fieldMap.setDataType(columnValue);
                    break;
                case "FIELD_ATTR":
                    fieldMap.setFieldAttr(columnValue);
                    break;
                case "DATA_LENGTH":
                    fieldMap.setDataLength(rs.getInt("DATA_LENGTH"));
                    break;
                case "SCALE":
                    fieldMap.setScale(rs.getInt("SCALE"));
                    break;
                case "ALIGN":
                    fieldMap.setAlign(columnValue);
                    break;
                case "FILLER":
                    fieldMap.setFiller(columnValue);
                    break;
                case "FIELD_TYPE":
                    fieldMap.setFieldType(columnValue);
                    break;
                case "REQUIRED_YN":
                    fieldMap.setRequiredYn(columnValue);
                    break;
                case "CODE_GROUP":
                    fieldMap.setCodeGroup(columnValue);
                    break;
                case "DEFAULT_VALUE":
                    fieldMap.setDefaultValue(columnValue);
                    break;
                case "TEST_VALUE":
                    fieldMap.setTestValue(columnValue);
                    break;
                case "USE_MODE":
                    fieldMap.setUseMode(columnValue);
                    break;
                case "FIELD_TAG":
                    fieldMap.setFieldTag(columnValue);
                    break;
                case "REMARK":
                    fieldMap.setRemark(columnValue);
                    break;
                case "LOG_YN":
                    fieldMap.setLogYn(columnValue);
                    break;
                case "CODE_MAPPING_YN":
                    fieldMap.setCodeMappingYn(columnValue);
                    break;
                case "VALIDATION_RULE_ID":
                    fieldMap.setValidateionRuleId(columnValue);
                    break;
            }
        }
        // The object is returned even when no column matched, leaving every field at its default.
        return fieldMap;
    }
}
