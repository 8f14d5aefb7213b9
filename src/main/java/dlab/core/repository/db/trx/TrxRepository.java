/*
 * Loads transaction definitions from DF_TRX and their per-message settings from DF_TRX_MESSAGE,
 * each as a full-table list with no parameters. Unlike the system repositories, it runs one fixed
 * query per table whatever the database type. The two load methods share no state and can be
 * called in either order.
 */
package dlab.core.repository.db.trx;

import dlab.core.model.db.trx.Trx;
import dlab.core.model.db.trx.TrxMessage;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.EmptySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TrxRepository {

	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	private final TrxRowMapper trxRowMapper;
	private final TrxMessageRowMapper trxMessageRowMapper;

	/**
	 * Sorted by TRX_ID, so the list comes back in transaction-id order.
	 */
	private static final String LOAD_TRX_SQL =
	"   SELECT \n  TRX_ID, TRX_STOP_YN, \n  TRX_NAME, TRX_DESC, TRX_TYPE, RETRY_TRX_YN, \n   MAX_RETRY_COUNT, RETRY_MI_CYCLE, \n   BIZ_GROUP_ID, BIZDAY_TRX_YN, \n   BIZDAY_TRX_START_TIME, BIZDAY_TRX_END_TIME, \n   SATURDAY_TRX_YN, SATURDAY_TRX_START_TIME, \n   SATURDAY_TRX_END_TIME, HOLIDAY_TRX_YN, \n   SATURDAY_TRX_YN, HOLIDAY_TRX_START_TIME, \n   HOLIDAY_TRX_END_TIME, TRX_STOP_REASON \n   FROM DF_TRX ORDER BY TRX_ID";

	/**
	 * The message-id columns are trimmed and aliased back to their own names, so the row mapper
	 * reads them by the original labels without surrounding spaces. Rows are sorted by ORG_ID,
	 * then by TRX_ID within each ORG_ID.
	 */
	private static final String LOAD_TRX_MESSAGE_SQL =
	"   SELECT TRX_ID, ORG_ID, IO_TYPE, \n   TRIM(MESSAGE_ID) as MESSAGE_ID, TRIM(STD_MESSAGE_ID) as STD_MESSAGE_ID, TRIM(RES_MESSAGE_ID) as RES_MESSAGE_ID, \n   TRIM(STD_RES_MESSAGE_ID) as STD_RES_MESSAGE_ID, \n   PROXY_RES_YN, PROXY_RES_DATA, EXECUTE_SEQ, \n   PROXY_RES_TYPE, \n   HEX_LOG_YN, MULTI_RES_YN, RES_TYPE_FIELD_ID,\n   MULTI_RES_TYPE, \n   TIMEOUT_SEC, LEGACY_MESSAGE_ID, TARGET_SERVICE_URI\n   FROM DF_TRX_MESSAGE ORDER BY ORG_ID, TRX_ID";

	public TrxRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
		trxRowMapper = new TrxRowMapper();
		trxMessageRowMapper = new TrxMessageRowMapper();
	}

	public List<Trx> loadTrxList() {
		String sql = LOAD_TRX_SQL;
		// Neither query has named parameters, so an empty source is passed here, and an empty
		// MapSqlParameterSource serves the same purpose in loadTrxMessageList.
		SqlParameterSource parameterSource = new EmptySqlParameterSource();

		return namedParameterJdbcTemplate.query(sql, parameterSource, trxRowMapper);
	}

	public List<TrxMessage> loadTrxMessageList() {
		String sql = LOAD_TRX_MESSAGE_SQL;
		SqlParameterSource parameterSource = new MapSqlParameterSource();

		return namedParameterJdbcTemplate.query(sql, parameterSource, trxMessageRowMapper);
	}

}
