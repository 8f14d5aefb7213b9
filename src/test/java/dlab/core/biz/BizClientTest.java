/*
 * Exercises BizClient.process for each dispatch type: "S" runs a database-defined service as a
 * chain of component methods, "B" looks up a BaseBiz bean by name, "C" resolves a BaseBiz by class
 * name, and any other type fails with SysException. Before each test, rows() rebuilds the
 * DF_SERVICE, DF_SERVICE_COMPONENT, DF_COMPONENT and BIZ_PROXY_LIST rows that the cases read. The
 * proxy case depends on BIZ_PROXY_LIST naming ProxiedBiz for instance DLAB01.
 */
package dlab.core.biz;

import static dlab.TestRows.insert;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import dlab.core.exception.SysException;
import dlab.core.service.SvcComponentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 업무 처리부: 서비스(S), BaseBiz 빈(B), BaseBiz 클래스(C), 프록시 모드.
 */
@SpringBootTest
class BizClientTest {

	@Autowired
	JdbcTemplate jdbc;

	/** 서비스 컴포넌트: paramMap 의 값을 trace 에 남긴다. */
	public static class TraceComponent {
		public Map<Object, Object> first(Map<Object, Object> map) {
			return trace(map, "first:");
		}

		public Map<Object, Object> second(Map<Object, Object> map) {
			return trace(map, "second:");
		}

		/**
		 * Appends the step name plus the component's P parameter to a trace list. The list is
		 * created once and carried in the same map, so later components extend it. This relies on
		 * the runner putting the component parameters under paramMap.
		 */
		@SuppressWarnings("unchecked")
		private Map<Object, Object> trace(Map<Object, Object> map, String step) {
			((List<String>) map.computeIfAbsent("trace", k -> new ArrayList<String>()))
					.add(step + ((Map<String, String>) map.get("paramMap")).get("P"));
			return map;
		}
	}

	public static class EchoBiz extends BaseBiz {
		@Override
		protected Map<Object, Object> execute(Map<Object, Object> msgMap) {
			msgMap.put("ran", "execute");
			return msgMap;
		}

		@Override
		protected Map<Object, Object> executeProxy(Map<Object, Object> msgMap) {
			msgMap.put("ran", "executeProxy");
			return msgMap;
		}
	}

	/**
	 * Inherits both methods from EchoBiz, so only its listing in BIZ_PROXY_LIST decides which one
	 * runs.
	 */
	public static class ProxiedBiz extends EchoBiz {
	}

	@TestConfiguration
	static class BizConfig {
		/**
		 * Registered as bean echoBiz, the name the "B" lookup uses.
		 */
		@Bean
		EchoBiz echoBiz() {
			return new EchoBiz();
		}
	}

	@BeforeEach
	void rows() {
		// Clearing the T_SVC and T_CMP rows first lets each test start from the same data even
		// after earlier runs.
		jdbc.update("DELETE FROM DF_SERVICE WHERE SERVICE_ID LIKE 'T_SVC%'");
		jdbc.update("DELETE FROM DF_SERVICE_COMPONENT WHERE SERVICE_ID LIKE 'T_SVC%'");
		jdbc.update("DELETE FROM DF_COMPONENT WHERE COMPONENT_ID LIKE 'T_CMP%'");
		jdbc.update("DELETE FROM DF_INSTANCE_PROPERTY WHERE PROPERTY_GROUP_ID = 'default' AND PROPERTY_ID = 'BIZ_PROXY_LIST'");
		jdbc.update("DELETE FROM DF_PROPERTY WHERE PROPERTY_GROUP_ID = 'default' AND PROPERTY_ID = 'BIZ_PROXY_LIST'");
		String cls = TraceComponent.class.getName();
		insert(jdbc, "DF_COMPONENT", "COMPONENT_ID", "T_CMP1", "CLASS_NAME", cls, "METHOD_NAME", "first");
		insert(jdbc, "DF_COMPONENT", "COMPONENT_ID", "T_CMP2", "CLASS_NAME", cls, "METHOD_NAME", "second");
		insert(jdbc, "DF_COMPONENT", "COMPONENT_ID", "T_CMP3", "CLASS_NAME", cls, "METHOD_NAME", "missing");
		// Seq 2 is inserted before seq 1, so the ordering test shows that components run by
		// COMPONENT_SEQ and not by insertion order.
		service("T_SVC1", "T_CMP2", 2, "y");
		service("T_SVC1", "T_CMP1", 1, "x");
		service("T_SVC2", "T_CMP3", 1, "z");
		insert(jdbc, "DF_PROPERTY", "PROPERTY_GROUP_ID", "default", "PROPERTY_ID", "BIZ_PROXY_LIST");
		// The value lists plain class names without a package; EchoBiz is absent, so it keeps
		// running execute.
		insert(jdbc, "DF_INSTANCE_PROPERTY", "PROPERTY_GROUP_ID", "default", "INSTANCE_ID", "DLAB01",
				"PROPERTY_ID", "BIZ_PROXY_LIST", "PROPERTY_VALUE", "ProxiedBiz,OtherBiz");
	}

