/*
 * Loads the batch application definitions that belong to the running instance. The SQL text is
 * picked from a static map keyed by database type and bound to the instance id from BootStrap.
 * Each returned row becomes a BatchApp through one shared BatchAppRowMapper.
 */
package dlab.core.repository.db.batch;

import dlab.core.boot.BootStrap;
import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.batch.BatchApp;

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
public class BatchAppRepository {
	
	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	private final BatchAppRowMapper batchAppRowMapper;
	
	/**
	 * Keyed by the string that DbTypeUtil.getDbType returns, and filled once in the static block
	 * below.
	 */
	private static HashMap<String, String> LOAD_SQL_MAP = new LinkedHashMap<String, String>();
	
	
	
	/**
	 * The inner join returns an application only when DF_BATCH_INSTANCE has a row linking it to
	 * the given instance id.
	 */
	private static final String LOAD_BATCH_APP_SQL_ORACLE = ""
			+ "   SELECT A.BATCH_APP_ID, A.BATCH_APP_NAME, A.BATCH_APP_DESC, A.BATCH_JOB_TYPE, A.BATCH_JOB_BEAN_TYPE,\n"
			+ "	A.BATCH_JOB_NAME, A.BATCH_GROUP_ID, A.JOB_START_DTIME, A.JOB_INIT_INTERVAL_SEC, \n"
			+ "	A.JOB_INTERVAL_SEC, A.JOB_REPEAT_COUNT, A.JOB_CRON_SCHEDULE, A.JOB_FAIL_RETRY_YN, A.JOB_LISTENER, \n"
			+ "	A.JOB_PARAM, A.TRIGGER_LISTENER, A.PRE_BATCH_APP_ID, A.POST_BATCH_APP_ID, A.BATCH_PRIORITY, A.BATCH_PROPERTIES, \n"
			+ "	B.INSTANCE_ID \n"
			+ "	FROM DF_BATCH_APP A, DF_BATCH_INSTANCE B \n"
			+ "	WHERE A.BATCH_APP_ID = B.BATCH_APP_ID \n"
			+ "	AND B.INSTANCE_ID = :instanceId ";
	
	static {
		LOAD_SQL_MAP.put("oracle", LOAD_BATCH_APP_SQL_ORACLE);
		// The mysql and maria entries reuse the Oracle statement text, which uses only a comma
		// join and one named parameter.
		LOAD_SQL_MAP.put("mysql", LOAD_BATCH_APP_SQL_ORACLE);
		LOAD_SQL_MAP.put("maria", LOAD_BATCH_APP_SQL_ORACLE);
	}

	public BatchAppRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
		this.batchAppRowMapper = new BatchAppRowMapper();		
	}
	
	public List<BatchApp> loadBatchAppforInstanceList() {
		// A database type other than oracle, mysql or maria has no entry, so sql is null here.
		String sql = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
		SqlParameterSource parameterSource = new MapSqlParameterSource("instanceId", BootStrap.getInstanceId());
		return namedParameterJdbcTemplate.query(sql, parameterSource, batchAppRowMapper);
	}

}
