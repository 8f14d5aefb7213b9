/*
 * Loads every row of DF_SYSTEM_INSTANCE as SystemInstance objects. The query text is chosen from a
 * static map keyed by the database type that DbTypeUtil reports. It then runs with no parameters
 * through the injected NamedParameterJdbcTemplate, and one shared SystemInstanceRowMapper converts
 * each row.
 */
package dlab.core.repository.db.system;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.system.SystemInstance;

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
public class SystemInstanceRepository {

	/**
	 * Keys must match the string from DbTypeUtil.getDbType() exactly; for any other type the
	 * lookup returns null instead of a query.
	 */
	private static HashMap<String,String>LOAD_SQL_MAP = new LinkedHashMap<String,String>();
	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	private final SystemInstanceRowMapper systemInstanceRowMapper;

	private static final String LOAD_SQL_ORACLE =
	"\tSELECT GW_ID, SYSTEM_ID, INSTANCE_ID \n FROM DF_SYSTEM_INSTANCE ";

	private static final String LOAD_SQL_MARIA =
	"\tSELECT GW_ID, SYSTEM_ID, INSTANCE_ID \n FROM DF_SYSTEM_INSTANCE ";


	// query per database type, as returned by DbTypeUtil
	static {
		LOAD_SQL_MAP.put("oracle", LOAD_SQL_ORACLE);
		// MySQL and MariaDB share one query, which holds the same text as the Oracle one.
		LOAD_SQL_MAP.put("mysql", LOAD_SQL_MARIA);
		LOAD_SQL_MAP.put("maria", LOAD_SQL_MARIA);
	}

	public SystemInstanceRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
		systemInstanceRowMapper = new SystemInstanceRowMapper();
	}

	public List<SystemInstance> loadSystemInstanceList() {
		// The query has no WHERE clause and no ORDER BY, so the result is the whole table in
		// whatever order the database returns it.
		String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
		SqlParameterSource parameterSource = new MapSqlParameterSource();

		return namedParameterJdbcTemplate.query(sql, parameterSource, systemInstanceRowMapper);
	}

}
