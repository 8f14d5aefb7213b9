/*
 * Boots the application through its real main method, then checks the startup banner, the values
 * BootStrap reports and that the database is MariaDB.
 */
package dlab;

import static org.assertj.core.api.Assertions.assertThat;

import dlab.core.boot.BootStrap;
import dlab.core.config.ApplicationConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 기동: main 이 컨텍스트를 올리고 BootStrap 배너를 한 번 출력한다.
 */
@ExtendWith(OutputCaptureExtension.class)
class DlabCoreApplicationTest {

	@Test
	void mainBootsAndPrintsBootStrapBanner(CapturedOutput output) {
		DlabCoreApplication.main(new String[0]);

		assertThat(output.getOut()).contains("# DLAB_INSTANCE_ID = DLAB01", "# DLAB_ACTIVE_MODE = L",
				"# propertyType = db", "# dbType = maria");
		// Splitting with limit -1 gives exactly two pieces only when the marker appears once, so
		// init must have run a single time.
		assertThat(output.getOut().split("Application init Start", -1)).hasSize(2);
		assertThat(BootStrap.getInstanceId()).isEqualTo("DLAB01");
		assertThat(BootStrap.getActiveMode()).isEqualTo("L");
		assertThat(BootStrap.getPropertyType()).isEqualTo("db");
		assertThat(BootStrap.getDefaultDbType()).isEqualTo("maria");
		// Needs a reachable MariaDB, since the version string is read from the live connection.
		assertThat(ApplicationConfig.getBean(JdbcTemplate.class).queryForObject("SELECT VERSION()", String.class)).contains("MariaDB");
	}
}
