/*
 * Reads every organization row from DF_ORG and returns them as Org objects. The SELECT text is
 * chosen by the database type that DbTypeUtil reports, using a lookup map filled once in a static
 * block. Each result row is turned into an Org by one OrgRowMapper instance, which the repository
 * creates itself and reuses for every call.
 */
package dlab.core.repository.db.org;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.org.Org;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class OrgRepository {
  private static HashMap<String, String> LOAD_GROUP_SQL_MAP = new LinkedHashMap<>();

  /**
   * Maps a database type name to the SELECT text for that dialect. The static block fills it once
   * and it is only read after that.
   */
  private static HashMap<String, String> LOAD_SQL_MAP = new LinkedHashMap<>();

  private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;

  private final OrgRowMapper orgRowMapper;

  ///////////////////////////////////////////////////////////////////////
  // LOAD SQL ORACLE
  // LOAD SQL MARIA
  ///////////////////////////////////////////////////////////////////////
  // @formatter:off
  private static final String LOAD_SQL_ORACLE = ""
      + "   SELECT ORG_ID, ORG_NAME, ORG_DESC \n"
      + "   FROM DF_ORG ";

  private static final String LOAD_SQL_MARIA = ""
      + "   SELECT ORG_ID, ORG_NAME, ORG_DESC \n"
      + "   FROM DF_ORG ";
  // @formatter:on

  static {
    LOAD_SQL_MAP.put("oracle", LOAD_SQL_ORACLE);
    // The "mysql" and "maria" keys point to the same text, so either type name selects the same
    // query.
    LOAD_SQL_MAP.put("mysql", LOAD_SQL_MARIA);
    LOAD_SQL_MAP.put("maria", LOAD_SQL_MARIA);
  }



  public OrgRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
    this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
    this.orgRowMapper = new OrgRowMapper();
  }
  
  public List<Org> loadOrgList()
  {
    
    // The key comes from DbTypeUtil at call time. A type other than oracle, mysql or maria makes
    // get return null here.
    String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
    
    // The statement has no named placeholders, so an empty parameter source is enough.
    SqlParameterSource parameterSource = new MapSqlParameterSource();
    
    return namedParameterJdbcTemplate.query(sql, parameterSource, orgRowMapper);
  }
}
