/*
 * Maps a result row to a new Org holding the ORG_ID, ORG_NAME and ORG_DESC strings; SQL NULL
 * columns leave the matching field null.
 */
package dlab.core.repository.db.org;

import dlab.core.model.db.org.Org;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class OrgRowMapper implements RowMapper<Org> {

  @Override
  public Org mapRow(ResultSet rs, int rowNum) throws SQLException {
    Org org = new Org();
    org.setOrgId(rs.getString("ORG_ID"));
    org.setOrgName(rs.getString("ORG_NAME"));
    org.setOrgDesc(rs.getString("ORG_DESC"));
    return org;
  }
}
