/*
 * Maps each result row to a new Component, copying its identity, descriptive text and the
 * CLASS_NAME and METHOD_NAME columns as plain strings without checking them.
 */
package dlab.core.repository.db.service;

import dlab.core.model.db.service.Component;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ComponentRowMapper implements RowMapper<Component>{
	@Override
	public Component mapRow(ResultSet rs, int rowNum) throws SQLException {
		Component component = new Component();
		component.setComponentId(rs.getString("COMPONENT_ID"));
		component.setComponentName(rs.getString("COMPONENT_NAME"));
		component.setComponentDesc(rs.getString("COMPONENT_DESC"));
		component.setClassName(rs.getString("CLASS_NAME"));
		component.setMethodName(rs.getString("METHOD_NAME"));
		return component;
	}
}
