/*
 * Builds one GroupInstance per result row by copying the GROUP_ID and INSTANCE_ID columns as
 * strings; it keeps no state, so one instance can be shared across queries.
 */
package dlab.core.repository.db.group;

import dlab.core.model.db.group.GroupInstance;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GroupInstanceRowMapper implements RowMapper<GroupInstance> {
    @Override
    public GroupInstance mapRow(ResultSet rs, int rowNum) throws SQLException {
        GroupInstance groupInstance = new GroupInstance();
        groupInstance.setGroupId(rs.getString("GROUP_ID"));
        groupInstance.setInstanceId(rs.getString("INSTANCE_ID"));
        return groupInstance;
    }
}
