/*
 * Runs PropertyManager in file mode against classpath properties files. A mode-specific file for
 * group tfile takes precedence, and ONLY_BASE stays null, so the base file is not merged in. Group
 * tbase falls back to its base file, an instance-specific file answers getInstanceProperty, and an
 * unknown group throws an Error rather than returning null.
 */
package dlab.core.property;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 프로퍼티(file 타입, 로컬 모드): classpath properties/ 의 파일.
 */
@SpringBootTest(properties = "bootstart.property.type=file")
class PropertyManagerFileTest {

	@Test
	void modeFileWinsThenFallbackAndInstanceFile() {
		assertThat(PropertyManager.getProperty("tfile", "KEY")).isEqualTo("local");
		assertThat(PropertyManager.getProperty("tfile", "ONLY_BASE")).isNull();
		assertThat(PropertyManager.getProperty("tbase", "KEY")).isEqualTo("fallback");
		assertThat(PropertyManager.getInstanceProperty("tfile", "KEY", "DLAB01")).isEqualTo("instance");
		assertThatThrownBy(() -> PropertyManager.getProperty("tnone", "KEY")).isInstanceOf(Error.class);
	}
}
