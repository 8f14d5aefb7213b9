/*
 * Maps one row of message handler data to a MessageHandler, reading the handler name, description,
 * IO type, organization, stop flag, transaction type and handler properties as strings by column
 * name.
 */
package dlab.core.repository.db.message;

import dlab.core.model.db.message.MessageHandler;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class MessageHandlerRowMapper implements RowMapper<MessageHandler> {
    @Override
    public MessageHandler mapRow(ResultSet rs, int rowNum) throws SQLException {
        MessageHandler messageHandler = new MessageHandler();
        // Columns are read by name, so the query must select all seven; a missing one makes
        // getString throw SQLException.
        messageHandler.setHandler(rs.getString("HANDLER"));
        messageHandler.setHandlerDesc(rs.getString("HANDLER_DESC"));
        messageHandler.setIoType(rs.getString("IO_TYPE"));
        messageHandler.setOrgId(rs.getString("ORG_ID"));
        messageHandler.setStopYn(rs.getString("STOP_YN"));
        messageHandler.setTrxType(rs.getString("TRX_TYPE"));
        messageHandler.setHandlerProperties(rs.getString("HANDLER_PROPERTIES"));
        return messageHandler;
    }
}
