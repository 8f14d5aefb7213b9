package dlab.core.jdbc.util;

import java.util.Map;

/**
 * <pre>
 * Mybatis DB Access용 데이터
 * </pre>
 */
@lombok.Data
@lombok.EqualsAndHashCode
public class DBContext  {

	private String sqlGroupId;		// SQL GROUP ID
	private String sqlId;					// SQL ID
	private String dbName;			// DB NAME
	
	private Map<String, Object> map;

	/**
	 * Mybatis DB Access용 데이터
	 * @param sqlGroupId	sqlGroupId
	 * @param sqlId 			sqlId
	 * @param dbName			dbName
	 * @param map				데이터
	 */
	public DBContext(final String sqlGroupId, final String sqlId, final String dbName, final Map<String, Object> map) {
		this.sqlGroupId = sqlGroupId;
		this.sqlId = sqlId;
		this.dbName = dbName;
		this.map = map;
	}
}
