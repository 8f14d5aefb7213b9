/*
 * Converts one row of the batch application query into a BatchApp, copying each selected column by
 * name into the matching setter. This includes INSTANCE_ID, which comes from the joined instance
 * table.
 */
package dlab.core.repository.db.batch;

import dlab.core.model.db.batch.BatchApp;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class BatchAppRowMapper implements RowMapper<BatchApp> {
	
	public BatchApp mapRow(ResultSet rs, int rowNum) throws SQLException {
		BatchApp batchApp = new BatchApp();
		
		// Columns are read by label, so the SELECT must keep these names, while their order there
		// does not matter.
		batchApp.setBatchAppId(rs.getString("BATCH_APP_ID"));
		batchApp.setBatchAppName(rs.getString("BATCH_APP_NAME"));
		batchApp.setBatchAppDesc(rs.getString("BATCH_APP_DESC"));
		batchApp.setBatchJobType(rs.getString("BATCH_JOB_TYPE"));
		batchApp.setBatchJobBeanType(rs.getString("BATCH_JOB_BEAN_TYPE"));
		batchApp.setBatchJobName(rs.getString("BATCH_JOB_NAME"));
		batchApp.setBatchGroupId(rs.getString("BATCH_GROUP_ID"));
		batchApp.setJobStartDtime(rs.getString("JOB_START_DTIME"));
		// getInt returns 0 for SQL NULL, so an unset interval, repeat count or priority arrives as
		// 0 and never as null.
		batchApp.setJobInitIntervalSec(rs.getInt("JOB_INIT_INTERVAL_SEC"));
		batchApp.setJobIntervalSec(rs.getInt("JOB_INTERVAL_SEC"));
		batchApp.setJobRepeatCount(rs.getInt("JOB_REPEAT_COUNT"));
		batchApp.setJobCronSchedule(rs.getString("JOB_CRON_SCHEDULE"));
		batchApp.setJobFailRetryYn(rs.getString("JOB_FAIL_RETRY_YN"));
		batchApp.setJobListener(rs.getString("JOB_LISTENER"));
		batchApp.setJobParam(rs.getString("JOB_PARAM"));
		batchApp.setTriggerListener(rs.getString("TRIGGER_LISTENER"));
		batchApp.setPreBatchAppId(rs.getString("PRE_BATCH_APP_ID"));
		batchApp.setPostBatchAppId(rs.getString("POST_BATCH_APP_ID"));
		batchApp.setBatchPriority(rs.getInt("BATCH_PRIORITY"));
		batchApp.setBatchProperties(rs.getString("BATCH_PROPERTIES"));
		batchApp.setInstanceId(rs.getString("INSTANCE_ID"));
		
		return batchApp;
	}
}
