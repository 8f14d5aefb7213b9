/*
 * Converts one JDBC result row of service-component data into a ServiceComponent, for Spring's
 * JdbcTemplate to call once per row of a query result; the text columns are copied as strings, and
 * a SQL NULL in any of them arrives as null.
 */
package dlab.core.repository.db.service;

import dlab.core.model.db.service.ServiceComponent;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ServiceComponentRowMapper implements RowMapper<ServiceComponent>{
	@Override
	public ServiceComponent mapRow(ResultSet rs, int rowNum) throws SQLException {
		ServiceComponent serviceComponent = new ServiceComponent();
		serviceComponent.setServiceId(rs.getString("SERVICE_ID"));
		serviceComponent.setComponentId(rs.getString("COMPONENT_ID"));
		serviceComponent.setComponentParamKey(rs.getString("COMPONENT_PARAM_KEY"));
		serviceComponent.setComponentParamValue(rs.getString("COMPONENT_PARAM_VALUE"));
		serviceComponent.setExectionCondition(rs.getString("EXECUTION_CONDITION"));
		// getInt returns 0 when COMPONENT_SEQ is SQL NULL, so a missing sequence cannot be told
		// apart from an explicit 0.
		serviceComponent.setComponentSeq(rs.getInt("COMPONENT_SEQ"));
		return serviceComponent;
	}
}
