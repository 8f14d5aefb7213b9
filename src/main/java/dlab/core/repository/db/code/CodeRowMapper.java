/*
 * Maps a result row to a Code by reading five string columns by label: group id, language, code,
 * name and description. A label missing from the query makes getString throw SQLException.
 */
package dlab.core.repository.db.code;

import dlab.core.model.db.code.Code;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class CodeRowMapper implements RowMapper<Code> {
	
	public Code mapRow(ResultSet rs, int rowNum) throws SQLException {
		Code code = new Code();
		code.setCodeGroupId(rs.getString("CODE_GROUP_ID"));
		code.setCodeLang(rs.getString("CODE_LANG"));
		code.setCode(rs.getString("CODE"));
		code.setCodeName(rs.getString("CODE_NAME"));
		code.setCodeDesc(rs.getString("CODE_DESC"));
		
		return code;
	}
}
