/*
 * Builds a ServiceInfo from the current row of a query result; Spring's JdbcTemplate calls mapRow
 * once per row, and each named column must be in the query's select list or the lookup throws
 * SQLException.
 */
package dlab.core.repository.db.service;

import dlab.core.model.db.service.ServiceInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ServiceRowMapper implements RowMapper<ServiceInfo>{
	@Override
	public ServiceInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		ServiceInfo service = new ServiceInfo();
		service.setServiceId(rs.getString("SERVICE_ID"));
		service.setServiceName(rs.getString("SERVICE_NAME"));
		service.setServiceDesc(rs.getString("SERVICE_DESC"));
		service.setWorkSpaceId(rs.getString("WORK_SPACE_ID"));
		// A SQL NULL count arrives as 0 from getInt.
		service.setComponentCount(rs.getInt("COMPONENT_COUNT"));
		service.setUseYn(rs.getString("USE_YN"));
		service.setLoginYn(rs.getString("LOGIN_YN"));
		
		return service;
	}
}
