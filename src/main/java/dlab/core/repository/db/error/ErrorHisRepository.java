/*
 * Writes error-history rows to DF_ERROR_HIS and purges old ones through a shared
 * NamedParameterJdbcTemplate. The insert statement is looked up at each call in a static map keyed
 * by the string DbTypeUtil reports, so each dialect gets its own timestamp function. The purge
 * uses one statement for all databases. The insert takes its parameters from ErrorHis bean
 * properties; the purge takes them from an explicit map.
 */
package dlab.core.repository.db.error;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.error.ErrorHis;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * Spring builds this repository on first use rather than when the context starts.
 */
@Lazy
/** BizKingErrorHis DAO */
@Repository
public class ErrorHisRepository {
	
	/**
	 * Keys are the strings returned by DbTypeUtil.getDbType(); only "oracle", "mysql" and "maria"
	 * are registered, and the last two share one statement.
	 */
	private static Map<String, String> INSERT_ERROR_HIS_SQL_MAP = new HashMap<String, String> ();

	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * CREATE_DTIME and UPDATE_DTIME come from the database clock as a 14-character
	 * year-month-day-hour-minute-second string, and both user-id columns are left NULL.
	 */
	private static final String INSERT_ERROR_HIS_SQL_ORACLE = " INSERT INTO DF_ERROR_HIS (                                         "
	+ "\n" 
	+ "     ERROR_CODE, ERROR_SER_NO, CUST_USER_ID, ERROR_MESSAGE,     "
	+ "\n" 
	+ "     ERROR_OCCUR_DTIME, ERROR_TRACE,                            "
	+ "\n" 
	+ "     CREATE_DTIME, CREATE_USER_ID, UPDATE_DTIME, UPDATE_USER_ID "
	+ "\n" 
	+ " )                                                              "
	+ "\n" 
	+ " VALUES (                                                       "
	+ "\n" 
	+ "     :errorCode, :errorSerNo, :custUserId, :errorMessage,       "
	+ "\n" 
	+ "     :errorOccurDtime, :errorTrace,                             "
	+ "\n" 
	+ "     TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), NULL,                "
	+ "\n" 
	+ "     TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), NULL                 "
	+ "\n" 
	+ " )                                                              ";
	
	/**
	 * Same columns and parameters as the Oracle text; only the timestamp expression differs, and
	 * DATE_FORMAT gives the same 14-character layout.
	 */
	private static final String INSERT_ERROR_HIS_SQL_MARIA = " INSERT INTO DF_ERROR_HIS (                                         "
	+ "\n" 
	+ "     ERROR_CODE, ERROR_SER_NO, CUST_USER_ID, ERROR_MESSAGE,     "
	+ "\n" 
	+ "     ERROR_OCCUR_DTIME, ERROR_TRACE,                            "
	+ "\n" 
	+ "     CREATE_DTIME, CREATE_USER_ID, UPDATE_DTIME, UPDATE_USER_ID "
	+ "\n" 
	+ " )                                                              "
	+ "\n" 
	+ " VALUES (                                                       "
	+ "\n" 
	+ "     :errorCode, :errorSerNo, :custUserId, :errorMessage,       "
	+ "\n" 
	+ "     :errorOccurDtime, :errorTrace,                             "
	+ "\n" 
	+ "     DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), NULL,                  "
	+ "\n" 
	+ "     DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), NULL                   "
	+ "\n" 
	+ " )                                                              ";
	
	static{
		INSERT_ERROR_HIS_SQL_MAP.put("oracle", INSERT_ERROR_HIS_SQL_ORACLE);
		INSERT_ERROR_HIS_SQL_MAP.put("mysql", INSERT_ERROR_HIS_SQL_MARIA);
		INSERT_ERROR_HIS_SQL_MAP.put("maria", INSERT_ERROR_HIS_SQL_MARIA);
	}

	/**
	 * 1=1 is always true, so the rows removed depend only on the strict less-than test: a row
	 * whose occur time equals the bound is kept.
	 */
	private static final String DELETE_SQL = " DELETE FROM DF_ERROR_HIS   "
			+ "\n" 
			+ "     WHERE 1=1  "
			+ "\n" 
			+ "     AND ERROR_OCCUR_DTIME < :errorOccurDtime ";
			
			public ErrorHisRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
	}

	/**
	* DAO : BizKingErrorHis 추가 <br>
	* @param errorHis
	* @return 추가된 건수
	*/
	public int insertErrorHis(ErrorHis errorHis) {
		// A database type outside the three registered keys finds no statement here.
		String sql = INSERT_ERROR_HIS_SQL_MAP.get(DbTypeUtil.getDbType());
		// Each :name placeholder is resolved from the ErrorHis property of the same name, e.g.
		// :errorTrace from errorTrace.
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(errorHis);   
		return namedParameterJdbcTemplate.update(sql, parameterSource);
	}
	
	/**
	 * DAO : BizKingErrorHis 삭제 <br>
	 * @param param ErrorHis
	 * @return 항상 true
	 */
	public boolean delete(Object param) {
		// The argument must be an ErrorHis, or the cast throws ClassCastException; only its
		// errorOccurDtime is used, as the cutoff.
		ErrorHis errorHis = (ErrorHis) param;
		MapSqlParameterSource parameterSource = new MapSqlParameterSource();
		parameterSource.addValue("errorOccurDtime", errorHis.getErrorOccurDtime());
		namedParameterJdbcTemplate.update(DELETE_SQL, parameterSource);
		// The update count is discarded, so true comes back whether zero or many rows were
		// deleted.
		return true;
	}
}
