/*
 * Maps one row of transaction message settings to a new TrxMessage, copying message IDs, proxy
 * response options, response handling flags and the timeout. Columns are read by label, so the
 * query must select every one of them.
 */
package dlab.core.repository.db.trx;

import dlab.core.model.db.trx.TrxMessage;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TrxMessageRowMapper implements RowMapper<TrxMessage> {

	@Override
	public TrxMessage mapRow(ResultSet rs, int rowNum) throws SQLException {
		TrxMessage trxMessage = new TrxMessage();
		trxMessage.setTrxId(rs.getString("TRX_ID"));
		trxMessage.setOrgId(rs.getString("ORG_ID"));
		trxMessage.setIoType(rs.getString("IO_TYPE"));
		trxMessage.setMessageId(rs.getString("MESSAGE_ID"));
		trxMessage.setStdMessageId(rs.getString("STD_MESSAGE_ID"));
		trxMessage.setResMessageId(rs.getString("RES_MESSAGE_ID"));
		trxMessage.setStdResMessageId(rs.getString("STD_RES_MESSAGE_ID"));
		trxMessage.setProxyResYn(rs.getString("PROXY_RES_YN"));
		// getBytes keeps the proxy response payload as raw bytes and yields null when the column
		// is NULL.
		trxMessage.setProxyResData(rs.getBytes("PROXY_RES_DATA"));
		// getInt turns SQL NULL into 0, so a missing EXECUTE_SEQ, and likewise TIMEOUT_SEC below,
		// cannot be told apart from an explicit 0.
		trxMessage.setExecuteSeq(rs.getInt("EXECUTE_SEQ"));
		trxMessage.setProxyResType(rs.getString("PROXY_RES_TYPE"));
		trxMessage.setHexLogYn(rs.getString("HEX_LOG_YN"));
		trxMessage.setMultiResYn(rs.getString("MULTI_RES_YN"));
		trxMessage.setResTypeFieldId(rs.getString("RES_TYPE_FIELD_ID"));
		trxMessage.setMultiResType(rs.getString("MULTI_RES_TYPE"));
		trxMessage.setTimeoutSec(rs.getInt("TIMEOUT_SEC"));
		trxMessage.setRegacyMessageId(rs.getString("LEGACY_MESSAGE_ID"));
		trxMessage.setTargetServiceUri(rs.getString("TARGET_SERVICE_URI"));
		return trxMessage;
	}

}
