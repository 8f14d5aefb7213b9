/*
 * Copies the nine DF_SYSTEM columns of one row into a System, reading each by label with
 * getString, so SYSTEM_PORT arrives as text and SQL NULL becomes null. The labels must match the
 * column names selected in SystemRepository's queries.
 */
package dlab.core.repository.db.system;

import dlab.core.model.db.system.System;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SystemRowMapper implements RowMapper<System> {

	@Override
	public System mapRow(ResultSet rs, int rowNum) throws SQLException {
		System system = new System();
	    system.setGwId(rs.getString("GW_ID"));
	    system.setSystemId(rs.getString("SYSTEM_ID"));
	    system.setSystemDesc(rs.getString("SYSTEM_DESC"));
	    system.setSystemIp(rs.getString("SYSTEM_IP"));
	    system.setSystemPort(rs.getString("SYSTEM_PORT"));
	    system.setSystemUri(rs.getString("SYSTEM_URI"));
	    system.setResGwId(rs.getString("RES_GW_ID"));
	    system.setResSystemId(rs.getString("RES_SYSTEM_ID"));
	    system.setStopYN(rs.getString("STOP_YN"));

		return system;
	}

}
