/*
 * Converts one DF_SYSTEM row from GatewayRepository's system query into a GatewaySystem, copying
 * all eight selected columns as strings.
 */
package dlab.core.repository.db.gateway;

import dlab.core.model.db.gateway.GatewaySystem;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GatewaySystemRowMapper implements RowMapper<GatewaySystem> {

	/** (non-Javadoc)
	 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
	 */
	@Override
	public GatewaySystem mapRow(ResultSet rs, int rowNum) throws SQLException {
		GatewaySystem gatewaySystem = new GatewaySystem();
		gatewaySystem.setGwId(rs.getString("GW_ID"));
		gatewaySystem.setSystemId(rs.getString("SYSTEM_ID"));
		gatewaySystem.setSystemIp(rs.getString("SYSTEM_IP"));
		// SYSTEM_PORT is read with getString, so the port is kept as text, not converted to a
		// number.
		gatewaySystem.setSystemPort(rs.getString("SYSTEM_PORT"));
		gatewaySystem.setSystemUri(rs.getString("SYSTEM_URI"));
		// RES_GW_ID and RES_SYSTEM_ID are copied as-is; a SQL NULL in either becomes null.
		gatewaySystem.setResGwId(rs.getString("RES_GW_ID"));
		gatewaySystem.setResSystemId(rs.getString("RES_SYSTEM_ID"));
		gatewaySystem.setStopYn(rs.getString("STOP_YN"));
		return gatewaySystem;
	}
}
