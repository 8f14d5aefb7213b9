/*
 * Setting bootstart.property.type to yml starts a separate Spring context whose codes come from
 * files, and checks group lookup, language maps in file order and unknown groups.
 */
package dlab.core.code;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 코드(yml 모드): META-INF/config/code 의 XML 에서 로딩한다.
 */
@SpringBootTest(properties = "bootstart.property.type=yml")
class CodeManagerYmlTest {

	@Test
	void codesFromXmlFiles() {
		CodeManager codeManager = CodeManager.getInstance();

		assertThat(codeManager.getCodeGroup("FRM20001").getCodeGroupId()).isEqualTo("FRM20001");
		assertThat(codeManager.getCode("FRM20001", "Y")).isEqualTo("사용");
		assertThat(codeManager.getCodeMap("FRM20001")).containsExactly(Map.entry("Y", "사용"), Map.entry("N", "미사용"));
		assertThat(codeManager.getCodeMap("FRM20001", "EN")).containsExactly(Map.entry("Y", "Use"), Map.entry("N", "Not used"));
		// An unknown group yields null from both getCodeGroup and getCode rather than an
		// exception.
		assertThat(codeManager.getCodeGroup("NO_GROUP")).isNull();
		assertThat(codeManager.getCode("NO_GROUP", "Y")).isNull();
	}
}
