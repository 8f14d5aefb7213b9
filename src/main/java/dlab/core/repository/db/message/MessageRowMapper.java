/*
 * Builds a Message from one result-set row by walking the columns the query actually returned and
 * copying only the recognised ones. Because it checks the metadata first, the same mapper serves
 * queries that select any subset of the message columns; fields for columns that are absent keep
 * whatever a new Message holds.
 */
package dlab.core.repository.db.message;

import dlab.core.model.db.message.Message;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 전문 (Message) RowMapper
 */
public class MessageRowMapper implements RowMapper<Message> {

    /** {@inheritDoc} */
    @Override
    public Message mapRow(ResultSet rs, int rowNum) throws SQLException {

        // A fresh instance per row, so no state carries over between rows.
        Message message = new Message();
        ResultSetMetaData metaData = rs.getMetaData();
        int columnCount = metaData.getColumnCount();

        // JDBC column indexes start at 1, hence the inclusive upper bound.
        for (int i=1; i<=columnCount; i++) {
            // Uses the column name, not the label, and compares it case-insensitively, so
            // "message_id" and "MESSAGE_ID" both match; columns with no matching branch are
            // skipped silently.
            String columnName = metaData.getColumnName(i);
            if ("STRUCTURE_ID".equalsIgnoreCase(columnName))
                message.setStructureId(rs.getString("STRUCTURE_ID"));
            else if ("ORG_ID".equalsIgnoreCase(columnName))
                message.setOrgId(rs.getString("ORG_ID"));
            else if ("MESSAGE_ID".equalsIgnoreCase(columnName))
                message.setMessageId(rs.getString("MESSAGE_ID"));
            else if ("MESSAGE_NAME".equalsIgnoreCase(columnName))
                message.setMessageName(rs.getString("MESSAGE_NAME"));
            else if ("MESSAGE_DESC".equalsIgnoreCase(columnName))
                message.setMessageDesc(rs.getString("MESSAGE_DESC"));
            else if ("PARENT_MESSAGE_ID".equalsIgnoreCase(columnName))
                message.setParentMessageId(rs.getString("PARENT_MESSAGE_ID"));
            else if ("HEADER_YN".equalsIgnoreCase(columnName))
                message.setHeaderYn(rs.getString("HEADER_YN"));
            else if ("REQUEST_YN".equalsIgnoreCase(columnName))
                message.setRequestYn(rs.getString("REQUEST_YN"));
            else if ("MESSAGE_TYPE".equalsIgnoreCase(columnName))
                message.setMessageType(rs.getString("MESSAGE_TYPE"));
            else if ("LOG_LEVEL".equalsIgnoreCase(columnName))
                message.setLogLevel(rs.getString("LOG_LEVEL"));
            else if ("PRE_LOAD_YN".equalsIgnoreCase(columnName))
                message.setPreLoadYn(rs.getString("PRE_LOAD_YN"));
        }

        // With none of the recognised columns in the query, this returns an empty Message rather
        // than failing.
        return message;

    }
}
