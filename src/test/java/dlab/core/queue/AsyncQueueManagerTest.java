/*
 * Checks the asynchronous queues from AsyncQueueManager: items offered to the monitor-history and
 * message-instance queues end up as rows in DF_MONITOR_HIS and DF_MESSAGE_INSTANCE. A named queue
 * is built from a consumer class configured in the queue property group, and a bare AsyncQueue
 * enforces its capacity and disabled state. Rows are written off the test thread, so each check
 * reads the count through TestRows.await before inspecting the row. The same tests also exercise
 * the services' time-based deletes.
 */
package dlab.core.queue;

import static dlab.TestRows.await;
import static dlab.TestRows.insert;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import dlab.core.exception.SysException;
import dlab.core.model.db.message.MessageInstanceLog;
import dlab.core.model.db.monitor.MonitorHis;
import dlab.core.service.db.message.MessageInstanceService;
import dlab.core.service.db.monitor.MonitorHisService;
import dlab.core.util.DateUtil;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 비동기 큐: 모니터 이력, 전문 인스턴스 로그, 사용자 정의 큐.
 */
@SpringBootTest
class AsyncQueueManagerTest {

	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	MonitorHisService monitorHisService;
	@Autowired
	MessageInstanceService messageInstanceService;

	/**
	 * Builds a fixed monitor row where only id, type and log time vary; callers pass null id or
	 * type when a delete should match on the remaining fields.
	 */
	private static MonitorHis monitorHis(String monitorId, String monitorType, String logDtime) {
		MonitorHis monitorHis = new MonitorHis();
		monitorHis.setMonitorId(monitorId);
		monitorHis.setMonitorName("큐 감시");
		monitorHis.setMonitorType(monitorType);
		monitorHis.setMonitorStatus("WARN");
		monitorHis.setTargetId("TARGET");
		monitorHis.setTargetCount(7);
		monitorHis.setInstanceId("DLAB01");
		monitorHis.setLogDtime(logDtime);
		return monitorHis;
	}

	@Test
	void monitorHisQueueAndDeletes() throws Exception {
		jdbc.update("DELETE FROM DF_MONITOR_HIS WHERE MONITOR_ID LIKE 'T_MON%'");
		String now = DateUtil.getTodayYyyyMMddHHmmss();

		AsyncQueueManager.getInstance().getMonitorHisLogQueue().offer(monitorHis("T_MON1", "T_TYPE", now));

		assertThat(await(jdbc, "SELECT COUNT(*) FROM DF_MONITOR_HIS WHERE MONITOR_ID = 'T_MON1'")).isEqualTo(1);
		// The LOG_DTIME set on the queued object is expected to appear in CREATE_DTIME.
		assertThat(jdbc.queryForMap("SELECT * FROM DF_MONITOR_HIS WHERE MONITOR_ID = 'T_MON1'"))
				.containsEntry("MONITOR_NAME", "큐 감시").containsEntry("MONITOR_TYPE", "T_TYPE").containsEntry("MONITOR_STATUS", "WARN")
				.containsEntry("TARGET_ID", "TARGET").containsEntry("TARGET_COUNT", 7).containsEntry("CREATE_DTIME", now);

		monitorHisService.insert(monitorHis("T_MON_OLD1", "T_TYPE", "20000101000000"));
		monitorHisService.insert(monitorHis("T_MON_OLD2", "T_OTHER", "20000101000000"));
		monitorHisService.insert(monitorHis("T_MON_OLD3", "T_TYPE", "20000101000002"));
		// With type T_TYPE and cutoff 20000101000000, only T_MON_OLD1 is expected to go: OLD2 has
		// another type and OLD3 is two seconds later.
		monitorHisService.deleteMonitorData(monitorHis(null, "T_TYPE", "20000101000000"));
		assertThat(jdbc.queryForList("SELECT MONITOR_ID FROM DF_MONITOR_HIS WHERE MONITOR_ID LIKE 'T_MON%' ORDER BY MONITOR_ID", String.class))
				.containsExactly("T_MON1", "T_MON_OLD2", "T_MON_OLD3");
		// With no type and cutoff 20000101000001, OLD2 at 000000 is removed, while OLD3 at 000002
		// and T_MON1, stamped now, remain.
		monitorHisService.delete(monitorHis(null, null, "20000101000001"));
		assertThat(jdbc.queryForList("SELECT MONITOR_ID FROM DF_MONITOR_HIS WHERE MONITOR_ID LIKE 'T_MON%' ORDER BY MONITOR_ID", String.class))
				.containsExactly("T_MON1", "T_MON_OLD3");
	}

