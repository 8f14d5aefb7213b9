/*
 * Loads codes from DF_CODE_GROUP and DF_CODE and checks lookup with the default and an explicit
 * language, filtering on USE_YN, sort order, the unfiltered list and reload.
 */
package dlab.core.code;

import static dlab.TestRows.insert;
import static org.assertj.core.api.Assertions.assertThat;

import dlab.core.model.db.code.Code;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 코드(db 모드): DF_CODE_GROUP, DF_CODE 에서 로딩, FRM10013 이 없어도 로딩된다.
 */
@SpringBootTest
class CodeManagerDbTest {

	@Autowired
	JdbcTemplate jdbc;

	@Test
	void codesFromDatabaseAndReload() {
		// FRM10013 is deleted as well, so loading must succeed with that group absent.
		jdbc.update("DELETE FROM DF_CODE_GROUP WHERE CODE_GROUP_ID IN ('T_GRP1', 'FRM10013')");
		jdbc.update("DELETE FROM DF_CODE WHERE CODE_GROUP_ID IN ('T_GRP1', 'FRM10013')");
		insert(jdbc, "DF_CODE_GROUP", "CODE_GROUP_ID", "T_GRP1");
		insert(jdbc, "DF_CODE", "CODE_GROUP_ID", "T_GRP1", "CODE", "A", "CODE_LANG", "KO", "CODE_NAME", "가", "USE_YN", "Y", "SORT_ORDER", 1);
		insert(jdbc, "DF_CODE", "CODE_GROUP_ID", "T_GRP1", "CODE", "B", "CODE_LANG", "KO", "CODE_NAME", "나", "USE_YN", "Y", "SORT_ORDER", 2);
		insert(jdbc, "DF_CODE", "CODE_GROUP_ID", "T_GRP1", "CODE", "A", "CODE_LANG", "EN", "CODE_NAME", "Alpha", "USE_YN", "Y", "SORT_ORDER", 1);
		// C is marked USE_YN N, so it is dropped from the code maps but still returned by
		// getCodeListByCodeGroupId.
		insert(jdbc, "DF_CODE", "CODE_GROUP_ID", "T_GRP1", "CODE", "C", "CODE_LANG", "KO", "CODE_NAME", "다", "USE_YN", "N", "SORT_ORDER", 3);

		CodeManager codeManager = CodeManager.getInstance();

		assertThat(codeManager.getCode("T_GRP1", "A")).isEqualTo("가");
		// Without a language the KO names come back ordered by SORT_ORDER: A (1) then B (2), with
		// C left out.
		assertThat(codeManager.getCodeMap("T_GRP1")).containsExactly(Map.entry("A", "가"), Map.entry("B", "나"));
		assertThat(codeManager.getCodeMap("T_GRP1", "EN")).containsExactly(Map.entry("A", "Alpha"));
		assertThat(codeManager.getCodeListByCodeGroupId("T_GRP1")).extracting(Code::getCode).containsExactlyInAnyOrder("A", "B", "A", "C");

		// The test reloads before checking, so the new name comes from a fresh load of DF_CODE.
		jdbc.update("UPDATE DF_CODE SET CODE_NAME = '가나' WHERE CODE_GROUP_ID = 'T_GRP1' AND CODE = 'A' AND CODE_LANG = 'KO'");
		CodeManager.reload();
		assertThat(codeManager.getCode("T_GRP1", "A")).isEqualTo("가나");
	}
}