	private void service(String serviceId, String componentId, int seq, String param) {
		// INSERT IGNORE lets several components share one DF_SERVICE row without a duplicate-key
		// failure.
		jdbc.update("INSERT IGNORE INTO DF_SERVICE (SERVICE_ID, USE_YN) VALUES (?, 'Y')", serviceId);
		insert(jdbc, "DF_SERVICE_COMPONENT", "SERVICE_ID", serviceId, "COMPONENT_ID", componentId,
				"COMPONENT_SEQ", seq, "COMPONENT_PARAM_KEY", "P", "COMPONENT_PARAM_VALUE", param);
	}

	@Test
	void serviceRunsComponentsInSequenceOrder() throws Exception {
		Map<Object, Object> result = BizClient.process("S", "T_SVC1", new HashMap<>());

		assertThat(result.get("trace")).isEqualTo(List.of("first:x", "second:y"));
	}

	@Test
	void serviceErrorsAndReload() throws Exception {
		assertThatThrownBy(() -> BizClient.process("S", "T_SVC_NONE", new HashMap<>())).isInstanceOf(SysException.class);
		assertThatThrownBy(() -> BizClient.process("S", "T_SVC2", new HashMap<>()))
				.isInstanceOf(SysException.class).hasMessageContaining("METHOD_NAME=missing");

		// T_SVC3 is added after services were loaded, so getService does not see it until
		// reloadService reads it.
		service("T_SVC3", "T_CMP1", 1, "new");
		assertThat(SvcComponentManager.getService("T_SVC3")).isNull();
		SvcComponentManager.reloadService("T_SVC3");
		assertThat(BizClient.process("S", "T_SVC3", new HashMap<>()).get("trace")).isEqualTo(List.of("first:new"));
		// An empty service id is rejected with SysException.
		assertThatThrownBy(() -> SvcComponentManager.reloadService("")).isInstanceOf(SysException.class);
	}

	@Test
	void baseBizByBeanOrClassName() throws Exception {
		assertThat(BizClient.process("B", "echoBiz", new HashMap<>())).containsEntry("ran", "execute");
		assertThat(BizClient.process("C", EchoBiz.class.getName(), new HashMap<>())).containsEntry("ran", "execute");
		assertThatThrownBy(() -> BizClient.process("X", "echoBiz", new HashMap<>())).isInstanceOf(SysException.class);
	}

	@Test
	void listedBizRunsProxyOutsideRealMode() throws Exception {
		// A listed class runs executeProxy, while its unlisted parent EchoBiz still runs execute.
		assertThat(BizClient.process("C", ProxiedBiz.class.getName(), new HashMap<>())).containsEntry("ran", "executeProxy");
		assertThat(BizClient.process("C", EchoBiz.class.getName(), new HashMap<>())).containsEntry("ran", "execute");
	}
}
