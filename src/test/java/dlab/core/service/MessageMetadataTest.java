/*
 * Checks the transaction and message metadata services against rows seeded before each test. The
 * rows cover messages and their org links, message fields, transactions, transaction messages,
 * handlers, field mappers and listener mappings. Message views pair a message with an org into a
 * structureId of the form messageId@orgId, pool variants replace the org with the orgId passed in,
 * and plain selects leave structureId null. Each result is narrowed to the test's own ids, so
 * other rows in the shared tables do not change the outcome.
 */
package dlab.core.service;

import static dlab.TestRows.fields;
import static dlab.TestRows.insert;
import static dlab.TestRows.insertNamed;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import dlab.core.model.db.message.ListenerTrxMapping;
import dlab.core.model.db.message.Message;
import dlab.core.model.db.message.MessageFieldMap;
import dlab.core.model.db.message.MessageFieldMapper;
import dlab.core.model.db.message.MessageHandler;
import dlab.core.model.db.trx.Trx;
import dlab.core.model.db.trx.TrxMessage;
import dlab.core.service.db.message.ListenerTrxMappingService;
import dlab.core.service.db.message.MessageFieldMapperService;
import dlab.core.service.db.message.MessageService;
import dlab.core.service.db.trx.TrxService;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 거래 및 전문 메타데이터: 거래, 거래 전문, 전문, 전문 필드, 핸들러, 필드 매퍼, 리스너/거래 매핑.
 */
@SpringBootTest
class MessageMetadataTest {

	/**
	 * Column-name arrays passed to insertNamed; the assertions expect each property listed by
	 * fields(...) to hold its own name as value.
	 */
	static final String[] MESSAGE = {"MESSAGE_NAME", "MESSAGE_DESC", "PARENT_MESSAGE_ID", "MESSAGE_TYPE", "LOG_LEVEL"};
	static final String[] FIELD = {"MESSAGE_FIELD_SEQ", "MESSAGE_FIELD_NAME", "DATA_TYPE", "FIELD_ATTR", "ALIGN", "FILLER",
			"FIELD_TYPE", "CODE_GROUP", "DEFAULT_VALUE", "TEST_VALUE", "USE_MODE", "FIELD_TAG", "REMARK"};
	static final String[] TRX = {"TRX_NAME", "TRX_DESC", "TRX_TYPE", "BIZ_GROUP_ID", "TRX_STOP_REASON"};
	static final String[] TRX_MESSAGE = {"MESSAGE_ID", "STD_MESSAGE_ID", "RES_MESSAGE_ID", "STD_RES_MESSAGE_ID",
			"PROXY_RES_TYPE", "RES_TYPE_FIELD_ID", "MULTI_RES_TYPE", "TARGET_SERVICE_URI"};

	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	MessageService messageService;
	@Autowired
	TrxService trxService;
	@Autowired
	MessageFieldMapperService messageFieldMapperService;
	@Autowired
	ListenerTrxMappingService listenerTrxMappingService;

	/**
	 * Runs before every test so each starts from the same T_MSG rows: two messages linked to
	 * T_ORG1, T_MSG1 with fields F2 and F1, and T_MSG2 with F3.
	 */
	@BeforeEach
	void rows() {
		jdbc.update("DELETE FROM DF_MESSAGE WHERE MESSAGE_ID LIKE 'T_MSG%'");
		jdbc.update("DELETE FROM DF_MESSAGE_ORG WHERE MESSAGE_ID LIKE 'T_MSG%'");
		jdbc.update("DELETE FROM DF_MESSAGE_FIELD WHERE MESSAGE_ID LIKE 'T_MSG%'");
		for (String id : new String[] {"T_MSG1", "T_MSG2"}) {
			insertNamed(jdbc, "DF_MESSAGE", new Object[] {"MESSAGE_ID", id, "HEADER_YN", "N", "REQUEST_YN", "Y", "PRE_LOAD_YN", "Y"}, MESSAGE);
			insert(jdbc, "DF_MESSAGE_ORG", "MESSAGE_ID", id, "ORG_ID", "T_ORG1");
		}
		// F2 is inserted before F1 but has SORT_ORDER 2, and the loads below are expected to
		// return F1 first.
		insertNamed(jdbc, "DF_MESSAGE_FIELD", new Object[] {"MESSAGE_ID", "T_MSG1", "MESSAGE_FIELD_ID", "F2", "SORT_ORDER", 2,
				"DATA_LENGTH", 10, "SCALE", 2, "REQUIRED_YN", "Y", "LOG_YN", "Y", "CODE_MAPPING_YN", "N", "VALIDATION_RULE_ID", "V1"}, FIELD);
		insert(jdbc, "DF_MESSAGE_FIELD", "MESSAGE_ID", "T_MSG1", "MESSAGE_FIELD_ID", "F1", "SORT_ORDER", 1);
		insert(jdbc, "DF_MESSAGE_FIELD", "MESSAGE_ID", "T_MSG2", "MESSAGE_FIELD_ID", "F3", "SORT_ORDER", 1);
	}

