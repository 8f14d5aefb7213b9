/*
 * Loads every row of DF_GROUP as Group objects carrying id, name and description. The repository
 * picks its SELECT from a static map by the database type DbTypeUtil returns at each call. It runs
 * that statement through the injected NamedParameterJdbcTemplate with no parameters and converts
 * rows with one GroupRowMapper created in the constructor.
 */
package dlab.core.repository.db.group;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.group.Group;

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
public class GroupRepository {
    private static HashMap<String, String> LOAD_GROUP_SQL_MAP = new LinkedHashMap<String, String>();
    private static HashMap<String, String> LOAD_SQL_MAP = new LinkedHashMap<String, String>();

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    private final GroupRowMapper groupRowMapper;


    public GroupRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
        groupRowMapper = new GroupRowMapper();
    }

    public List<Group> loadGroupList() {

        // Looked up on every call rather than cached, so the current DbTypeUtil value decides; a
        // type other than oracle, mysql or maria gives a null SQL string.
        String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
        SqlParameterSource parameterSource = new MapSqlParameterSource();
        return namedParameterJdbcTemplate.query(sql, parameterSource, groupRowMapper);
    }

    // GROUP
    private static final String LOAD_SQL_ORACLE = "" +
            "   SELECT GROUP_ID, GROUP_NAME, GROUP_DESC \n" +
            "   FROM DF_GROUP ";

    private static final String LOAD_SQL_MARIA = "" +
            "   SELECT GROUP_ID, GROUP_NAME, GROUP_DESC \n" +
            "   FROM DF_GROUP ";

    static {
        //GROUP
        LOAD_SQL_MAP.put("oracle", LOAD_SQL_ORACLE);
        // The mysql and maria keys point at the same statement text.
        LOAD_SQL_MAP.put("mysql", LOAD_SQL_MARIA);
        LOAD_SQL_MAP.put("maria", LOAD_SQL_MARIA);
    }
}
