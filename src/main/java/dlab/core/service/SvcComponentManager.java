/*
 * Keeps process-wide caches of service and component records, keyed by their ids and filled from
 * SvcComponentService on first use. Each static accessor calls getInstance(), which creates the
 * single instance under a lock and loads both maps until the initialize flag becomes true; after
 * that, lookups read the static maps directly. reload() refreshes all services and reloadService()
 * refreshes one id, while components load only during initialization.
 */
package dlab.core.service;

import dlab.core.config.ApplicationConfig;
import dlab.core.exception.SysException;
import dlab.core.model.db.service.ServiceInfo;
import dlab.core.service.db.service.SvcComponentService;
import dlab.core.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Lazy
@Component
public class SvcComponentManager {

	//----------------------------------------------------------------------
	//	상수 선언
	//----------------------------------------------------------------------

	private static final Logger log = LoggerFactory.getLogger(SvcComponentManager.class);

	/**
	 * The instance is built through the private constructor rather than by Spring, so this field
	 * can be unset; load() then fetches the bean by name.
	 */
	@Autowired
	private SvcComponentService svcComponentService;
	

	//----------------------------------------------------------------------
	//	변수 선언
	//----------------------------------------------------------------------

	// 서비스정보
	private static HashMap<String, Object> serviceMap = new LinkedHashMap<String, Object>();
	// 컴포넌트 정보
	private static HashMap<String, Object> componentMap = new LinkedHashMap<String, Object>();

	private static SvcComponentManager inst = null;
	private static Object lock = new Object();

	// 초기화
	private static volatile boolean initialize = false;


	//----------------------------------------------------------------------
	//	public 메소드 선언
	//----------------------------------------------------------------------

	private SvcComponentManager() {

	}

	/**
	 * If a load throws, initialize stays false and the next call retries, reusing the existing
	 * inst rather than replacing it.
	 */
	public static SvcComponentManager getInstance() {
		if (!initialize) {
			synchronized (lock) {
				if (inst == null) inst = new SvcComponentManager();
				inst.init();
			}
		}
		return inst;
	}

	public void init() {

		// 서비스, 컴포넌트 정보 로딩
		load();
	}

	private void load() {

		if (!initialize) {

			// svcComponentService가 주입되지 않은 경우 빈을 직접 조회
			if (this.svcComponentService == null) {
				this.svcComponentService = (SvcComponentService)ApplicationConfig.getBean("svcComponentService");
			}

			// 서비스 정보 로딩
			loadService(null);

			// 컴포넌트 정보 로딩
			loadComponent();

			// Set only after both loads finish, so a failure in either one leaves the cache marked
			// as not ready.
			initialize = true;
		}
	}

	private void loadService(String serviceId) {

		if (log.isInfoEnabled()) {
			log.info("##### 서비스 로딩 시작.. #####");
		}

		List<ServiceInfo> serviceList = this.svcComponentService.select(serviceId);
		
		if (serviceList != null) {

			// 서비스 정보 초기화
			if (serviceId == null) {
				// Only a full reload clears the map first. A single-id reload just overwrites the
				// entries that come back, so a service no longer returned for that id stays
				// cached. A null list keeps the old contents.
				serviceMap.clear();
			}
			
			for (ServiceInfo service : serviceList) {
				serviceMap.put(service.getServiceId(), service);
			}
		}

		if (log.isInfoEnabled()) {
			log.info("##### 서비스 로딩 완료.. #####");
		}
	}

	private void loadComponent() {

		if (log.isInfoEnabled()) {
			log.info("##### 컴포넌트 로딩 시작.. #####");
		}

		List<dlab.core.model.db.service.Component> componentList = this.svcComponentService.loadComponent();

		if (componentList != null) {

			// Cleared only when a list was returned, so a null result keeps the components loaded
			// earlier.
			componentMap.clear();
			
			for (dlab.core.model.db.service.Component component : componentList) {

				componentMap.put(component.getComponentId(), component);
			}
		}

		if (log.isInfoEnabled()) {
			log.info("##### 컴포넌트 로딩 완료.. #####");
		}
	}

	/**
	 * 서비스 조회
	 * 
	 * @param serviceId
	 * @return
	 */
	public static synchronized ServiceInfo getService(String serviceId) {
		getInstance();
		return (ServiceInfo) serviceMap.get(serviceId);
	}

	/**
	 * 컴포넌트 조회
	 * 
	 * @param componentId
	 * @return
	 */
	public static synchronized dlab.core.model.db.service.Component getComponent(String componentId) {
		getInstance();
		return (dlab.core.model.db.service.Component) componentMap.get(componentId);
	}

	/**
	 * <pre>
	 * 설명 : 서비스 상태를 확인한다.
	 * </pre>
	 * 
	 * @param serviceId
	 */
	public static void checkServiceStatus(String serviceId) {

		ServiceInfo service = getService(serviceId);
		String useYn = service == null ? null : service.getUseYn();

		// Passes only when useYn is exactly "Y"; an unknown id, a null service, or a value such as
		// "N" or "y" throws.
		if (!"Y".equals(useYn)) {
			throw new SysException("해당 " + serviceId + "서비스는 현재 중지된 상태입니다.");
		}
	}

	/**
	 * 서비스 리로딩
	 */
	public static synchronized void reload() {
		// Refreshes services only; the component map is left as loaded at initialization.
		getInstance().loadService(null);
	}

	/**
	 * 특정 서비스리로딩 
	 * @param serviceId
	 */
	public static synchronized void reloadService(String serviceId) {
		
		if (StringUtil.isEmpty(serviceId)) {
			throw new SysException("ServiceId is empty");
		}
		
		getInstance().loadService(serviceId);
	}



}