	/**
	 * Matches both Message and MessageFieldMap by messageId; anything that is not a Message is
	 * cast to MessageFieldMap, so the predicate suits only lists of those two types.
	 */
	private static Predicate<Object> of(String messageId) {
		return m -> messageId.equals(m instanceof Message ? ((Message) m).getMessageId() : ((MessageFieldMap) m).getMessageId());
	}

	@Test
	void messagesJoinedWithOrgsAndPools() {
		Message message = messageService.select(null).stream().filter(of("T_MSG1")).findFirst().get();
		assertThat(message).extracting(fields(MESSAGE)).containsExactly((Object[]) fields(MESSAGE));
		// structureId T_MSG1@T_ORG1 pairs the message id with the org from DF_MESSAGE_ORG.
		assertThat(message).extracting("structureId", "orgId", "headerYn", "requestYn", "preLoadYn")
				.containsExactly("T_MSG1@T_ORG1", "T_ORG1", "N", "Y", "Y");

		assertThat(messageService.reloadMessage(Map.of("messageId", "T_MSG1"))).extracting("structureId").containsExactly("T_MSG1@T_ORG1");
		// With orgId POOL, both test messages come back under POOL rather than T_ORG1; element 1
		// of each extracted tuple is the orgId.
		assertThat(messageService.loadMessagePool(Map.of("orgId", "POOL"))).filteredOn(of("T_MSG1").or(of("T_MSG2")))
				.extracting("structureId", "orgId").hasSize(2).allMatch(t -> t.toList().get(1).equals("POOL"));
		// reloadMessagePool narrows the pool to one message, giving structureId T_MSG2@POOL.
		assertThat(messageService.reloadMessagePool(Map.of("orgId", "POOL", "messageId", "T_MSG2")))
				.extracting("structureId").containsExactly("T_MSG2@POOL");
		assertThat(messageService.selectPool(Map.of("orgId", "POOL"))).filteredOn(of("T_MSG2")).hasSize(1);
		// selectOne returns the bare message, so structureId is null.
		assertThat(messageService.selectOne("T_MSG1")).extracting("messageId", "messageName", "structureId")
				.containsExactly("T_MSG1", "messageName", null);
	}

