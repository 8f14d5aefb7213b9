/*
 * Loads code groups and codes from the DF_CODE_GROUP and DF_CODE tables through Spring's
 * NamedParameterJdbcTemplate. Each query method looks up its SQL text in a static map keyed by the
 * database type string from DbTypeUtil, binds named parameters, and passes rows to one of two row
 * mappers created in the constructor. The maps are filled in a static initializer, so they are
 * ready before any instance is built.
 */
package dlab.core.repository.db.code;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.code.Code;
import dlab.core.model.db.code.CodeGroup;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.EmptySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * With Lazy, Spring creates this bean only when something first asks for it, not when the context
 * starts.
 */
@Lazy
@Repository
public class CodeRepository {
	
	/**
	 * Keyed by database type string; a type with no entry makes get return null, so a new database
	 * type needs an entry in all three maps.
	 */
	private static HashMap<String, String> LOAD_GROUP_SQL_MAP = new LinkedHashMap<String, String>();
	private static HashMap<String, String> LOAD_SQL_MAP = new LinkedHashMap<String, String>();
	private static HashMap<String, String> SELECT_CODE_LIST_BY_CODE_GROUP_ID = new LinkedHashMap<String, String>();
	
	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	private final CodeGroupRowMapper codeGroupRowMapper;
	private final CodeRowMapper codeRowMapper;
		
	private static final String LOAD_CODE_GROUP_SQL_ORACLE = ""
			+ "   SELECT CODE_GROUP_ID \n"
			+ "   FROM DF_CODE_GROUP ORDER BY CODE_GROUP_ID";
	
	private static final String LOAD_CODE_GROUP_SQL_MARIA = ""
			+ "   SELECT CODE_GROUP_ID \n"
			+ "   FROM DF_CODE_GROUP ORDER BY CODE_GROUP_ID";
	
	
	/**
	 * Sorting by group, then language, then SORT_ORDER keeps each group's codes together and in
	 * display order within each language.
	 */
	private static final String LOAD_CODE_SQL_ORACLE = ""
			+ "   SELECT CODE_GROUP_ID, CODE, CODE_LANG, CODE_NAME, CODE_DESC \n"
			+ "   FROM DF_CODE \n"
			+ "   WHERE USE_YN = :useYn \n"
			+ "   ORDER BY CODE_GROUP_ID, CODE_LANG, SORT_ORDER ";
	
	private static final String LOAD_CODE_SQL_MARIA = ""
			+ "   SELECT CODE_GROUP_ID, CODE, CODE_LANG, CODE_NAME, CODE_DESC \n"
			+ "   FROM DF_CODE \n"
			+ "   WHERE USE_YN = :useYn \n"
			+ "   ORDER BY CODE_GROUP_ID, CODE_LANG, SORT_ORDER ";
	
	/**
	 * There is no ORDER BY here, so rows come back in whatever order the database returns them.
	 */
	private static final String SELECT_CODE_LIST_BY_CODE_GROUP_ID_ORACLE = ""
			+ " SELECT CODE_GROUP_ID, CODE_LANG, CODE, CODE_NAME, CODE_DESC \n"
			+ " FROM DF_CODE \n"
			+ " WHERE CODE_GROUP_ID = :codeGroupId ";
	
	private static final String SELECT_CODE_LIST_BY_CODE_GROUP_ID_MARIA = ""
			+ " SELECT CODE_GROUP_ID, CODE_LANG, CODE, CODE_NAME, CODE_DESC \n"
			+ " FROM DF_CODE \n"
			+ " WHERE CODE_GROUP_ID = :codeGroupId ";
	
	static {
		
		// The keys oracle, mysql and maria all map to the same SQL text.
		LOAD_GROUP_SQL_MAP.put("oracle", LOAD_CODE_GROUP_SQL_ORACLE);
		LOAD_GROUP_SQL_MAP.put("mysql", LOAD_CODE_GROUP_SQL_ORACLE);
		LOAD_GROUP_SQL_MAP.put("maria", LOAD_CODE_GROUP_SQL_ORACLE);
		
		LOAD_SQL_MAP.put("oracle", LOAD_CODE_SQL_ORACLE);
		LOAD_SQL_MAP.put("mysql", LOAD_CODE_SQL_ORACLE);
		LOAD_SQL_MAP.put("maria", LOAD_CODE_SQL_ORACLE);
		
		SELECT_CODE_LIST_BY_CODE_GROUP_ID.put("oracle", SELECT_CODE_LIST_BY_CODE_GROUP_ID_ORACLE);
		SELECT_CODE_LIST_BY_CODE_GROUP_ID.put("mysql", SELECT_CODE_LIST_BY_CODE_GROUP_ID_ORACLE);
		SELECT_CODE_LIST_BY_CODE_GROUP_ID.put("maria", SELECT_CODE_LIST_BY_CODE_GROUP_ID_ORACLE);
	}
	
	/**
	 * One mapper of each kind is created here and shared by every query call.
	 */
	public CodeRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
		this.codeGroupRowMapper = new CodeGroupRowMapper();
		this.codeRowMapper = new CodeRowMapper();
	}
	
	public List<CodeGroup> loadCodeGroupList() {
		String sql = LOAD_GROUP_SQL_MAP.get(DbTypeUtil.getDbType());
		// The group query has no placeholders, so an empty parameter source is passed.
		SqlParameterSource parameterSource = new EmptySqlParameterSource();
		return namedParameterJdbcTemplate.query(sql, parameterSource, codeGroupRowMapper);
	}
	
	public List<Code> loadCodeList() {
		String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
		// Only rows whose USE_YN equals Y are returned; any other value, including NULL, fails the
		// SQL equality.
		SqlParameterSource parameterSource = new MapSqlParameterSource("useYn", "Y");
		return namedParameterJdbcTemplate.query(sql, parameterSource, codeRowMapper);
	}
	
	public List<Code> selectCodeListByCodeGroupId(String codeGroupId) {
		String sql = SELECT_CODE_LIST_BY_CODE_GROUP_ID.get(DbTypeUtil.getDbType());
		// The id is bound rather than concatenated; a null id binds SQL NULL, and CODE_GROUP_ID =
		// NULL matches no rows.
		SqlParameterSource parameterSource = new MapSqlParameterSource("codeGroupId", codeGroupId);
		return namedParameterJdbcTemplate.query(sql, parameterSource, codeRowMapper);
	}
}
