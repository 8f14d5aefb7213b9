/*
 * Runs DBHandler against the DF_ORG table, both through named MyBatis statements in the testOrg
 * namespace and through raw SQL strings. The mapper-locations property is what makes the test
 * mapper XML load. Each test first deletes its own T_DBH rows, and a plain JdbcTemplate reads back
 * what DBHandler wrote.
 */
package dlab.core.jdbc.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.mapping.ParameterMapping;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * MyBatis SQL: 호출자의 매퍼(mapper/TestOrgMapper.xml) 와 직접 SQL.
 */
@SpringBootTest(properties = "mybatis.mapper-locations=classpath:mapper/*.xml")
class DBHandlerTest {

	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	DBHandler dbHandler;

	/**
	 * Builds a DBContext for namespace testOrg from alternating key and value arguments, e.g.
	 * ("orgId", "T_DBH1") becomes {orgId=T_DBH1}; the third constructor argument is left null.
	 */
	private static DBContext context(String sqlId, Object... keyValues) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < keyValues.length; i += 2)
			map.put((String) keyValues[i], keyValues[i + 1]);
		return new DBContext("testOrg", sqlId, null, map);
	}

	/**
	 * Returns null instead of throwing when the row is gone, which the delete checks rely on.
	 */
	private String orgName(String orgId) {
		return jdbc.queryForList("SELECT ORG_NAME FROM DF_ORG WHERE ORG_ID = ?", String.class, orgId).stream().findFirst().orElse(null);
	}

	@Test
	void namedStatements() throws Exception {
		jdbc.update("DELETE FROM DF_ORG WHERE ORG_ID LIKE 'T_DBH%'");

		assertThat(dbHandler.executeInsert(context("insert", "orgId", "T_DBH1", "orgName", "하나"))).isEqualTo(1);
		assertThat(dbHandler.executeInsert(context("insert", "orgId", "T_DBH2", "orgName", "둘"))).isEqualTo(1);
		assertThat(orgName("T_DBH1")).isEqualTo("하나");
		// Rows come back as maps keyed by upper-case column names, in the order the statement
		// returns them: T_DBH1 before T_DBH2.
		assertThat(dbHandler.executeQuery(context("selectList", "prefix", "T_DBH%")))
				.containsExactly(Map.of("ORG_ID", "T_DBH1", "ORG_NAME", "하나"), Map.of("ORG_ID", "T_DBH2", "ORG_NAME", "둘"));
		assertThat(dbHandler.executeQueryOne(context("selectOne", "orgId", "T_DBH2"))).containsEntry("ORG_NAME", "둘");
		assertThat(dbHandler.executeQueryCount(context("count", "prefix", "T_DBH%"))).isEqualTo(2);
		assertThat(dbHandler.executeUpdate(context("update", "orgId", "T_DBH2", "orgName", "셋"))).isEqualTo(1);
		assertThat(orgName("T_DBH2")).isEqualTo("셋");
		assertThat(dbHandler.executeDelete(context("delete", "orgId", "T_DBH1"))).isEqualTo(1);
		assertThat(orgName("T_DBH1")).isNull();

		// Commit and rollback are unsupported on this handler, and the earlier update is still in
		// place afterwards, so each statement's change was already persisted.
		assertThatThrownBy(dbHandler::executeCommit).isInstanceOf(UnsupportedOperationException.class);
		assertThatThrownBy(dbHandler::executeRollback).isInstanceOf(UnsupportedOperationException.class);
		assertThat(orgName("T_DBH2")).isEqualTo("셋");
	}

	@Test
	@SuppressWarnings("unchecked")
	void boundSqlOfNamedStatement() throws Exception {
		// getSql turns a statement id plus parameters into the bound SQL text with ? placeholders
		// and its ordered parameter mappings.
		Map<String, Object> sql = dbHandler.getSql("testOrg.selectOne", Map.of("orgId", "T_DBH1"));

		assertThat((String) sql.get("sql")).contains("WHERE ORG_ID = ?");
		assertThat((List<ParameterMapping>) sql.get("paramMapping")).extracting(ParameterMapping::getProperty).containsExactly("orgId");
	}

	@Test
	void directSql() throws Exception {
		jdbc.update("DELETE FROM DF_ORG WHERE ORG_ID = 'T_DBH9'");

		// The direct variants take literal SQL, an empty parameter map and a result type, and
		// return the affected row count, which is 1 here.
		assertThat(dbHandler.executeInsertDirect("INSERT INTO DF_ORG (ORG_ID, ORG_NAME) VALUES ('T_DBH9', 'direct')",
				new HashMap<>(), Map.class)).isEqualTo(1);
		assertThat(orgName("T_DBH9")).isEqualTo("direct");
		assertThat(dbHandler.executeUpdateDirect("UPDATE DF_ORG SET ORG_NAME = 'updated' WHERE ORG_ID = 'T_DBH9'",
				new HashMap<>(), Map.class)).isEqualTo(1);
		assertThat(orgName("T_DBH9")).isEqualTo("updated");
		assertThat(dbHandler.executeDeleteDirect("DELETE FROM DF_ORG WHERE ORG_ID = 'T_DBH9'", new HashMap<>(), Map.class)).isEqualTo(1);
		assertThat(orgName("T_DBH9")).isNull();
	}
}
