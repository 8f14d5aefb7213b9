/*
 * Loads every row of the DF_GROUP_INSTANCE table as GroupInstance objects, each pairing a group id
 * with an instance id. The SQL text is chosen at call time from a static map keyed by the database
 * type that DbTypeUtil reports. The rows are converted by one GroupInstanceRowMapper held for the
 * life of the repository.
 */
package dlab.core.repository.db.group;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.group.GroupInstance;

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
public class GroupInstanceRepository {
    private static HashMap<String, String> LOAD_GROUP_SQL_MAP = new LinkedHashMap<String, String>();
    /**
     * Keyed by the lowercase database type names 'oracle', 'mysql' and 'maria'; the static block
     * below fills it when the class loads, and any other key yields null.
     */
    private static HashMap<String, String> LOAD_SQL_MAP = new LinkedHashMap<String, String>();

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    private final GroupInstanceRowMapper groupInstanceRowMapper;


    public GroupInstanceRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
        groupInstanceRowMapper = new GroupInstanceRowMapper();
    }

    public List<GroupInstance> loadGroupInstanceList() {

        String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
        // The query has no named parameters, so an empty parameter source is passed.
        SqlParameterSource parameterSource = new MapSqlParameterSource();
        return namedParameterJdbcTemplate.query(sql, parameterSource, groupInstanceRowMapper);
    }

    // GROUP
    private static final String LOAD_SQL_ORACLE = "" +
            "   SELECT GROUP_ID, INSTANCE_ID \n" +
            "   FROM DF_GROUP_INSTANCE ";

    private static final String LOAD_SQL_MARIA = "" +
            "   SELECT GROUP_ID, INSTANCE_ID \n" +
            "   FROM DF_GROUP_INSTANCE ";

    static {
        //GROUP
        LOAD_SQL_MAP.put("oracle", LOAD_SQL_ORACLE);
        LOAD_SQL_MAP.put("mysql", LOAD_SQL_MARIA);
        LOAD_SQL_MAP.put("maria", LOAD_SQL_MARIA);
    }
}
