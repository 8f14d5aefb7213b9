/*
 * Maps a result row to a CodeGroup, filling only CODE_GROUP_ID and ignoring any other selected
 * columns.
 */
package dlab.core.repository.db.code;

import dlab.core.model.db.code.CodeGroup;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class CodeGroupRowMapper implements RowMapper<CodeGroup> {
	
	public CodeGroup mapRow(ResultSet rs, int rowNum) throws SQLException {
		CodeGroup codeGroup = new CodeGroup();
		
		codeGroup.setCodeGroupId(rs.getString("CODE_GROUP_ID"));
		return codeGroup;
	}
}
