/*
 * Turns one row of the gateway-mapping join run by GatewayRepository into a GatewayMapping,
 * copying the mapping columns first and the joined DF_GATEWAY columns after.
 */
package dlab.core.repository.db.gateway;

import dlab.core.model.db.gateway.GatewayMapping;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GatewayMappingRowMapper implements RowMapper<GatewayMapping> {

	/** (non-Javadoc)
	 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
	 */
	@Override
	public GatewayMapping mapRow(ResultSet rs, int rowNum) throws SQLException {
		GatewayMapping gatewayMapping = new GatewayMapping();
		gatewayMapping.setOrgId(rs.getString("ORG_ID"));
		gatewayMapping.setTrxType(rs.getString("TRX_TYPE"));
		gatewayMapping.setIoType(rs.getString("IO_TYPE"));
		gatewayMapping.setReqResType(rs.getString("REQ_RES_TYPE"));
		
		gatewayMapping.setGwId(rs.getString("GW_ID"));
		gatewayMapping.setGwName(rs.getString("GW_NAME"));
		gatewayMapping.setGwType(rs.getString("GW_TYPE"));
		// getInt yields 0 when GROUP_COUNT or WORKER_COUNT is SQL NULL, so a missing count cannot
		// be told apart from zero.
		gatewayMapping.setGroupCount(rs.getInt("GROUP_COUNT"));
		gatewayMapping.setWorkerCount(rs.getInt("WORKER_COUNT"));
		gatewayMapping.setGwProperties(rs.getString("GW_PROPERTIES"));
		gatewayMapping.setGwInitializer(rs.getString("GW_INITIALIZER"));
		gatewayMapping.setGwInHandler(rs.getString("GW_IN_HANDLER"));
		gatewayMapping.setGwOutHandler(rs.getString("GW_OUT_HANDLER"));
		gatewayMapping.setGwEncoder(rs.getString("GW_ENCODER"));
		gatewayMapping.setGwDecoder(rs.getString("GW_DECODER"));
		gatewayMapping.setIoProtocol(rs.getString("IO_PROTOCOL"));
		gatewayMapping.setGwAppName(rs.getString("GW_APP_NAME"));
		// GW_IO_TYPE is the gateway's IO_TYPE under an alias, while IO_TYPE read above is the
		// mapping's own column; each label must match the select list, or the lookup throws
		// SQLException.
		gatewayMapping.setGwIoType(rs.getString("GW_IO_TYPE"));
		
		return gatewayMapping;
	}
}
