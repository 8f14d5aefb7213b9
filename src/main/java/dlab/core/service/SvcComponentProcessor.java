/*
 * Runs a registered service by calling its components in sequence order, with each component
 * receiving the map the previous one returned. The service's component rows are first grouped by
 * sequence number into a component id plus a parameter map. Then, for each sequence from 1 to the
 * service's component count, the component is looked up, its parameters are put under the key
 * paramMap, and its one-Map-argument method is invoked through reflection.
 */
package dlab.core.service;

import dlab.core.exception.SysException;
import dlab.core.model.db.service.Component;
import dlab.core.model.db.service.ServiceComponent;
import dlab.core.model.db.service.ServiceInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SvcComponentProcessor {

	private static final Logger log = LoggerFactory.getLogger(SvcComponentProcessor.class);


	/**
	 * 서비스에 등록된 컴포넌트 수행
	 * 
	 * @param serviceId
	 * @param dataMap
	 * @return
	 */
	public static <K, V> Map<K, V> process(String serviceId, Map<K, V> dataMap) throws Exception {

		// 서비스 정보 유효성 검사
		ServiceInfo serviceInfo = SvcComponentManager.getService(serviceId);

		if (serviceInfo == null) {
			throw new SysException("서비스 정보를 찾을 수 없습니다.(SERVICE_ID=" + serviceId + ")");
		}

		// 서비스 컴포넌트 정보 수집
		Map<Integer, Pair<String, Map<String, String>>> serviceComponentParamMap = new HashMap<>();

		for (ServiceComponent serviceComponent : serviceInfo.getServiceComponentList()) {

			int componentSeq = serviceComponent.getComponentSeq();
			String componentId = serviceComponent.getComponentId();

			// Several rows can share one sequence; the first row seen fixes the component id for
			// that sequence, and later rows only add parameters.
			serviceComponentParamMap.computeIfAbsent(componentSeq, key -> {
				return Pair.of(componentId, new HashMap<>());
			});

			Map<String, String> paramMap = serviceComponentParamMap.get(componentSeq).getRight();
			
			String paramKey = serviceComponent.getComponentParamKey();
			String paramValue = serviceComponent.getComponentParamValue();
			if (paramValue != null && paramValue.isEmpty()) {
				
			}
			// If a parameter key repeats within one sequence, the last value wins.
			paramMap.put(paramKey, paramValue);
		}

		// 요청 데이터
		Map procMap = dataMap;

		// 수행할 컴포넌트 수
		int maxSeq = serviceInfo.getComponentCount();

		// 서비스는 순차적으로 처리
		for (int seq = 1;  seq <= maxSeq; seq++) {

			// Sequences with no rows are skipped without error; for example, with a count of 3 and
			// rows only for 1 and 3, sequence 2 is skipped. Rows numbered above the count never
			// run.
			Pair<String, Map<String, String>> pairComponentIdAndParams = serviceComponentParamMap.get(seq);

			if (pairComponentIdAndParams != null) {

				String componentId = pairComponentIdAndParams.getLeft();

				// 컴포넌트 정보 유효성 검사
				Component component = SvcComponentManager.getComponent(componentId);

				if (component == null) {
					throw new SysException("컴포넌트 정보를 찾을 수 없습니다.(COMPONENT_ID=" + componentId + ")");
				}

				// 컴포넌트 파라미터
				procMap.put("paramMap", pairComponentIdAndParams.getRight());
				

				// 서비스 컴포넌트 수행
				Object componentObject = component.getComponentClass();
				String componentMethodName = component.getMethodName();
				Method componentMethod = null;

				try {
					// This finds only a public method taking exactly one Map parameter, so an
					// overload with a different parameter type does not match.
					componentMethod = componentObject.getClass().getMethod(componentMethodName, Map.class);
				} catch (NoSuchMethodException | SecurityException e1) {
					throw new SysException("해당 메서드가 없습니다.(CLASS_NAME=" + component.getClassName() + "|METHOD_NAME=" + componentMethodName + ")");
				}

				if (log.isInfoEnabled()) {
					log.info("# 서비스 컴포넌트 수행: serviceId=" + serviceId + ", componentSeq=" + seq + ", componentId=" + componentId);
				}

				try {
					
					// 결과 적용
					procMap = (Map) componentMethod.invoke(componentObject, procMap);
					
				} catch (IllegalAccessException e2) {
					throw new SysException("해당 메서드 접근 불가.(CLASS_NAME=" + component.getClassName() + "|METHOD_NAME=" + componentMethodName + ")");
				} catch (InvocationTargetException e3) {
					
					// An exception thrown inside the component surfaces as itself, and an Error is
					// wrapped in a RuntimeException.
					Throwable cause = e3.getCause();
					
					if (cause != null) {
						
						if (cause instanceof Exception) {
							throw (Exception) cause;
						}
						else {
							throw new RuntimeException(cause);
						}
					}
					else {
						throw e3;
					}
				}
			}
		}

		// This is the map returned by the last component that ran, or the input map if no sequence
		// ran.
		return procMap;
	}
}
