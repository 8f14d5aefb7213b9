/*
 * Reads the full DF_INSTANCE table into Instance objects with id, name and description. It looks
 * up a per-database SELECT by DbTypeUtil's type string and runs it with an empty parameter source.
 * An InstanceRowMapper built once in the constructor is reused for every query.
 */
package dlab.core.repository.db.instance;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.instance.Instance;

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
public class InstanceRepository {
    /**
     * Filled by the static block at class load with 'oracle', 'mysql' and 'maria' entries, the
     * latter two pointing at the same string; lookups for other types return null.
     */
    private static HashMap<String, String> LOAD_SQL_MAP = new LinkedHashMap<String, String>();

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    private final InstanceRowMapper instanceRowMapper;


    public InstanceRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
        // The mapper is created here rather than injected, so each repository owns its own
        // instance.
        instanceRowMapper = new InstanceRowMapper();
    }

    public List<Instance> loadInstanceList() {

        String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
        SqlParameterSource parameterSource = new MapSqlParameterSource();
        return namedParameterJdbcTemplate.query(sql, parameterSource, instanceRowMapper);
    }

    // INSTANCE
    private static final String LOAD_SQL_ORACLE = "" +
            "   SELECT INSTANCE_ID, INSTANCE_NAME, INSTANCE_DESC \n" +
            "   FROM DF_INSTANCE ";

    private static final String LOAD_SQL_MARIA = "" +
            "   SELECT INSTANCE_ID, INSTANCE_NAME, INSTANCE_DESC \n" +
            "   FROM DF_INSTANCE ";

    static {
        //INSTANCE
        LOAD_SQL_MAP.put("oracle", LOAD_SQL_ORACLE);
        LOAD_SQL_MAP.put("mysql", LOAD_SQL_MARIA);
        LOAD_SQL_MAP.put("maria", LOAD_SQL_MARIA);
    }
}
