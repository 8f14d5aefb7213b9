package dlab;

import java.util.Arrays;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 테스트 데이터: 컬럼/값 쌍으로 DF_* 테이블에 한 행을 넣는다.
 */
public class TestRows {

	/**
	 * columnValues must alternate column name and value. An odd count fails on the missing last
	 * value.
	 */
	public static void insert(JdbcTemplate jdbc, String table, Object... columnValues) {
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		Object[] values = new Object[columnValues.length / 2];
		for (int i = 0; i < columnValues.length; i += 2) {
			columns.append(i == 0 ? "" : ", ").append(columnValues[i]);
			marks.append(i == 0 ? "?" : ", ?");
			values[i / 2] = columnValues[i + 1];
		}
		// Only the values are bound as parameters. The table and column names go into the SQL
		// text.
		jdbc.update("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values);
	}

	/** 비동기 큐 처리: countSql 의 건수가 0 보다 커질 때까지 최대 10초 기다려 그 건수를 리턴한다. */
	public static int await(JdbcTemplate jdbc, String countSql, Object... args) throws InterruptedException {
		int count = 0;
		// This polls every 100 ms, at most 100 times (about 10 seconds). It returns 0 if no row
		// ever appears.
		for (int i = 0; i < 100 && (count = jdbc.queryForObject(countSql, Integer.class, args)) == 0; i++)
			Thread.sleep(100);
		return count;
	}

	/** 컬럼/값 쌍에 더해, namedColumns 의 각 컬럼에는 그 필드명(camelCase)을 값으로 넣는다. */
	public static void insertNamed(JdbcTemplate jdbc, String table, Object[] columnValues, String... namedColumns) {
		// For example, {"A", 1} with namedColumns {"ORG_NAME"} becomes {"A", 1, "ORG_NAME",
		// "orgName"}.
		Object[] row = Arrays.copyOf(columnValues, columnValues.length + namedColumns.length * 2);
		String[] names = fields(namedColumns);
		for (int i = 0; i < namedColumns.length; i++) {
			row[columnValues.length + i * 2] = namedColumns[i];
			row[columnValues.length + i * 2 + 1] = names[i];
		}
		insert(jdbc, table, row);
	}

	/** 컬럼명의 필드명(camelCase) */
	public static String[] fields(String... columns) {
		return Arrays.stream(columns).map(JdbcUtils::convertUnderscoreNameToPropertyName).toArray(String[]::new);
	}
}
