/*
 * Loads service definitions and their ordered component steps from the DF_SERVICE,
 * DF_SERVICE_COMPONENT and DF_COMPONENT tables through a NamedParameterJdbcTemplate, choosing the
 * SQL text by the database type that DbTypeUtil reports. Static maps keyed "oracle", "maria" and
 * "mysql" hold the query text for each dialect. getServiceList runs one service query and one
 * service-component query, then attaches to each service the components whose service id matches.
 * componentList returns the component catalogue.
 */
package dlab.core.repository.db.service;

import dlab.core.jdbc.util.DbTypeUtil;
import dlab.core.model.db.service.Component;
import dlab.core.model.db.service.ServiceComponent;
import dlab.core.model.db.service.ServiceInfo;
import dlab.core.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.EmptySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class ServiceRepository {
	/**
	 * Each map is keyed by the string DbTypeUtil.getDbType() returns; the lookup gives null for
	 * any type other than the three keys filled in the static block.
	 */
	private static HashMap<String, String> LOAD_SQL_MAP = new LinkedHashMap<>();
	private static HashMap<String, String> LOAD_SERVICE_COMPONENT_SQL_MAP = new LinkedHashMap<>();
	private static HashMap<String, String> LOAD_COMPONENT_SQL_MAP = new LinkedHashMap<>();	
	private static HashMap<String, String> RELOAD_SERVICE_SQL_MAP = new LinkedHashMap<>();	
	private static HashMap<String, String> RELOAD_SERVICE_COMPONENT_SQL_MAP = new LinkedHashMap<>();
	
	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	private final ServiceRowMapper serviceRowMapper;
	private final ServiceComponentRowMapper serviceComponentRowMapper;
	private final ComponentRowMapper componentRowMapper;
	
	/**
	 * COMPONENT_COUNT is the highest COMPONENT_SEQ for the service, not a row count: sequences 1,
	 * 2 and 5 give 5. A service with no component rows gets SQL NULL here, since MAX over no rows
	 * is NULL.
	 */
	private static final String LOAD_SERVICE_SQL_ORACLE = 
			"SELECT ds.SERVICE_ID,    \n" + 
			"       ds.SERVICE_NAME,  \n" + 
			"       ds.SERVICE_DESC,  \n" + 
			"       ds.WORK_SPACE_ID, \n" + 
			"       ds.USE_YN,        \n" + 
			"       ds.LOGIN_YN,      \n" +
			"       (SELECT MAX(COMPONENT_SEQ) FROM DF_SERVICE_COMPONENT WHERE SERVICE_ID = ds.SERVICE_ID) AS COMPONENT_COUNT \n" +
			"FROM DF_SERVICE ds       \n" + 
			"WHERE USE_YN = :useYn";	
	
	private static final String LOAD_SERVICE_SQL_MARIA = 
			"SELECT ds.SERVICE_ID,    \n" + 
			"       ds.SERVICE_NAME,  \n" + 
			"       ds.SERVICE_DESC,  \n" + 
			"       ds.WORK_SPACE_ID, \n" + 
			"       ds.USE_YN,        \n" + 
			"       ds.LOGIN_YN,       \n" +
			"       (SELECT MAX(COMPONENT_SEQ) FROM DF_SERVICE_COMPONENT WHERE SERVICE_ID = ds.SERVICE_ID) AS COMPONENT_COUNT \n" +
			"FROM DF_SERVICE ds       \n" + 
			"WHERE USE_YN = :useYn";
	
	/**
	 * No WHERE clause, so every row of DF_COMPONENT is returned.
	 */
	private static final String LOAD_COMPONENT_SQL_ORACLE = 
			"SELECT  COMPONENT_ID,    \n"
			+ "      COMPONENT_NAME,  \n"
			+ "      COMPONENT_DESC,  \n"
			+ "      CLASS_NAME,      \n"
			+ "      METHOD_NAME      \n"
			+ "FROM DF_COMPONENT        \n";
		
	private static final String LOAD_COMPONENT_SQL_MARIA = 
			"SELECT  COMPONENT_ID,    \n"
			+ "      COMPONENT_NAME,  \n"
			+ "      COMPONENT_DESC,  \n"
			+ "      CLASS_NAME,      \n"
			+ "      METHOD_NAME      \n"
			+ "FROM DF_COMPONENT        \n";	

	/**
	 * Rows for every service come back in one result, sorted by COMPONENT_SEQ. getServiceList
	 * keeps this order when it splits the rows per service, so each service's list ends up in
	 * sequence order.
	 */
	private static final String LOAD_SERVICE_COMPONENT_SQL_ORACLE = 
			"SELECT   SERVICE_ID,            \n" + 
			"       COMPONENT_ID,          \n" + 
			"       COMPONENT_PARAM_KEY,   \n" + 
			"       COMPONENT_PARAM_VALUE, \n" + 
			"       EXECUTION_CONDITION,   \n" + 
			"       COMPONENT_SEQ          \n" + 
			"FROM DF_SERVICE_COMPONENT     \n" + 
			"ORDER BY COMPONENT_SEQ ";
	
	private static final String LOAD_SERVICE_COMPONENT_SQL_MARIA = 
			"SELECT  SERVICE_ID,            \n" + 
			"       COMPONENT_ID,          \n" + 
			"       COMPONENT_PARAM_KEY,   \n" + 
			"       COMPONENT_PARAM_VALUE, \n" + 
			"       EXECUTION_CONDITION,   \n" + 
			"       COMPONENT_SEQ          \n" + 
			"FROM DF_SERVICE_COMPONENT     \n" + 
			"ORDER BY COMPONENT_SEQ ";
	
	/**
	 * Reload filters on both the id and USE_YN. A service that exists but is not marked 'Y' yields
	 * an empty list rather than a disabled entry.
	 */
	private static final String RELOAD_SERVICE_SQL_ORACLE = 
			"SELECT ds.SERVICE_ID,    \n" + 
			"       ds.SERVICE_NAME,  \n" + 
			"       ds.SERVICE_DESC,  \n" + 
			"       ds.WORK_SPACE_ID, \n" + 
			"       ds.USE_YN,        \n" + 
			"       ds.LOGIN_YN,      \n" +
			"       (SELECT MAX(COMPONENT_SEQ) FROM DF_SERVICE_COMPONENT WHERE SERVICE_ID = ds.SERVICE_ID) AS COMPONENT_COUNT \n" +  
			"FROM DF_SERVICE ds       \n" + 
			"WHERE SERVICE_ID = :serviceId AND USE_YN = :useYn";	
	
	private static final String RELOAD_SERVICE_SQL_MARIA = 
			"SELECT ds.SERVICE_ID,    \n" + 
			"       ds.SERVICE_NAME,  \n" + 
			"       ds.SERVICE_DESC,  \n" + 
			"       ds.WORK_SPACE_ID, \n" + 
			"       ds.USE_YN,        \n" + 
			"       ds.LOGIN_YN,       \n" + 
			"       (SELECT MAX(COMPONENT_SEQ) FROM DF_SERVICE_COMPONENT WHERE SERVICE_ID = ds.SERVICE_ID) AS COMPONENT_COUNT \n" +
			"FROM DF_SERVICE ds       \n" + 
			"WHERE SERVICE_ID = :serviceId AND USE_YN = :useYn";   
	
	/**
	 * Same columns and order as the full load, restricted to one service id.
	 */
	private static final String RELOAD_SERVICE_COMPONENT_SQL_ORACLE = 
			"SELECT   SERVICE_ID,            \n" + 
			"       COMPONENT_ID,          \n" + 
			"       COMPONENT_PARAM_KEY,   \n" + 
			"       COMPONENT_PARAM_VALUE, \n" + 
			"       EXECUTION_CONDITION,   \n" + 
			"       COMPONENT_SEQ          \n" + 
			"FROM DF_SERVICE_COMPONENT     \n" + 
			"WHERE SERVICE_ID = :serviceId \n" + 
			"ORDER BY COMPONENT_SEQ ";
	
	private static final String RELOAD_SERVICE_COMPONENT_SQL_MARIA = 
			"SELECT  SERVICE_ID,            \n" + 
			"       COMPONENT_ID,          \n" + 
			"       COMPONENT_PARAM_KEY,   \n" + 
			"       COMPONENT_PARAM_VALUE, \n" + 
			"       EXECUTION_CONDITION,   \n" + 
			"       COMPONENT_SEQ          \n" + 
			"FROM DF_SERVICE_COMPONENT     \n" + 
			"WHERE SERVICE_ID = :serviceId \n" + 
			"ORDER BY COMPONENT_SEQ ";    
	
	static {
		// MySQL reuses the MariaDB text for every query.
		LOAD_SQL_MAP.put("oracle", LOAD_SERVICE_SQL_ORACLE);
		LOAD_SQL_MAP.put("maria", LOAD_SERVICE_SQL_MARIA);
		LOAD_SQL_MAP.put("mysql", LOAD_SERVICE_SQL_MARIA);		
		
		LOAD_COMPONENT_SQL_MAP.put("oracle", LOAD_COMPONENT_SQL_ORACLE);
		LOAD_COMPONENT_SQL_MAP.put("maria", LOAD_COMPONENT_SQL_MARIA);
		LOAD_COMPONENT_SQL_MAP.put("mysql", LOAD_COMPONENT_SQL_MARIA);		
		
		LOAD_SERVICE_COMPONENT_SQL_MAP.put("oracle", LOAD_SERVICE_COMPONENT_SQL_ORACLE);
		LOAD_SERVICE_COMPONENT_SQL_MAP.put("maria", LOAD_SERVICE_COMPONENT_SQL_MARIA);
		LOAD_SERVICE_COMPONENT_SQL_MAP.put("mysql", LOAD_SERVICE_COMPONENT_SQL_MARIA);		
		
		RELOAD_SERVICE_SQL_MAP.put("oracle", RELOAD_SERVICE_SQL_ORACLE);
		RELOAD_SERVICE_SQL_MAP.put("maria", RELOAD_SERVICE_SQL_MARIA);
		RELOAD_SERVICE_SQL_MAP.put("mysql", RELOAD_SERVICE_SQL_MARIA);		
		
		RELOAD_SERVICE_COMPONENT_SQL_MAP.put("oracle", RELOAD_SERVICE_COMPONENT_SQL_ORACLE);
		RELOAD_SERVICE_COMPONENT_SQL_MAP.put("maria", RELOAD_SERVICE_COMPONENT_SQL_MARIA);
		RELOAD_SERVICE_COMPONENT_SQL_MAP.put("mysql", RELOAD_SERVICE_COMPONENT_SQL_MARIA);
	}

	
	/**
	 * The row mappers are built here once, held in final fields and reused for every query.
	 */
	public ServiceRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
		this.serviceRowMapper = new ServiceRowMapper();
		this.serviceComponentRowMapper = new ServiceComponentRowMapper();
		this.componentRowMapper = new ComponentRowMapper();
	}
	
	/**
	 * With a null param, loads every in-use service; otherwise param is turned into a service id
	 * and only that service is reloaded. Either way the result is a list whose entries carry their
	 * component lists.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<ServiceInfo> getServiceList(Object param) {
		
		// Both branches below overwrite these initial values.
		String svcSql			= "";
		String svcCompoSql	= "";
		
		SqlParameterSource parameterSource 	= null;
		SqlParameterSource parameterSource2 = null;
				
		if(param == null) {
			svcSql   = LOAD_SQL_MAP.get(DbTypeUtil.getDbType());
			parameterSource =  new MapSqlParameterSource().addValue("useYn", "Y");
			
			// The full component query has no placeholders, so it needs no parameter values.
			svcCompoSql   = LOAD_SERVICE_COMPONENT_SQL_MAP.get(DbTypeUtil.getDbType());
			parameterSource2 =  new EmptySqlParameterSource();
		}else {
			svcSql   = RELOAD_SERVICE_SQL_MAP.get(DbTypeUtil.getDbType());
			// The id is bound to both the service query and the component query, so the two
			// results refer to the same service.
			parameterSource =  new MapSqlParameterSource().addValue("serviceId", StringUtil.getString(param));
			((MapSqlParameterSource)parameterSource).addValue("useYn", "Y");
		
			svcCompoSql   = RELOAD_SERVICE_COMPONENT_SQL_MAP.get(DbTypeUtil.getDbType());
			parameterSource2 =  new MapSqlParameterSource();
			((MapSqlParameterSource)parameterSource2).addValue("serviceId", StringUtil.getString(param));			
		}
		
		// Two separate queries instead of a join; services and their components are matched in
		// memory below.
		List<ServiceInfo> serviceList  = namedParameterJdbcTemplate.query(svcSql, parameterSource, serviceRowMapper);
		List<ServiceComponent> svcCompoList = namedParameterJdbcTemplate.query(svcCompoSql, parameterSource2, serviceComponentRowMapper);
			
		// A nested scan: every service walks the whole component list, so the work grows with
		// services times component rows. Example: rows (A, seq 1), (B, seq 1), (A, seq 2) give A
		// the list [seq 1, seq 2] and B [seq 1].
		if(serviceList != null) {
			for(ServiceInfo service : serviceList) {
				List<ServiceComponent> list = new ArrayList(); 
				for(ServiceComponent seviceComponent : svcCompoList) {
					if(service.getServiceId().equals(seviceComponent.getServiceId())) {
						list.add(seviceComponent);
					}
				}
				// A service with no matching rows still gets an empty list, not null. Component
				// rows whose service was not loaded, such as rows for services not marked 'Y', are
				// attached to nothing.
				service.setServiceComponentList(list);
			}
		}

		
		return serviceList;
	}
	
	/**
	 * Returns the whole component catalogue mapped by ComponentRowMapper.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<Component> componentList() {
		String sql   = LOAD_COMPONENT_SQL_MAP.get(DbTypeUtil.getDbType());
		// The query has no placeholders, so an empty parameter map is passed.
		SqlParameterSource parameterSource =  new MapSqlParameterSource();
		
		return namedParameterJdbcTemplate.query(sql, parameterSource, componentRowMapper);
	}
	
	
}
