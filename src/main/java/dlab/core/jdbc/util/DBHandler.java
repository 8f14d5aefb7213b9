package dlab.core.jdbc.util;

import dlab.core.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * <pre>
 * DB Handler
 * </pre>
 *
 */
@Lazy
@Component
public class DBHandler {

	private MybatisClient mybatisClient;
	
	public DBHandler(MybatisClient mybatisClient) {
		this.mybatisClient = mybatisClient;
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 결과를 반환한다. 
	 * </pre>
	 * 
	 * @param 	context 데이터
	 * @return	List
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<Map<String, Object>> executeQuery(DBContext context) throws Exception{

		// The statement id is the group and the SQL id joined by a dot. For example, group "user"
		// and id "list" give "user.list". This must match a namespace and id that MyBatis has
		// loaded.
		return mybatisClient.executeQuery(context.getSqlGroupId()+"."+context.getSqlId(), context.getMap());
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 결과를 반환한다. 
	 * </pre>
	 * 
	 * @param 	context 데이터
	 * @return	Map
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map<String, Object> executeQueryOne(DBContext context) throws Exception{

		return mybatisClient.executeQueryOne(context.getSqlGroupId()+"."+context.getSqlId(), context.getMap());
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 Update된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	context 데이터
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int executeUpdate(DBContext context) throws Exception{
		
		return mybatisClient.executeUpdate(context.getSqlGroupId()+"."+context.getSqlId(), context.getMap());
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 등록된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	context 데이터
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int executeInsert(DBContext context) throws Exception{
		
		// MySQL의 경우 빈 문자열 값을 NULL로 바꾸어 등록함
		if(DbTypeUtil.getDbType().equals(DbTypeUtil.MYSQL)) {
			
			// Only the MYSQL type gets this step. MARIA resolves to its own value, so its inserts
			// keep their empty values.
			Map<String, Object> inputMap = context.getMap();
			
			// 빈문자열이면 NULL Update
			for ( String key : inputMap.keySet() ) {
				// Replacing the value of an existing key is not a structural change, so it does
				// not break the keySet iteration. Adding or removing keys here would.
				if (StringUtil.isEmpty(inputMap.get(key))) {
					inputMap.put(key, null);
				}
			}  
			
		}		
		
		// getMap() is called again here. The blanks reach the insert only if it returns the same
		// map that was edited above.
		return mybatisClient.executeInsert(context.getSqlGroupId()+"."+context.getSqlId(), context.getMap());
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 삭제된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	context 데이터
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int executeDelete(DBContext context) throws Exception{
		
		return mybatisClient.executeDelete(context.getSqlGroupId()+"."+context.getSqlId(), context.getMap());
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 조회된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	context 데이터
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int executeQueryCount(DBContext context) throws Exception{

		return mybatisClient.executeQueryCount(context.getSqlGroupId()+"."+context.getSqlId(), context.getMap());
	}

	/**
	 * <pre>
	 * 전송받은 SQL문을 실행하고 등록된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	strSQL 			SQL
	 * @param 	map 				데이터
	 * @param 	resultType 		결과 타입
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes"})
	public int executeInsertDirect(String strSQL, Map<Object, Object> map, Class resultType) throws Exception{		

		// The raw SQL is run as is. The cache, its naming and the handling of parameters all live
		// in MybatisClient.
		return mybatisClient.executeInsertDirect(strSQL, map, resultType);
	}

	/**
	 * <pre>
	 * 전송받은 SQL문을 실행하고 변경된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	strSQL 			SQL
	 * @param 	map 				데이터
	 * @param 	resultType 		결과 타입
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes"})
	public int executeUpdateDirect(String strSQL, Map<Object, Object> map, Class resultType) throws Exception{		
		
		return mybatisClient.executeUpdateDirect(strSQL, map, resultType);
	}

	/**
	 * <pre>
	 * 전송받은 SQL문을 실행하고 삭제된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	strSQL 			SQL
	 * @param 	map 				데이터
	 * @param 	resultType 		결과 타입
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes"})
	public int executeDeleteDirect(String strSQL, Map<Object, Object> map, Class resultType) throws Exception{
		
		return mybatisClient.executeDeleteDirect(strSQL, map, resultType);
	}

	/**
	 * <pre>
	 * 업데이트된 변경사항을 Commit한다. 
	 * </pre>
	 * 
	 * @throws Exception
	 */
	public void executeCommit() throws Exception{
		// This commits the single SqlSession shared by every call made through this handler.
		mybatisClient.executeCommit();
	}

	/**
	 * <pre>
	 * 업데이트된 변경사항을 rollback한다. 
	 * </pre>
	 * 
	 * @throws Exception
	 */
	public void executeRollback() throws Exception{
		mybatisClient.executeRollback();
	}
	
	/**
	 * sqlId is used as given, with no group prefix. Returns "sql" with '?' placeholders and
	 * "paramMapping", listed in the order of those placeholders.
	 */
	public Map getSql(String sqlId, Map<String, Object> map) throws Exception
    {
		@SuppressWarnings("rawtypes")
		Map			result	= new HashMap();

		String sql = mybatisClient.getSql(sqlId, map);
		@SuppressWarnings("rawtypes")
		List paramMapping = mybatisClient.getParamMapping(sqlId, map);
		
		result.put("sql", sql);
		result.put("paramMapping", paramMapping);
		
		return result;
    }


}
