/*
 * Checks that the gateway and system services return the rows seeded for gateway T_GW1. These are
 * the gateway itself, its org mapping joined with gateway columns, its system, the system's
 * instance link and a listener-to-connector mapping. Each block picks the T_GW1 entry out of an
 * unfiltered load(null) or select(null) result and compares typed and string columns.
 */
package dlab.core.service;

import static dlab.TestRows.fields;
import static dlab.TestRows.insert;
import static dlab.TestRows.insertNamed;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import dlab.core.model.db.gateway.Gateway;
import dlab.core.model.db.gateway.GatewayMapping;
import dlab.core.model.db.gateway.GatewaySystem;
import dlab.core.model.db.gateway.ListenerConnectorMapping;
import dlab.core.model.db.gateway.SystemInstance;
import dlab.core.model.db.system.System;
import dlab.core.service.db.gateway.GatewayService;
import dlab.core.service.db.service.SystemInstanceService;
import dlab.core.service.db.service.SystemService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 게이트웨이 메타데이터: 게이트웨이, 매핑, 시스템, 시스템 인스턴스, 리스너/커넥터 매핑.
 */
@SpringBootTest
class GatewayMetadataTest {

	/**
	 * Columns seeded by insertNamed; the checks expect each property from fields(GATEWAY) to carry
	 * its own name as value, which is how the joined gateway columns are recognised in the mapping
	 * below.
	 */
	static final String[] GATEWAY = {"GW_NAME", "GW_DESC", "GW_TYPE", "GW_PROPERTIES", "GW_APP_NAME", "GW_INITIALIZER",
			"GW_IN_HANDLER", "GW_OUT_HANDLER", "GW_ENCODER", "GW_DECODER", "IO_TYPE", "IO_PROTOCOL"};
	/**
	 * Shared by the DF_SYSTEM seed and by both system views, GatewaySystem and System.
	 */
	static final String[] SYSTEM = {"SYSTEM_IP", "SYSTEM_PORT", "SYSTEM_URI", "RES_GW_ID", "RES_SYSTEM_ID"};

	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	GatewayService gatewayService;
	@Autowired
	SystemService systemService;
	@Autowired
	SystemInstanceService systemInstanceService;

	@Test
	void gatewayAndSystemMetadata() {
		// DF_GATEWAY, DF_GATEWAY_MAPPING, DF_SYSTEM and DF_SYSTEM_INSTANCE all key on GW_ID, so
		// one DELETE text serves all four; the connector table keys on LISTENER_GW_ID instead.
		for (String table : new String[] {"DF_GATEWAY", "DF_GATEWAY_MAPPING", "DF_SYSTEM", "DF_SYSTEM_INSTANCE"})
			jdbc.update("DELETE FROM " + table + " WHERE GW_ID = 'T_GW1'");
		jdbc.update("DELETE FROM DF_LISTENER_CONNECTOR_MAPPING WHERE LISTENER_GW_ID = 'T_GW1'");
		insertNamed(jdbc, "DF_GATEWAY", new Object[] {"GW_ID", "T_GW1", "GROUP_COUNT", 2, "WORKER_COUNT", 3}, GATEWAY);
		insert(jdbc, "DF_GATEWAY_MAPPING", "ORG_ID", "ORG1", "TRX_TYPE", "ONL", "IO_TYPE", "O", "REQ_RES_TYPE", "REQ", "GW_ID", "T_GW1");
		insertNamed(jdbc, "DF_SYSTEM", new Object[] {"GW_ID", "T_GW1", "SYSTEM_ID", "SYS1", "SYSTEM_DESC", "sys", "STOP_YN", "N"}, SYSTEM);
		insert(jdbc, "DF_SYSTEM_INSTANCE", "GW_ID", "T_GW1", "SYSTEM_ID", "SYS1", "INSTANCE_ID", "DLAB01");
		insert(jdbc, "DF_LISTENER_CONNECTOR_MAPPING", "LISTENER_GW_ID", "T_GW1", "LISTENER_SYSTEM_ID", "SYS1",
				"IDENTIFIER", "ID1", "CONNECTOR_GW_ID", "T_GW2", "CONNECTOR_SYSTEM_ID", "SYS2");

		Gateway gateway = gatewayService.select(null).stream().filter(g -> "T_GW1".equals(g.getGwId())).findFirst().get();
		assertThat(gateway).extracting(fields(GATEWAY)).containsExactly((Object[]) fields(GATEWAY));
		assertThat(gateway).extracting("groupCount", "workerCount").containsExactly(2, 3);

		GatewayMapping mapping = gatewayService.loadGatewayMappingList(null).stream()
				.filter(m -> "T_GW1".equals(m.getGwId())).findFirst().get();
		// The mapping keeps its own IO_TYPE O as ioType, while the gateway's IO_TYPE, seeded with
		// the text ioType, shows up as gwIoType; groupCount 2 and workerCount 3 also come from the
		// gateway row.
		assertThat(mapping).extracting("orgId", "trxType", "ioType", "reqResType", "gwIoType", "groupCount", "workerCount")
				.containsExactly("ORG1", "ONL", "O", "REQ", "ioType", 2, 3);
		assertThat(mapping).extracting("gwName", "gwType", "gwProperties", "gwInitializer", "gwInHandler", "gwOutHandler",
				"gwEncoder", "gwDecoder", "ioProtocol", "gwAppName").containsExactly("gwName", "gwType", "gwProperties",
				"gwInitializer", "gwInHandler", "gwOutHandler", "gwEncoder", "gwDecoder", "ioProtocol", "gwAppName");
		// loadGatewayMapping is expected to hold an entry equal to the one from
		// loadGatewayMappingList, so this check depends on the mapping type's equals.
		assertThat(gatewayService.loadGatewayMapping(null)).contains(mapping);

		GatewaySystem gatewaySystem = gatewayService.loadGatewaySystem(null).stream()
				.filter(s -> "T_GW1".equals(s.getGwId())).findFirst().get();
		assertThat(gatewaySystem).extracting(fields(SYSTEM)).containsExactly((Object[]) fields(SYSTEM));
		assertThat(gatewaySystem).extracting("systemId", "stopYn").containsExactly("SYS1", "N");

		SystemInstance systemInstance = gatewayService.loadSystemInstance(null).stream()
				.filter(s -> "T_GW1".equals(s.getGwId())).findFirst().get();
		assertThat(systemInstance).extracting("systemId", "instanceId").containsExactly("SYS1", "DLAB01");

		// The listener side is matched by LISTENER_GW_ID; T_GW2 and SYS2 appear only as connector
		// references, with no rows seeded for them.
		ListenerConnectorMapping connector = gatewayService.loadListenerConnectorMapping(null).stream()
				.filter(c -> "T_GW1".equals(c.getListenerGwId())).findFirst().get();
		assertThat(connector).extracting("listenerSystemId", "identifier", "connectorGwId", "connectorSystemId")
				.containsExactly("SYS1", "ID1", "T_GW2", "SYS2");

		System system = systemService.select(null).stream().filter(s -> "T_GW1".equals(s.getGwId())).findFirst().get();
		assertThat(system).extracting(fields(SYSTEM)).containsExactly((Object[]) fields(SYSTEM));
		// System exposes the stop flag as stopYN, while GatewaySystem uses stopYn.
		assertThat(system).extracting("systemId", "systemDesc", "stopYN").containsExactly("SYS1", "sys", "N");

		assertThat(systemInstanceService.select(null)).filteredOn(s -> "T_GW1".equals(s.getGwId()))
				.extracting("systemId", "instanceId").containsExactly(tuple("SYS1", "DLAB01"));
	}
}
