/*
 * Converts one DF_LISTENER_CONNECTOR_MAPPING row into a ListenerConnectorMapping. It pairs a
 * listener side (gateway id, system id and IDENTIFIER) with a connector side (gateway id and
 * system id).
 */
package dlab.core.repository.db.gateway;

import dlab.core.model.db.gateway.ListenerConnectorMapping;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ListenerConnectorMappingRowMapper implements RowMapper<ListenerConnectorMapping> {

	/** (non-Javadoc)
	 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
	 */
	@Override
	public ListenerConnectorMapping mapRow(ResultSet rs, int rowNum) throws SQLException {
		ListenerConnectorMapping listenerConnectorMapping = new ListenerConnectorMapping();
		// All five values are strings read by column label; a SQL NULL becomes null in the object,
		// and a label missing from the select throws SQLException.
		listenerConnectorMapping.setListenerGwId(rs.getString("LISTENER_GW_ID"));
		listenerConnectorMapping.setListenerSystemId(rs.getString("LISTENER_SYSTEM_ID"));
		listenerConnectorMapping.setIdentifier(rs.getString("IDENTIFIER"));
		listenerConnectorMapping.setConnectorGwId(rs.getString("CONNECTOR_GW_ID"));
		listenerConnectorMapping.setConnectorSystemId(rs.getString("CONNECTOR_SYSTEM_ID"));
		return listenerConnectorMapping;
	}
}
