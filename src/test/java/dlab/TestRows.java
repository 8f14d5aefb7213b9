package dlab;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 테스트 데이터: 컬럼/값 쌍으로 DF_* 테이블에 한 행을 넣는다.
 */
public class TestRows {

	public static void insert(JdbcTemplate jdbc, String table, Object... columnValues) {
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		Object[] values = new Object[columnValues.length / 2];
		for (int i = 0; i < columnValues.length; i += 2) {
			columns.append(i == 0 ? "" : ", ").append(columnValues[i]);
			marks.append(i == 0 ? "?" : ", ?");
			values[i / 2] = columnValues[i + 1];
		}
		jdbc.update("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values);
	}
}
