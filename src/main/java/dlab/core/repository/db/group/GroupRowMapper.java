/*
 * Turns each row of a query result into a new Group, copying the GROUP_ID, GROUP_NAME and
 * GROUP_DESC columns as strings; rowNum is not used.
 */
package dlab.core.repository.db.group;

import dlab.core.model.db.group.Group;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GroupRowMapper implements RowMapper<Group> {
    @Override
    public Group mapRow(ResultSet rs, int rowNum) throws SQLException {
        Group group = new Group();
        group.setGroupId(rs.getString("GROUP_ID"));
        group.setGroupName(rs.getString("GROUP_NAME"));
        group.setGroupDesc(rs.getString("GROUP_DESC"));
        return group;
    }
}
