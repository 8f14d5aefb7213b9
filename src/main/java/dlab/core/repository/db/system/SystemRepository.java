/*
 * Loads every row of DF_SYSTEM as System objects in the same way as the instance repository. The
 * query is chosen from a static map by the DbTypeUtil database type and run without parameters,
 * with one SystemRowMapper converting each row. @Lazy makes Spring build this bean only when it is
 * first needed.
 */
package dlab.core.repository.db.system;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.system.System;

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
public class SystemRepository {

	/**
	 * Filled once in the static block; a database type that is not listed makes get return null.
	 */
	private static HashMap<String,String>LOAD_SQL_MAP = new LinkedHashMap<String,String>();
	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	private final SystemRowMapper systemRowMapper;

	private static final String LOAD_SQL_ORACLE =
	"\tSELECT \t\tGW_ID, \t\tSYSTEM_ID, \t\tSYSTEM_DESC, \t\tSYSTEM_IP, \t\tSYSTEM_PORT, \t\tSYSTEM_URI, \t\tRES_GW_ID, \t\tRES_SYSTEM_ID, \t\tSTOP_YN \tFROM DF_SYSTEM";

	/**
	 * Same text as the Oracle query; the tab characters only lay out the SQL.
	 */
	private static final String LOAD_SQL_MARIA =
	"\tSELECT \t\tGW_ID, \t\tSYSTEM_ID, \t\tSYSTEM_DESC, \t\tSYSTEM_IP, \t\tSYSTEM_PORT, \t\tSYSTEM_URI, \t\tRES_GW_ID, \t\tRES_SYSTEM_ID, \t\tSTOP_YN \tFROM DF_SYSTEM";


	// query per database type, as returned by DbTypeUtil
	static {
		LOAD_SQL_MAP.put("oracle", LOAD_SQL_ORACLE);
		LOAD_SQL_MAP.put("mysql", LOAD_SQL_MARIA);
		LOAD_SQL_MAP.put("maria", LOAD_SQL_MARIA);
	}

	public SystemRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
		systemRowMapper = new SystemRowMapper();
	}

	public List<System> loadSystemList() {
		// Result order is unspecified, since the query has no ORDER BY.
		String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
		SqlParameterSource parameterSource = new MapSqlParameterSource();

		return namedParameterJdbcTemplate.query(sql, parameterSource, systemRowMapper);
	}

}
