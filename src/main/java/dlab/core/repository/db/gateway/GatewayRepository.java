/*
 * Loads five gateway configuration tables in full: gateways, mapping rows joined to their gateway,
 * systems, system instances, and listener-to-connector mappings. Each load runs a fixed SELECT
 * with no bind parameters through the shared NamedParameterJdbcTemplate. It converts the rows with
 * one of five row mappers created in the constructor. The loads share no state beyond those
 * mappers, so they can be called in any order.
 */
package dlab.core.repository.db.gateway;

import dlab.core.model.db.gateway.Gateway;
import dlab.core.model.db.gateway.GatewayMapping;
import dlab.core.model.db.gateway.GatewaySystem;
import dlab.core.model.db.gateway.ListenerConnectorMapping;
import dlab.core.model.db.gateway.SystemInstance;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.EmptySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Lazy
/** Gateway 관련 DAO */
@Repository
public class GatewayRepository {
	
	/**
	 * Shared template that runs every query here; it is injected through the constructor.
	 */
	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	/**
	 * None of the mappers has fields, so one instance of each is reused for every row and call.
	 */
	private final GatewayMappingRowMapper gatewayMappingRowMapper;
	private final GatewayRowMapper gatewayRowMapper;
	private final GatewaySystemRowMapper gatewaySystemRowMapper;
	private final SystemInstanceRowMapper systemInstanceRowMapper;
	private final ListenerConnectorMappingRowMapper listenerConnectorMappingRowMapper;
	
	/** Gateway 목록 조회 SQL */
	private static final String LOAD_GATEWAY_SQL = "SELECT GW_ID                \r\n" + 
			"\t\t,GW_NAME         \r\n" + 
			"\t\t,GW_DESC         \r\n" + 
			"\t\t,GW_TYPE         \r\n" + 
			"\t\t,GROUP_COUNT     \r\n" + 
			"\t\t,WORKER_COUNT    \r\n" + 
			"\t\t,GW_PROPERTIES   \r\n" + 
			"\t\t,GW_APP_NAME     \r\n" + 
			"\t\t,GW_INITIALIZER  \r\n" + 
			"\t\t,GW_IN_HANDLER   \r\n" + 
			"\t\t,GW_OUT_HANDLER  \r\n" + 
			"\t\t,GW_ENCODER      \r\n" + 
			"\t\t,GW_DECODER      \r\n" + 
			"\t\t,IO_TYPE         \r\n" + 
			"\t\t,IO_PROTOCOL     \r\n" + 
			"\tFROM DF_GATEWAY      \r\n" + 
			"\tORDER BY GW_ID       "; 
	
	/** GatewayMapping 목록 조회 SQL */
	private static final String LOAD_GATEWAY_MAPPING_SQL = "SELECT                  \r\n" + 
			"\t\tM.ORG_ID, M.TRX_TYPE, M.IO_TYPE, G.GW_TYPE, \r\n" + 
			"\t\tM.REQ_RES_TYPE, G.GW_ID, G.GW_NAME, \r\n" + 
			"\t\tG.GROUP_COUNT,G.WORKER_COUNT, G.GW_PROPERTIES, \r\n" + 
			"\t\tG.GW_INITIALIZER, G.GW_IN_HANDLER, G.GW_OUT_HANDLER, \r\n" + 
			"\t\tG.GW_ENCODER, G.GW_DECODER, G.IO_PROTOCOL, \r\n" + 
			"\t\tG.GW_APP_NAME, G.IO_TYPE AS GW_IO_TYPE   \r\n" + 
			"\tFROM DF_GATEWAY_MAPPING M, DF_GATEWAY G       \r\n" + 
			"\tWHERE M.GW_ID = G.GW_ID  \r\n" + 
			"\tORDER BY M.ORG_ID, M.GW_ID, M.IO_TYPE  ";
	
	/** Gateway System 목록 조회 SQL */
	private static final String LOAD_GATEWAY_SYSTEM_SQL = "SELECT                  \r\n" + 
			"\t\tGW_ID, SYSTEM_ID, SYSTEM_IP, SYSTEM_PORT, SYSTEM_URI, \r\n" + 
			"\t\tRES_GW_ID, RES_SYSTEM_ID, STOP_YN \r\n" +
			"\tFROM DF_SYSTEM\r\n" + 
			"\tORDER BY GW_ID, SYSTEM_ID";
	
