/*
 * Runs the user table's SQL through a named-parameter JDBC template, taking each statement from a
 * static map keyed by the database type that DbTypeUtil.getDbType() returns at call time. The
 * select text is the same for every supported type, while the insert differs only in the function
 * that stamps the creation and update times. One row mapper, shared by all calls, turns returned
 * rows into DfUser objects.
 */
package dlab.core.repository.db.user;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.user.DfUser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 설명 : 사용자관련 CRUD시 쿼리수행 클래스.
 * </pre>
 * 
 */
@Lazy
@Repository
public class DfUserRepository {

	//======================================================================
	/* Member Fields
	 ======================================================================*/

	// DB별 사용자 SQL 담은 변수
	private static HashMap<String, String> LOAD_SQL_MAP = new LinkedHashMap<>();
	/**
	 * Insert text per database type, where "mysql" and "maria" share the DATE_FORMAT(NOW(), ...)
	 * variant; both variants store the two timestamps as a 14-digit year-to-second string.
	 */
	private static HashMap<String, String> INSERT_SQL_MAP = new LinkedHashMap<>();

	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	/**
	 * Built once in the constructor and reused by every query method here.
	 */
	private final DfUserRowMapper dfUserRowMapper;




	
	//======================================================================
	/* Character Constants.
	 ======================================================================*/
	// 사용자 등록
	private static final String INSERT_USER_SQL_ORACLE = " INSERT INTO DF_USER (                                         \n "
			+ "    USER_ID, USER_NAME, EMAIL,     \n"

			+ "     CREATE_DTIME, CREATE_USER_ID, UPDATE_DTIME, UPDATE_USER_ID \n"
			+ " )                                                              \n"
			+ " VALUES (                                                       \n"
			+ "     :userId, :userName, :email,        \n"
			+ "     TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), NULL,                \n"
			+ "     TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), NULL                 \n"
			+ " )                                                              ";

	// 사용자 등록
	private static final String INSERT_USER_SQL_MARIA = " INSERT INTO DF_USER (                                         \n "
			+ "    USER_ID, USER_NAME, EMAIL,     \n"

			+ "     CREATE_DTIME, CREATE_USER_ID, UPDATE_DTIME, UPDATE_USER_ID \n"
			+ " )                                                              \n"
			+ " VALUES (                                                       \n"
			+ "     :userId, :userName, :email,        \n"
			+ "     DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), NULL,                  \n"
			+ "     DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), NULL                   \n"
			+ " )                                                              ";

	// 사용자 조회
	private static final String LOAD_SQL = "   SELECT USER_ID, USER_NAME, PASSWORD, EMAIL, PHONE, DIVISION, EMP_NO, \n"
			+ "	BRANCH_NO, ACCESS_IP, USE_YN, TOKEN, EXPIRE_DATE, LOGIN_FAIL_COUNT, LAST_PWD_UPDATE_DTIME\n"
			+ "   FROM DF_USER ";

	// SQL별 DB구분
	static {

		// Keys must match the strings DbTypeUtil.getDbType() yields; a type missing here makes the
		// lookups below return null instead of SQL.
		LOAD_SQL_MAP.put("oracle", LOAD_SQL);
		LOAD_SQL_MAP.put("mysql", LOAD_SQL);
		LOAD_SQL_MAP.put("maria", LOAD_SQL);

		INSERT_SQL_MAP.put("oracle", INSERT_USER_SQL_ORACLE);
		INSERT_SQL_MAP.put("mysql", INSERT_USER_SQL_MARIA);
		INSERT_SQL_MAP.put("maria", INSERT_USER_SQL_MARIA);
	}

	//======================================================================
	/* Constructors.
	 ======================================================================*/

	public DfUserRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
		this.dfUserRowMapper = new DfUserRowMapper();
	}


	/**
	 * <pre>
	 * 설명 : 사용자 목록 로드.
	 * </pre>
	 * 
	 * @return 사용자 목록
	 */
	public List<DfUser> loadUserList() {
		String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
		SqlParameterSource parameterSource = new MapSqlParameterSource();
		// The select has no placeholders, so the parameter source stays empty, and the result
		// holds one DfUser per DF_USER row with no filter.
		return namedParameterJdbcTemplate.query(sql, parameterSource, dfUserRowMapper);
	}

	/**
	 * <pre>
	 * 설명 : 이메일로 사용자 정보를 조회한다.
	 * </pre>
	 * 
	 * @param param -
	 *            이메일
	 * @return 사용자 정보
	 */
	public DfUser loadUserByEmail(Object param) {
		String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
		String where = " WHERE EMAIL = :email ";
		// param must be non-null because toString() is called on it, so any object is compared by
		// its string form.
		SqlParameterSource parameterSource = new MapSqlParameterSource().addValue("email", param.toString());
		// queryForObject expects exactly one row: no match raises EmptyResultDataAccessException
		// and duplicate emails raise IncorrectResultSizeDataAccessException, rather than returning
		// null or the first row.
		return namedParameterJdbcTemplate.queryForObject(sql + where, parameterSource, dfUserRowMapper);
	}

	/**
	 * <pre>
	 * 설명 : 사용자 정보 등록.
	 * </pre>
	 * 
	 * @param dfUser - 등록할 사용자 정보
	 * @return 사용자정보
	 */
	public DfUser createForAuthMember(DfUser dfUser) {
		String sql = INSERT_SQL_MAP.get(DbTypeUtil.getDbType());
		// :userId, :userName and :email are read from the bean's matching properties; columns such
		// as PASSWORD are not written, and both user-id audit columns are inserted as NULL.
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(dfUser);
		namedParameterJdbcTemplate.update(sql, parameterSource);
		// The argument comes back unchanged: the update count is discarded and the database-set
		// timestamps are not read back into it.
		return dfUser;
	}
}
