/*
 * Builds one new Instance per result row from the INSTANCE_ID, INSTANCE_NAME and INSTANCE_DESC
 * columns.
 */
package dlab.core.repository.db.instance;

import dlab.core.model.db.instance.Instance;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class InstanceRowMapper implements RowMapper<Instance> {
    @Override
    public Instance mapRow(ResultSet rs, int rowNum) throws SQLException {
        Instance instance = new Instance();
        instance.setInstanceId(rs.getString("INSTANCE_ID"));
        instance.setInstanceName(rs.getString("INSTANCE_NAME"));
        instance.setInstanceDesc(rs.getString("INSTANCE_DESC"));
        return instance;
    }
}
