/*
 * Sends a message map to one of three kinds of business handler, chosen by a one-letter type, and
 * returns the map that handler produces.
 */
package dlab.core.biz;

import dlab.core.config.ApplicationConfig;
import dlab.core.exception.SysException;
import dlab.core.service.SvcComponentProcessor;

import java.util.Map;

public class BizClient {
	
	/**
	 * 비즈니스 처리부 처리
	 * @param bizType S-Service, B-BaseBiz, C-Class 의 bean id 또는 class name
	 * @throws Exception
	 */
	public static Map<Object, Object> process(String bizType, String bizAppId, Map<Object, Object> msgMap) throws Exception {
		// A null type falls back to "B", the Spring bean lookup.
		if(bizType == null)
			bizType = "B";

		
		if("S".equals(bizType))
			msgMap = SvcComponentProcessor.process(bizAppId, msgMap);
		else if("B".equals(bizType)) {
			// bizAppId is a bean id here; a bean that is not a BaseBiz fails with
			// ClassCastException.
			BaseBiz biz = (BaseBiz)ApplicationConfig.getBean(bizAppId);
			msgMap = biz.process(msgMap);
		} else if("C".equals(bizType)) {
			// bizAppId is a class name here; a new instance is made by reflection on every call,
			// so the class needs an accessible no-argument constructor.
			BaseBiz biz = (BaseBiz)Class.forName(bizAppId).newInstance();
			msgMap = biz.process(msgMap);
		} else 
			throw new SysException("지원하지 않는 bizType: " + bizType);

		return msgMap;
	}
}