	/** System Instance 목록 조회 SQL */
	private static final String LOAD_SYSTEM_INSTANCE_SQL = "SELECT                  \r\n" + 
			"\t\tGW_ID, SYSTEM_ID, INSTANCE_ID \r\n" +
			"\tFROM DF_SYSTEM_INSTANCE\r\n" + 
			"\tORDER BY GW_ID, SYSTEM_ID, INSTANCE_ID ";
	
	/** ListenerConnector Mapping 목록 조회 SQL */
	private static final String LOAD_LISTENER_CONNECTOR_MAPPING_SQL = "SELECT \r\n" + 
			"\t\tLISTENER_GW_ID, LISTENER_SYSTEM_ID, IDENTIFIER, \r\n" +
			"\t\tCONNECTOR_GW_ID, CONNECTOR_SYSTEM_ID \r\n" +
			"\tFROM DF_LISTENER_CONNECTOR_MAPPING \r\n" + 
			"\tORDER BY LISTENER_GW_ID, LISTENER_SYSTEM_ID, IDENTIFIER ";
	
	/**
	 * Gateway - RowMapper 생성자
	 * @param namedParameterJdbcTemplate
	 */
	public GatewayRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate
			) {
		// Only the template comes from the container; the mappers are built here, so replacing one
		// means editing this constructor.
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
		this.gatewayMappingRowMapper = new GatewayMappingRowMapper();
		this.gatewayRowMapper = new GatewayRowMapper();
		this.gatewaySystemRowMapper = new GatewaySystemRowMapper();
		this.systemInstanceRowMapper = new SystemInstanceRowMapper();
		this.listenerConnectorMappingRowMapper = new ListenerConnectorMappingRowMapper();
	}

	/**
	 * Gateway List 조회 <br>
	 * @return Gateway 목록
	 */
	public List<Gateway> loadGatewayList() {
		// EmptySqlParameterSource satisfies the named-parameter API for a statement with no
		// placeholders.
		SqlParameterSource parameterSource = new EmptySqlParameterSource();
		// Rows come back sorted by GW_ID, and an empty DF_GATEWAY gives an empty list. The select
		// must keep every column GatewayRowMapper reads by name.
		return namedParameterJdbcTemplate.query(LOAD_GATEWAY_SQL, parameterSource, gatewayRowMapper);			
	}

	/**
	 * GatewayMapping List 조회 <br>
	 * @return GatewayMapping 목록
	 */
	public List<GatewayMapping> loadGatewayMappingList() {
		SqlParameterSource parameterSource = new EmptySqlParameterSource();
		// The comma join with M.GW_ID = G.GW_ID is an inner join, so a mapping whose GW_ID has no
		// DF_GATEWAY row is left out of the list. Results are ordered by ORG_ID, then GW_ID, then
		// the mapping's IO_TYPE.
		return namedParameterJdbcTemplate.query(LOAD_GATEWAY_MAPPING_SQL, parameterSource, gatewayMappingRowMapper);			
	}

	/**
	 * Gateway System List 조회 <br>
	 * @return GatewaySystem 목록
	 */
	public List<GatewaySystem> loadGatewaySystem() {
		SqlParameterSource parameterSource = new EmptySqlParameterSource();
		// Returns one GatewaySystem per DF_SYSTEM row, ordered by GW_ID then SYSTEM_ID; no filter
		// is applied, not even on STOP_YN.
		return namedParameterJdbcTemplate.query(LOAD_GATEWAY_SYSTEM_SQL, parameterSource, gatewaySystemRowMapper);			
	}

	/**
	 * SystemInstance List 조회 <br>
	 * @return SystemInstance 목록
	 */
	public List<SystemInstance> loadSystemInstance() {
		SqlParameterSource parameterSource = new EmptySqlParameterSource();
		// Ordered by GW_ID, SYSTEM_ID, INSTANCE_ID, which are the same leading keys as the system
		// list.
		return namedParameterJdbcTemplate.query(LOAD_SYSTEM_INSTANCE_SQL, parameterSource, systemInstanceRowMapper);			
	}

	/**
	 * Listener/Connector Mapping 목록 조회<br>
	 * @return ListenerConnectorMapping 목록
	 */
	public List<ListenerConnectorMapping> loadListenerConnectorMappingList() {
		SqlParameterSource parameterSource = new EmptySqlParameterSource();
		// Ordered by listener gateway, listener system and IDENTIFIER. Connector columns are read
		// as stored, with no join checking them against DF_SYSTEM.
		return namedParameterJdbcTemplate.query(LOAD_LISTENER_CONNECTOR_MAPPING_SQL, parameterSource, listenerConnectorMappingRowMapper);			
	}
}
