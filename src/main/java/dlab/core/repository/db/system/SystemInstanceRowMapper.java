/*
 * Turns one result-set row into a SystemInstance by reading the three columns by label as strings,
 * so SQL NULL values arrive as null; it holds no fields, so one instance can be shared.
 */
package dlab.core.repository.db.system;

import dlab.core.model.db.system.SystemInstance;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SystemInstanceRowMapper implements RowMapper<SystemInstance> {

	@Override
	public SystemInstance mapRow(ResultSet rs, int rowNum) throws SQLException {
		SystemInstance systemInstance = new SystemInstance();
	    systemInstance.setGwId(rs.getString("GW_ID"));
	    systemInstance.setSystemId(rs.getString("SYSTEM_ID"));
	    systemInstance.setInstanceId(rs.getString("INSTANCE_ID"));
		return systemInstance;
	}

}
