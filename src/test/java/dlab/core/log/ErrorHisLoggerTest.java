/*
 * Checks that ErrorHisLogger.log writes asynchronously into DF_ERROR_HIS when ERROR_HIS_DB_MODE is
 * on. Because the write is asynchronous, a row's presence is checked with TestRows.await, which
 * polls for up to 10 seconds, while absence can only be checked after a fixed wait. The tests also
 * cover the serial number used when no context exists and ErrorHisService.delete by occurrence
 * time.
 */
package dlab.core.log;

import static dlab.TestRows.await;
import static dlab.TestRows.insert;
import static org.assertj.core.api.Assertions.assertThat;

import dlab.core.exception.SysException;
import dlab.core.model.db.error.ErrorHis;
import dlab.core.property.PropertyManager;
import dlab.core.service.db.error.ErrorHisService;
import dlab.core.util.DateUtil;
import dlab.core.util.MapUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 에러 이력: ErrorHisLogger -> 에러 큐 -> DF_ERROR_HIS.
 */
@SpringBootTest
class ErrorHisLoggerTest {

	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	ErrorHisService errorHisService;

	@BeforeEach
	void errorHisDbMode() throws Exception {
		// The default is N with an instance override of Y for DLAB01, so the mode is on only
		// through the instance value; reloadGroup makes PropertyManager read the new rows.
		jdbc.update("DELETE FROM DF_PROPERTY WHERE PROPERTY_GROUP_ID = 'default' AND PROPERTY_ID = 'ERROR_HIS_DB_MODE'");
		jdbc.update("DELETE FROM DF_INSTANCE_PROPERTY WHERE PROPERTY_GROUP_ID = 'default' AND PROPERTY_ID = 'ERROR_HIS_DB_MODE'");
		insert(jdbc, "DF_PROPERTY", "PROPERTY_GROUP_ID", "default", "PROPERTY_ID", "ERROR_HIS_DB_MODE", "DEFAULT_VALUE", "N");
		insert(jdbc, "DF_INSTANCE_PROPERTY", "PROPERTY_GROUP_ID", "default", "INSTANCE_ID", "DLAB01",
				"PROPERTY_ID", "ERROR_HIS_DB_MODE", "PROPERTY_VALUE", "Y");
		PropertyManager.reloadGroup("default");
	}

	@Test
	void errorLandsWithContextTrackingNo() throws Exception {
		Map<Object, Object> map = MapUtil.createMapWithContext();
		// The context's tracking number becomes ERROR_SER_NO, which is how the row is found.
		String trackingNo = MapUtil.getContext(map).getTrackingNo();
		SysException error = new SysException("ERS00002", "큐가 가득 찼습니다.");
		// yyyyMMddHHmmss strings have a fixed width, so comparing them as text orders them by time
		// for the isBetween check.
		String before = DateUtil.getTodayYyyyMMddHHmmss();

		ErrorHisLogger.getInstance().log(error, map);

		assertThat(await(jdbc, "SELECT COUNT(*) FROM DF_ERROR_HIS WHERE ERROR_SER_NO = ?", trackingNo)).isEqualTo(1);
		Map<String, Object> row = jdbc.queryForMap("SELECT * FROM DF_ERROR_HIS WHERE ERROR_SER_NO = ?", trackingNo);
		assertThat(row).containsEntry("ERROR_CODE", "ERS00002").containsEntry("ERROR_MESSAGE", "큐가 가득 찼습니다.")
				.containsEntry("CUST_USER_ID", "[NONE]");
		assertThat((String) row.get("ERROR_TRACE")).startsWith(error.toString()).contains("\tat ");
		assertThat((String) row.get("ERROR_OCCUR_DTIME")).isBetween(before, DateUtil.getTodayYyyyMMddHHmmss());
	}

	@Test
	void errorWithoutContextGetsNewSerialNo() throws Exception {
		String message = "boom " + System.nanoTime();

		// A plain map has no context, so the logger must produce its own serial number; the
		// nanoTime message identifies the row.
		ErrorHisLogger.getInstance().log(new IllegalStateException(message), new HashMap<>());

		assertThat(await(jdbc, "SELECT COUNT(*) FROM DF_ERROR_HIS WHERE ERROR_MESSAGE = ?", message)).isEqualTo(1);
		Map<String, Object> row = jdbc.queryForMap("SELECT * FROM DF_ERROR_HIS WHERE ERROR_MESSAGE = ?", message);
		assertThat(row).containsEntry("ERROR_CODE", "ERS99999");
		// The serial is a 14-digit timestamp, the instance id, then 10 upper-case base-36
		// characters, the same shape UidGenerator.nextUID10 produces.
		assertThat((String) row.get("ERROR_SER_NO")).matches("\\d{14}-DLAB01-[0-9A-Z]{10}");
	}

	@Test
	void nothingWrittenWhenDbModeOff() throws Exception {
		jdbc.update("UPDATE DF_INSTANCE_PROPERTY SET PROPERTY_VALUE = 'N' WHERE PROPERTY_GROUP_ID = 'default' AND PROPERTY_ID = 'ERROR_HIS_DB_MODE'");
		PropertyManager.reloadGroup("default");
		Map<Object, Object> map = MapUtil.createMapWithContext();

		ErrorHisLogger.getInstance().log(new SysException("off"), map);

		// No row is expected, so there is nothing to poll for; the fixed sleep gives the queue
		// time to act before counting.
		Thread.sleep(500);
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM DF_ERROR_HIS WHERE ERROR_SER_NO = ?", Integer.class,
				MapUtil.getContext(map).getTrackingNo())).isZero();
	}

	@Test
	void deleteRemovesRowsOlderThanTime() {
		jdbc.update("DELETE FROM DF_ERROR_HIS WHERE ERROR_SER_NO LIKE 'T_OLD%'");
		insert(jdbc, "DF_ERROR_HIS", "ERROR_SER_NO", "T_OLD1", "ERROR_OCCUR_DTIME", "20000101000000");
		insert(jdbc, "DF_ERROR_HIS", "ERROR_SER_NO", "T_OLD2", "ERROR_OCCUR_DTIME", "20000101000002");
		ErrorHis errorHis = new ErrorHis();
		// The cutoff 20000101000001 lies between the two rows: T_OLD1 at ...000 is removed and
		// T_OLD2 at ...002 is kept.
		errorHis.setErrorOccurDtime("20000101000001");

		errorHisService.delete(errorHis);

		assertThat(jdbc.queryForList("SELECT ERROR_SER_NO FROM DF_ERROR_HIS WHERE ERROR_SER_NO LIKE 'T_OLD%'", String.class))
				.containsExactly("T_OLD2");
	}
}
