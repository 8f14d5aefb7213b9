/*
 * Converts one DF_SYSTEM_INSTANCE row into a SystemInstance holding the gateway id, system id and
 * instance id as strings.
 */
package dlab.core.repository.db.gateway;

import dlab.core.model.db.gateway.SystemInstance;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SystemInstanceRowMapper implements RowMapper<SystemInstance> {

	/** (non-Javadoc)
	 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
	 */
	@Override
	public SystemInstance mapRow(ResultSet rs, int rowNum) throws SQLException {
		SystemInstance systemInstance = new SystemInstance();
		// Each value is read by column label, so the labels must match LOAD_SYSTEM_INSTANCE_SQL; a
		// SQL NULL becomes null.
		systemInstance.setGwId(rs.getString("GW_ID"));
		systemInstance.setSystemId(rs.getString("SYSTEM_ID"));
		systemInstance.setInstanceId(rs.getString("INSTANCE_ID"));
		return systemInstance;
	}
}
