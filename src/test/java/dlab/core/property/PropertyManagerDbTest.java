/*
 * Checks that PropertyManager, when backed by the database, resolves values from DF_PROPERTY
 * defaults and DF_INSTANCE_PROPERTY rows for the instance under test (DLAB01). It also checks
 * conversion to int, boolean and split arrays, and that values come from a cache that changes only
 * after reloadGroup. The test clears the T_PROP group first, so every run starts from the same
 * rows.
 */
package dlab.core.property;

import static dlab.TestRows.insert;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import dlab.core.exception.SysException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 프로퍼티(db 타입): DF_PROPERTY, DF_INSTANCE_PROPERTY.
 */
@SpringBootTest
class PropertyManagerDbTest {

	@Autowired
	JdbcTemplate jdbc;

	/**
	 * Writes the group-level definition with INSERT IGNORE, so a repeated propertyId keeps its
	 * first default instead of failing on the duplicate key, then adds the per-instance value row.
	 */
	private void property(String instanceId, String propertyId, String defaultValue, String value) {
		jdbc.update("INSERT IGNORE INTO DF_PROPERTY (PROPERTY_GROUP_ID, PROPERTY_ID, DEFAULT_VALUE) VALUES ('T_PROP', ?, ?)",
				propertyId, defaultValue);
		insert(jdbc, "DF_INSTANCE_PROPERTY", "PROPERTY_GROUP_ID", "T_PROP", "INSTANCE_ID", instanceId,
				"PROPERTY_ID", propertyId, "PROPERTY_VALUE", value);
	}

	@Test
	void valuesOfThisInstanceAndOthers() throws Exception {
		jdbc.update("DELETE FROM DF_PROPERTY WHERE PROPERTY_GROUP_ID = 'T_PROP'");
		jdbc.update("DELETE FROM DF_INSTANCE_PROPERTY WHERE PROPERTY_GROUP_ID = 'T_PROP'");
		property("DLAB01", "STR", "def", "value");
		property("DLAB01", "INT", null, "42");
		property("DLAB01", "BOOL", null, "yes");
		property("DLAB01", "ARR", null, "a, b,c");
		// The stored value USE_DEFAULT is expected to be replaced by the DEFAULT_VALUE column, so
		// DEF resolves to fromDefault.
		property("DLAB01", "DEF", "fromDefault", "USE_DEFAULT");
		property("DLAB02", "INST", null, "other");

		assertThat(PropertyManager.getProperty("T_PROP", "STR")).isEqualTo("value");
		assertThat(PropertyManager.getProperty("T_PROP", "DEF")).isEqualTo("fromDefault");
		// INST has a value only for DLAB02, so the current instance gets null.
		assertThat(PropertyManager.getProperty("T_PROP", "INST")).isNull();
		assertThat(PropertyManager.getProperty("T_PROP", "NONE", "dflt")).isEqualTo("dflt");
		assertThat(PropertyManager.getIntProperty("T_PROP", "INT")).isEqualTo(42);
		assertThat(PropertyManager.getIntProperty("T_PROP", "NONE", 7)).isEqualTo(7);
		assertThat(PropertyManager.getBooleanProperty("T_PROP", "BOOL")).isTrue();
		// BOOL holds yes and reads as true, while STR holds value and reads as false.
		assertThat(PropertyManager.getBooleanProperty("T_PROP", "STR")).isFalse();
		// The stored text a, b,c is split on the comma and each part comes back trimmed.
		assertThat(PropertyManager.getProperties("T_PROP", "ARR", ",")).containsExactly("a", "b", "c");
		assertThat(PropertyManager.getProperties("T_PROP", "NONE", ",", new String[] {"x"})).containsExactly("x");
		assertThat(PropertyManager.getInstanceProperty("T_PROP", "INST", "DLAB02")).isEqualTo("other");
		assertThat(PropertyManager.getInstanceProperty("T_PROP", "INST", "DLAB03", "d")).isEqualTo("d");

		// The row changes underneath, but the next read still returns the cached value until
		// reloadGroup re-reads T_PROP.
		jdbc.update("UPDATE DF_INSTANCE_PROPERTY SET PROPERTY_VALUE = 'changed' WHERE PROPERTY_GROUP_ID = 'T_PROP' AND PROPERTY_ID = 'STR'");
		assertThat(PropertyManager.getProperty("T_PROP", "STR")).isEqualTo("value");
		PropertyManager.reloadGroup("T_PROP");
		assertThat(PropertyManager.getProperty("T_PROP", "STR")).isEqualTo("changed");
	}

	@Test
	void missingValuesAndGroupIdRefused() {
		// An int lookup with no value and no default throws SysException, as does reloading a
		// blank group id.
		assertThatThrownBy(() -> PropertyManager.getIntProperty("T_PROP_NONE", "NONE")).isInstanceOf(SysException.class);
		assertThatThrownBy(() -> PropertyManager.reloadGroup("")).isInstanceOf(SysException.class);
	}
}
