/*
 * Runs PropertyManager in yml mode, where a value is read from the Spring environment under
 * group.id and an instance value under group.id.instanceId, as the test's own properties set up.
 */
package dlab.core.property;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 프로퍼티(yml 타입): Spring environment 의 &lt;group&gt;.&lt;id&gt;[.&lt;instanceId&gt;].
 */
@SpringBootTest(properties = {"bootstart.property.type=yml", "tyml.KEY=value", "tyml.NUM=12", "tyml.FLAG=on",
		"tyml.KEY.DLAB02=inst"})
class PropertyManagerYmlTest {

	@Test
	void valuesFromSpringEnvironment() {
		assertThat(PropertyManager.getProperty("tyml", "KEY")).isEqualTo("value");
		assertThat(PropertyManager.getProperty("tyml", "NONE", "d")).isEqualTo("d");
		// NUM parses the text 12; with a default of 0 the stored value still wins, and the default
		// 5 applies only when the key is absent.
		assertThat(PropertyManager.getIntProperty("tyml", "NUM")).isEqualTo(12);
		assertThat(PropertyManager.getIntProperty("tyml", "NUM", 0)).isEqualTo(12);
		assertThat(PropertyManager.getIntProperty("tyml", "NONE", 5)).isEqualTo(5);
		// FLAG is set to on and is expected to read as true.
		assertThat(PropertyManager.getBooleanProperty("tyml", "FLAG")).isTrue();
		// DLAB02 has its own KEY.DLAB02 entry, while DLAB03 has none and gets the supplied
		// default.
		assertThat(PropertyManager.getInstanceProperty("tyml", "KEY", "DLAB02")).isEqualTo("inst");
		assertThat(PropertyManager.getInstanceProperty("tyml", "KEY", "DLAB03", "d")).isEqualTo("d");
	}
}
