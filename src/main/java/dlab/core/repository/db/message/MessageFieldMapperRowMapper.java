/*
 * Copies the seven columns of a field-mapping row, including the derived STRUCTURE_ID, into a
 * MessageFieldMapper by column name, all as strings.
 */
package dlab.core.repository.db.message;

import dlab.core.model.db.message.MessageFieldMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class MessageFieldMapperRowMapper implements RowMapper<MessageFieldMapper> {
    @Override
    public MessageFieldMapper mapRow(ResultSet rs, int rowNum) throws SQLException {
        MessageFieldMapper fieldMapper = new MessageFieldMapper();
        // STRUCTURE_ID is not a table column; it exists only because the repository's SELECT
        // builds it, so running this mapper on a query without that alias makes getString throw
        // SQLException.
        fieldMapper.setStructureId(rs.getString("STRUCTURE_ID"));
        fieldMapper.setTargetOrgId(rs.getString("TARGET_ORG_ID"));
        fieldMapper.setTargetMessageId(rs.getString("TARGET_MESSAGE_ID"));
        fieldMapper.setSrcOrgId(rs.getString("SRC_ORG_ID"));
        fieldMapper.setTargetMessageFieldId(rs.getString("TARGET_MESSAGE_FIELD_ID"));
        fieldMapper.setSrcMessageId(rs.getString("SRC_MESSAGE_ID"));
        fieldMapper.setMappingExpr(rs.getString("MAPPING_EXPR"));
        return fieldMapper;
    }
}
