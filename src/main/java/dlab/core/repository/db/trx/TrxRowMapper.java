/*
 * Maps a transaction definition row to a new Trx: stop flag and reason, retry settings, business
 * group and the allowed time windows for business days, Saturdays and holidays.
 */
package dlab.core.repository.db.trx;

import dlab.core.model.db.trx.Trx;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TrxRowMapper implements RowMapper<Trx> {

	@Override
	public Trx mapRow(ResultSet rs, int rowNum) throws SQLException {
		Trx trx = new Trx();
		trx.setTrxId(rs.getString("TRX_ID"));
		trx.setTrxStopYn(rs.getString("TRX_STOP_YN"));
		trx.setTrxName(rs.getString("TRX_NAME"));
		trx.setTrxDesc(rs.getString("TRX_DESC"));
		trx.setTrxType(rs.getString("TRX_TYPE"));
		trx.setRetryTrxYn(rs.getString("RETRY_TRX_YN"));
		// getInt returns 0 for SQL NULL, so a NULL MAX_RETRY_COUNT reads as 0; RETRY_MI_CYCLE on
		// the next line stays a string.
		trx.setMaxRetryCount(rs.getInt("MAX_RETRY_COUNT"));
		trx.setRetryMiCycle(rs.getString("RETRY_MI_CYCLE"));
		trx.setBizGroupId(rs.getString("BIZ_GROUP_ID"));
		trx.setBizdayTrxYn(rs.getString("BIZDAY_TRX_YN"));
		// Start and end times are copied as raw strings; no format check or parsing happens here.
		trx.setBizdayTrxStartTime(rs.getString("BIZDAY_TRX_START_TIME"));
		trx.setBizdayTrxEndTime(rs.getString("BIZDAY_TRX_END_TIME"));
		trx.setSaturdayTrxYn(rs.getString("SATURDAY_TRX_YN"));
		trx.setSaturdayTrxStartTime(rs.getString("SATURDAY_TRX_START_TIME"));
		trx.setSaturdayTrxEndTime(rs.getString("SATURDAY_TRX_END_TIME"));
		trx.setHolidayTrxYn(rs.getString("HOLIDAY_TRX_YN"));
		trx.setHolidayTrxStartTime(rs.getString("HOLIDAY_TRX_START_TIME"));
		trx.setHolidayTrxEndTime(rs.getString("HOLIDAY_TRX_END_TIME"));
		trx.setTrxStopReason(rs.getString("TRX_STOP_REASON"));
		return trx;
	}

}