	@Test
	void messageFieldsLoadedAndReloadedForOneMessage() {
		List<MessageFieldMap> all = messageService.loadMessageFieldList(null);
		assertThat(all).filteredOn(of("T_MSG1")).extracting("messageFieldId").containsExactly("F1", "F2");
		MessageFieldMap field = all.stream().filter(f -> "F2".equals(f.getMessageFieldId()) && of("T_MSG1").test(f)).findFirst().get();
		assertThat(field).extracting(fields(FIELD)).containsExactly((Object[]) fields(FIELD));
		// The F2 row carries message columns too: messageName and messageDesc hold their own
		// names, 2, 10 and 2 come back as ints, and VALIDATION_RULE_ID V1 is read as
		// validateionRuleId.
		assertThat(field).extracting("structureId", "orgId", "messageName", "messageDesc", "sortOrder", "dataLength", "scale",
				"requiredYn", "logYn", "codeMappingYn", "validateionRuleId")
				.containsExactly("T_MSG1@T_ORG1", "T_ORG1", "messageName", "messageDesc", 2, 10, 2, "Y", "Y", "N", "V1");

		assertThat(messageService.reloadMessageFieldList(Map.of("messageId", "T_MSG1")))
				.extracting("messageId", "messageFieldId").containsExactly(tuple("T_MSG1", "F1"), tuple("T_MSG1", "F2"));
		// F3 of T_MSG2 comes back from this select with a null structureId.
		assertThat(messageService.selectMessageFieldList(Map.of("messageId", "T_MSG2"))).extracting("messageFieldId", "structureId")
				.containsExactly(tuple("F3", null));
		// Three fields in all across both test messages: F1, F2 and F3.
		assertThat(messageService.loadMessageFieldPoolList(null)).filteredOn(of("T_MSG1").or(of("T_MSG2"))).hasSize(3);
		assertThat(messageService.reloadMessageFieldPoolList(Map.of("messageId", "T_MSG1"))).extracting("messageFieldId")
				.containsExactly("F1", "F2");
	}