	@Test
	void messageInstanceLogQueueAndDelete() throws Exception {
		jdbc.update("DELETE FROM DF_MESSAGE_INSTANCE WHERE TRX_ID = 'T_TRX1'");
		// An old row for the same transaction, dated 2000, serves as the target of the delete
		// below.
		insert(jdbc, "DF_MESSAGE_INSTANCE", "TRX_ID", "T_TRX1", "GUID", "T_OLD", "LOG_DTIME", "20000101000000");
		MessageInstanceLog log = new MessageInstanceLog();
		log.setTrxId("T_TRX1");
		log.setOrgId("T_ORG1");
		log.setMessageId("T_MSG1");
		log.setTrxTrackingNo("TRACKING");
		log.setGuid("T_NEW");
		// Six characters repeated 2000 times gives 12000 characters, which are expected back
		// unchanged in LOG_DATA.
		log.setLogData("전문 로그 ".repeat(2000));

		AsyncQueueManager.getInstance().getMessageInstanceLogQueue().offer(log);

		assertThat(await(jdbc, "SELECT COUNT(*) FROM DF_MESSAGE_INSTANCE WHERE GUID = 'T_NEW'")).isEqualTo(1);
		Map<String, Object> row = jdbc.queryForMap("SELECT * FROM DF_MESSAGE_INSTANCE WHERE GUID = 'T_NEW'");
		assertThat(row).containsEntry("ORG_ID", "T_ORG1").containsEntry("MESSAGE_ID", "T_MSG1")
				.containsEntry("TRX_TRACKING_NO", "TRACKING").containsEntry("LOG_DATA", log.getLogData());
		// No log time is set on the object, yet the stored LOG_DTIME is expected to be a
		// 14-character timestamp.
		assertThat((String) row.get("LOG_DTIME")).hasSize(14);

		MessageInstanceLog older = new MessageInstanceLog();
		older.setLogDtime("20000101000001");
		// The cutoff 20000101000001 is later than T_OLD's 20000101000000 and earlier than today,
		// so only T_NEW remains.
		messageInstanceService.delete(older);
		assertThat(jdbc.queryForList("SELECT GUID FROM DF_MESSAGE_INSTANCE WHERE TRX_ID = 'T_TRX1'", String.class)).containsExactly("T_NEW");
	}

	@Test
	void customQueueRunsItsConsumerClass() throws Exception {
		jdbc.update("DELETE FROM DF_MONITOR_HIS WHERE MONITOR_ID = 'T_CUSTOM'");
		jdbc.update("DELETE FROM DF_PROPERTY WHERE PROPERTY_GROUP_ID = 'queue' AND PROPERTY_ID = 'T_QUEUE.Consumer.Class'");
		jdbc.update("DELETE FROM DF_INSTANCE_PROPERTY WHERE PROPERTY_GROUP_ID = 'queue' AND PROPERTY_ID = 'T_QUEUE.Consumer.Class'");
		// The consumer class for T_QUEUE is looked up in property group queue under key
		// T_QUEUE.Consumer.Class, with the DLAB01 instance value naming the class.
		insert(jdbc, "DF_PROPERTY", "PROPERTY_GROUP_ID", "queue", "PROPERTY_ID", "T_QUEUE.Consumer.Class");
		insert(jdbc, "DF_INSTANCE_PROPERTY", "PROPERTY_GROUP_ID", "queue", "INSTANCE_ID", "DLAB01",
				"PROPERTY_ID", "T_QUEUE.Consumer.Class", "PROPERTY_VALUE", "dlab.core.queue.consumer.ErrorHttpSendConsumer");

		AsyncQueue queue = AsyncQueueManager.getInstance().getQueue("T_QUEUE");
		queue.offer(monitorHis("T_CUSTOM", "T_TYPE", DateUtil.getTodayYyyyMMddHHmmss()));

		assertThat(await(jdbc, "SELECT COUNT(*) FROM DF_MONITOR_HIS WHERE MONITOR_ID = 'T_CUSTOM'")).isEqualTo(1);
		// A second getQueue for the same name returns the same queue object, while a name without
		// a consumer property throws SysException.
		assertThat(AsyncQueueManager.getInstance().getQueue("T_QUEUE")).isSameAs(queue);
		assertThatThrownBy(() -> AsyncQueueManager.getInstance().getQueue("T_NO_CONSUMER")).isInstanceOf(SysException.class);
	}

	@Test
	void asyncQueueRefusesPastCapacityAndWhenDisabled() {
		// Capacity 2: the third offer is refused, polling a frees one slot so c fits, and after
		// disable every offer returns false.
		AsyncQueue queue = new AsyncQueue("T_CAPACITY", 2);

		assertThat(queue.offer("a")).isTrue();
		assertThat(queue.offer("b")).isTrue();
		assertThat(queue.offer("c")).isFalse();
		assertThat(queue.poll()).isEqualTo("a");
		assertThat(queue.offer("c")).isTrue();
		queue.disable();
		assertThat(queue.offer("d")).isFalse();
		assertThat(queue.isEnabled()).isFalse();
	}
}
