package dlab.core.jdbc.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.ibatis.builder.StaticSqlSource;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.mapping.ResultMapping;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * JDBC(Mybatis) 호출유틸 
 * </pre>
 *
 *
 */
@Lazy
@Repository
public class MybatisClient {
	
	//--DB Info
	private SqlSession sqlSession;
	
	//직접한 Query를 그대로 입력할때 대체할 sqlstatement의 이름을 관리
	private Map<String, String> clsMap  = new ConcurrentHashMap<String, String>();

	public MybatisClient(SqlSession sqlSession) {
		this.sqlSession = sqlSession;
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 결과를 반환한다. 
	 * </pre>
	 * 
	 * @param 	sqlId		SQL
	 * @param 	map		데이터
	 * @return 	List
	 * @throws	Exception
	 */
	@SuppressWarnings("rawtypes")
	public List<Map<String, Object>> executeQuery(String sqlId, Map<String, Object> map) throws Exception {
		// This returns an empty list, not null, when no rows match.
		return sqlSession.selectList(sqlId, map);
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 결과값 1건만 반환한다. 
	 * </pre>
	 * 
	 * @param 	sqlId		SQL
	 * @param 	map		데이터
	 * @return 	Map
	 * @throws	Exception
	 */
	@SuppressWarnings("rawtypes")
	public Map<String, Object> executeQueryOne(String sqlId, Map<String, Object> map) throws Exception {
			
		// This returns null when no row matches. MyBatis throws when more than one row comes back.
		return sqlSession.selectOne(sqlId, map);
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 Update된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	sqlId		SQL
	 * @param 	map		데이터
	 * @return 	int
	 * @throws	Exception
	 */
	@SuppressWarnings("rawtypes")
	public int executeUpdate(String sqlId, Map<String, Object> map) throws Exception{

		return sqlSession.update(sqlId, map);
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 등록된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	sqlId		SQL
	 * @param 	map		데이터
	 * @return 	int
	 * @throws	Exception
	 */
	@SuppressWarnings("rawtypes")
	public int executeInsert(String sqlId, Map<String, Object> map) throws Exception{

		return sqlSession.insert(sqlId, map);
	}

	/**
	 * <pre>
	 * 지정된 SQL문을 실행하고 삭제된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	sqlId		SQL
	 * @param 	map		데이터
	 * @return 	int
	 * @throws	Exception
	 */
	@SuppressWarnings("rawtypes")
	public int executeDelete(String sqlId, Map<String, Object> map) throws Exception{

		return sqlSession.delete(sqlId, map);
	}

	/**
	 * <pre>
	 * 지정된 SQL문(건수 반환 SQL - Select Count)을 실행하고 반환받은 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	sqlId		SQL
	 * @param 	map		데이터
	 * @return 	int
	 * @throws	Exception
	 */
	@SuppressWarnings("rawtypes")
	public int executeQueryCount(String sqlId, Map<String, Object> map) throws Exception{

		//건수를 받아서 반환함(Select Count)은 조회건수를 return함.
		return sqlSession.selectOne(sqlId, map);
	}



	/**
	 * <pre>
	 * 전송받은 SQL문을 실행하고 등록된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	strSQL 	SQL
	 * @param 	map 			데이터
	 * @param 	resultType 	결과 타입
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes"})
	public int executeInsertDirect(String strSQL, Map<Object, Object> map, Class resultType) throws Exception{		
		
		// The cache key is the exact SQL text. Text differing only in spacing or case registers
		// another statement.
		String sqlName = clsMap.get(strSQL);
		if(sqlName == null)
			sqlName = addStatement(strSQL, resultType);
		
		return sqlSession.insert(sqlName, map);
	}

	/**
	 * <pre>
	 * 전송받은 SQL문을 실행하고 변경된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	strSQL 	SQL
	 * @param 	map 			데이터
	 * @param 	resultType 	결과 타입
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes"})
	public int executeUpdateDirect(String strSQL, Map<Object, Object> map, Class resultType) throws Exception{		
		
		String sqlName = clsMap.get(strSQL);
		if(sqlName == null)
			sqlName = addStatement(strSQL, resultType);
		
		return sqlSession.update(sqlName, map);
	}

	/**
	 * <pre>
	 * 전송받은 SQL문을 실행하고 삭제된 건수를 반환한다. 
	 * </pre>
	 * 
	 * @param 	strSQL 	SQL
	 * @param 	map 			데이터
	 * @param 	resultType 	결과 타입
	 * @return	int
	 * @throws	Exception
	 */
	@SuppressWarnings({ "rawtypes" })
	public int executeDeleteDirect(String strSQL, Map<Object, Object> map, Class resultType) throws Exception{
		
		String sqlName = clsMap.get(strSQL);
		if(sqlName == null)
			sqlName = addStatement(strSQL, resultType);
		
		return sqlSession.delete(sqlName, map);
	}

	/**
	 * <pre>
	 * 업데이트된 변경사항을 Commit한다. 
	 * </pre>
	 * 
	 * @throws Exception
	 */
	public void executeCommit() throws Exception{
		sqlSession.commit();
	}

	/**
	 * <pre>
	 * 업데이트된 변경사항을 rollback한다. 
	 * </pre>
	 * 
	 * @throws Exception
	 */
	public void executeRollback() throws Exception{
		sqlSession.rollback();

	}

	/**
	 * <pre>
	 * SQL문을 분석하여 Mybatis Statement를 생성한다. 
	 * </pre>
	 * 
	 * @param 	strSQL 	SQL
	 * @param 	resultType 	결과 타입
	 * @return	String sqlName	생성된 sql문의 이름
	 */
	@SuppressWarnings({ "rawtypes", "unchecked"})
	private synchronized String addStatement(String strSQL, Class resultType){
		
		// The new name is the current cache size. The first SQL is named "0" and the second "1".
		// Names stay unique only because each call adds one entry and the method is synchronized.
		// Configuration rejects an id that is already registered.
		int iMapCount = clsMap.size();	
		String sqlName = ""+iMapCount;
		Configuration           clsConfig = sqlSession.getConfiguration();
		// StaticSqlSource keeps the text unparsed and with no parameter mappings. #{} markers are
		// not expanded, and no map value is bound to a '?'.
		SqlSource               clsSS     = new StaticSqlSource(clsConfig, strSQL);
		List<ResultMap>         clsRML    = new ArrayList();
		List<ResultMapping>     clsRFL    = new ArrayList();
		String                  sResId    = "";
		
		// The result map has an empty id and no explicit mappings, so returned columns are
		// auto-mapped onto resultType.
		ResultMap rs = new ResultMap.Builder(clsConfig, sResId, resultType, clsRFL).build();	
		
		clsRML.add(rs);
       
		// Every statement built here is declared as SELECT, even when it is later run through
		// insert, update or delete.
		MappedStatement         clsMs     = new MappedStatement.Builder(clsConfig, sqlName, clsSS, SqlCommandType.SELECT).resultMaps(clsRML).build();
		
		clsConfig.addMappedStatement(clsMs);
		
		// The SQL is cached only after registration succeeds, so a failure above leaves clsMap
		// unchanged and the SQL is retried on the next call.
		clsMap.put(strSQL, sqlName);
		
		return sqlName;
	}
	
	public String getSql(String sqlId, Map<String, Object> map)
    {
		// sqlId must be the full "namespace.id". An id that was never registered makes
		// Configuration throw.
		MappedStatement mappedStatement = sqlSession.getConfiguration().getMappedStatement(sqlId);
		// Dynamic tags are evaluated against map first. The result holds '?' placeholders, not
		// values.
		return mappedStatement.getBoundSql(map).getSql();
    }
	
	public List<ParameterMapping> getParamMapping(String sqlId, Map<String, Object> map)
    {
		MappedStatement mappedStatement = sqlSession.getConfiguration().getMappedStatement(sqlId);
		
		// The mappings follow the order of the '?' placeholders returned by getSql for the same
		// map.
		return mappedStatement.getBoundSql(map).getParameterMappings();
    }
}
