/*
 * Copies one row of the joined property query into a new InstanceProperty, reading each of the
 * five fields as a string by column label. PROPERTY_VALUE is the alias given to the DECODE or IF
 * result, so the value already has the default substituted in. The rowNum argument is not used.
 */
package dlab.core.repository.db.property;

import dlab.core.model.db.property.InstanceProperty;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class PropertyRowMapper implements RowMapper<InstanceProperty> {

    @Override
    public InstanceProperty mapRow(ResultSet rs, int rowNum) throws SQLException {
        InstanceProperty instanceProperty = new InstanceProperty();

        instanceProperty.setPropertyGroupId(rs.getString("PROPERTY_GROUP_ID"));
        instanceProperty.setPropertyId(rs.getString("PROPERTY_ID"));
        instanceProperty.setPropertyValue(rs.getString("PROPERTY_VALUE"));
        instanceProperty.setPropertyDesc(rs.getString("PROPERTY_DESC"));
        instanceProperty.setInstanceId(rs.getString("INSTANCE_ID"));
        return instanceProperty;
    }
}