	@Test
	void transactionsHandlersMappers() {
		jdbc.update("DELETE FROM DF_TRX WHERE TRX_ID = 'T_TRX1'");
		jdbc.update("DELETE FROM DF_TRX_MESSAGE WHERE TRX_ID = 'T_TRX1'");
		jdbc.update("DELETE FROM DF_MESSAGE_HANDLER WHERE ORG_ID = 'T_ORG1'");
		jdbc.update("DELETE FROM DF_MESSAGE_FIELD_MAPPING WHERE TARGET_ORG_ID = 'T_ORG1'");
		jdbc.update("DELETE FROM DF_LISTENER_TRX_MESSAGE WHERE GW_ID = 'T_GW1'");
		// RETRY_MI_CYCLE is seeded as the string 5 and MAX_RETRY_COUNT as the int 3, and both are
		// expected back in those types along with the business-day, Saturday and holiday windows.
		insertNamed(jdbc, "DF_TRX", new Object[] {"TRX_ID", "T_TRX1", "TRX_STOP_YN", "N", "RETRY_TRX_YN", "Y", "MAX_RETRY_COUNT", 3,
				"RETRY_MI_CYCLE", "5", "BIZDAY_TRX_YN", "Y", "BIZDAY_TRX_START_TIME", "0900", "BIZDAY_TRX_END_TIME", "1800",
				"SATURDAY_TRX_YN", "N", "SATURDAY_TRX_START_TIME", "1000", "SATURDAY_TRX_END_TIME", "1300",
				"HOLIDAY_TRX_YN", "N", "HOLIDAY_TRX_START_TIME", "0000", "HOLIDAY_TRX_END_TIME", "2359"}, TRX);
		// PROXY_RES_DATA is the byte array {1, 2}, EXECUTE_SEQ and TIMEOUT_SEC are ints, and
		// LEGACY_MESSAGE_ID is read back as regacyMessageId.
		insertNamed(jdbc, "DF_TRX_MESSAGE", new Object[] {"TRX_ID", "T_TRX1", "ORG_ID", "T_ORG1", "IO_TYPE", "I", "PROXY_RES_YN", "Y",
				"PROXY_RES_DATA", new byte[] {1, 2}, "EXECUTE_SEQ", 1, "HEX_LOG_YN", "N", "MULTI_RES_YN", "N", "TIMEOUT_SEC", 30,
				"LEGACY_MESSAGE_ID", "LEG1"}, TRX_MESSAGE);
		insert(jdbc, "DF_MESSAGE_HANDLER", "ORG_ID", "T_ORG1", "TRX_TYPE", "ONL", "IO_TYPE", "I", "STOP_YN", "N",
				"HANDLER", "h.Handler", "HANDLER_DESC", "desc", "HANDLER_PROPERTIES", "a=1");
		// Maps field F1 of T_MSG1 in T_ORG1 from T_MSG9 in T_ORG2; the expression text is expected
		// back exactly as stored.
		insert(jdbc, "DF_MESSAGE_FIELD_MAPPING", "TARGET_ORG_ID", "T_ORG1", "TARGET_MESSAGE_ID", "T_MSG1", "TARGET_MESSAGE_FIELD_ID", "F1",
				"SRC_ORG_ID", "T_ORG2", "SRC_MESSAGE_ID", "T_MSG9", "MAPPING_EXPR", "${F9}");
		// Links request code R1 of T_TRX1 on gateway T_GW1 to target T_TRX2 in T_ORG2.
		insert(jdbc, "DF_LISTENER_TRX_MESSAGE", "GW_ID", "T_GW1", "REQ_ID_CODE", "R1", "TRX_ID", "T_TRX1", "ORG_ID", "T_ORG1",
				"TARGET_ORG_ID", "T_ORG2", "TARGET_TRX_ID", "T_TRX2", "IO_TYPE", "I", "BIZ_APP_ID", "biz", "BIZ_TYPE", "S");

		Trx trx = trxService.select(null).stream().filter(t -> "T_TRX1".equals(t.getTrxId())).findFirst().get();
		assertThat(trx).extracting(fields(TRX)).containsExactly((Object[]) fields(TRX));
		assertThat(trx).extracting("trxStopYn", "retryTrxYn", "maxRetryCount", "retryMiCycle", "bizdayTrxYn", "bizdayTrxStartTime",
				"bizdayTrxEndTime", "saturdayTrxYn", "saturdayTrxStartTime", "saturdayTrxEndTime", "holidayTrxYn",
				"holidayTrxStartTime", "holidayTrxEndTime")
				.containsExactly("N", "Y", 3, "5", "Y", "0900", "1800", "N", "1000", "1300", "N", "0000", "2359");

		TrxMessage trxMessage = trxService.loadTrxMessageList(null).stream().filter(t -> "T_TRX1".equals(t.getTrxId())).findFirst().get();
		assertThat(trxMessage).extracting(fields(TRX_MESSAGE)).containsExactly((Object[]) fields(TRX_MESSAGE));
		assertThat(trxMessage).extracting("orgId", "ioType", "proxyResYn", "proxyResData", "executeSeq", "hexLogYn", "multiResYn",
				"timeoutSec", "regacyMessageId").containsExactly("T_ORG1", "I", "Y", new byte[] {1, 2}, 1, "N", "N", 30, "LEG1");

		// The handler is found by ORG_ID T_ORG1, the same key the cleanup uses, so only this
		// test's handler matches.
		MessageHandler handler = messageService.loadMessageHandlerList(null).stream().filter(h -> "T_ORG1".equals(h.getOrgId())).findFirst().get();
		assertThat(handler).extracting("trxType", "ioType", "stopYn", "handler", "handlerDesc", "handlerProperties")
				.containsExactly("ONL", "I", "N", "h.Handler", "desc", "a=1");

		MessageFieldMapper mapper = messageFieldMapperService.select(null).stream()
				.filter(m -> "T_ORG1".equals(m.getTargetOrgId())).findFirst().get();
		// The mapper's structureId is built from the target side, T_MSG1@T_ORG1, not from the
		// source T_MSG9 in T_ORG2.
		assertThat(mapper).extracting("structureId", "targetMessageId", "targetMessageFieldId", "srcOrgId", "srcMessageId", "mappingExpr")
				.containsExactly("T_MSG1@T_ORG1", "T_MSG1", "F1", "T_ORG2", "T_MSG9", "${F9}");

		ListenerTrxMapping listener = listenerTrxMappingService.select(null).stream()
				.filter(l -> "T_GW1".equals(l.getGwId())).findFirst().get();
		assertThat(listener).extracting("reqIdCode", "trxId", "orgId", "targetOrgId", "targetTrxId", "ioType", "bizAppId", "bizType")
				.containsExactly("R1", "T_TRX1", "T_ORG1", "T_ORG2", "T_TRX2", "I", "biz", "S");
	}
}
