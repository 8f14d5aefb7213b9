/*
 * Read-only lookups of gateway configuration lists (gateways, mappings, systems, system instances
 * and listener-connector mappings), each fetched whole from the repository by a lazy Spring bean.
 */
package dlab.core.service.db.gateway;

import dlab.core.model.db.gateway.Gateway;
import dlab.core.model.db.gateway.GatewayMapping;
import dlab.core.model.db.gateway.GatewaySystem;
import dlab.core.model.db.gateway.ListenerConnectorMapping;
import dlab.core.model.db.gateway.SystemInstance;
import dlab.core.repository.db.gateway.GatewayRepository;
import dlab.core.service.db.DbService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class GatewayService implements DbService {
	
	/**
	 * Assigned once by constructor injection.
	 */
	private GatewayRepository gatewayRepository;
	
	public GatewayService(GatewayRepository gatewayRepository) {
		this.gatewayRepository = gatewayRepository;
	}

	/**
	 * The param is ignored because the repository call takes no arguments.
	 */
	public List<GatewayMapping> loadGatewayMappingList(Object param) {
		return gatewayRepository.loadGatewayMappingList();
	}
	
	/**
	 * Ignores param and returns the gateway list from the repository; the generic write methods
	 * below return false.
	 */
	@Override
	public List<Gateway> select(Object param) {
		return gatewayRepository.loadGatewayList();
	}

	@Override
	public Object selectOne(Object param) {
		return null;
	}

	@Override
	public boolean create(Object param) {
		return false;
	}

	@Override
	public boolean update(Object param) {
		return false;
	}

	@Override
	public boolean delete(Object param) {
		return false;
	}

	/**
	 * Makes the same repository call as loadGatewayMappingList, so both return the same result.
	 */
	public List<GatewayMapping> loadGatewayMapping(Object param) {
		return gatewayRepository.loadGatewayMappingList();
	}
	
	public List<GatewaySystem> loadGatewaySystem(Object param) {
		return gatewayRepository.loadGatewaySystem();
	}

	public List<SystemInstance> loadSystemInstance(Object param) {
		return gatewayRepository.loadSystemInstance();
	}

	public List<ListenerConnectorMapping> loadListenerConnectorMapping(Object param) {
		return gatewayRepository.loadListenerConnectorMappingList();
	}
	
}
