/*
 * Maps one DF_GATEWAY row from GatewayRepository's gateway query into a Gateway, reading each
 * column by label.
 */
package dlab.core.repository.db.gateway;

import dlab.core.model.db.gateway.Gateway;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GatewayRowMapper implements RowMapper<Gateway> {

	/** (non-Javadoc)
	 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
	 */
	@Override
	public Gateway mapRow(ResultSet rs, int rowNum) throws SQLException {
		Gateway gateway = new Gateway();
		// Every label read here must appear in the select list, or the lookup throws SQLException.
		gateway.setGwId(rs.getString("GW_ID"));
		gateway.setGwName(rs.getString("GW_NAME"));
		gateway.setGwDesc(rs.getString("GW_DESC"));
		gateway.setGwType(rs.getString("GW_TYPE"));
		// getInt returns 0 for a NULL count column, so a gateway with no GROUP_COUNT or
		// WORKER_COUNT set reports zero.
		gateway.setGroupCount(rs.getInt("GROUP_COUNT"));
		gateway.setWorkerCount(rs.getInt("WORKER_COUNT"));
		gateway.setGwProperties(rs.getString("GW_PROPERTIES"));
		gateway.setGwAppName(rs.getString("GW_APP_NAME"));
		gateway.setGwInitializer(rs.getString("GW_INITIALIZER"));
		gateway.setGwInHandler(rs.getString("GW_IN_HANDLER"));
		gateway.setGwOutHandler(rs.getString("GW_OUT_HANDLER"));
		gateway.setGwEncoder(rs.getString("GW_ENCODER"));
		gateway.setGwDecoder(rs.getString("GW_DECODER"));
		// IO_TYPE here is the gateway's own column; in GatewayMappingRowMapper the same value
		// arrives as GW_IO_TYPE.
		gateway.setIoType(rs.getString("IO_TYPE"));
		gateway.setIoProtocol(rs.getString("IO_PROTOCOL"));
		return gateway;
	}
}
