/*
 * Maps one JDBC result row to a new DfUser by copying the USER_ID, USER_NAME, EMAIL and PHONE
 * columns into it; Spring calls mapRow once for each row.
 */
package dlab.core.repository.db.user;

import dlab.core.model.db.user.DfUser;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * <pre>
 * 설명 : 사용자 관련 RowMapper
 * </pre>
 * 
 */
public class DfUserRowMapper implements RowMapper<DfUser> {

	@Override
	public DfUser mapRow(ResultSet rs, int rowNum) throws SQLException {
		DfUser dfUser = new DfUser();
		dfUser.setUserId(rs.getString("USER_ID"));
		dfUser.setUserName(rs.getString("USER_NAME"));
		dfUser.setEmail(rs.getString("EMAIL"));
		dfUser.setPhone(rs.getString("PHONE"));
		
		return dfUser;
	}
}
