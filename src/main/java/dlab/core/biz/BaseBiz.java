/*
 * Template for business handlers: process passes the map through a pre-step, then through either
 * the subclass's execute or executeProxy, then through a post-step. executeProxy runs only outside
 * real mode, and only for classes named in the BIZ_PROXY_LIST property.
 */
package dlab.core.biz;

import dlab.core.boot.BootStrap;
import dlab.core.property.PropertyManager;
import dlab.core.util.StringUtil;

import java.util.Arrays;
import java.util.Map;

public abstract class BaseBiz {

	/**
	 * @param msgMap - 입력데이터 
	 * @throws Exception
	 */
	public Map<Object, Object> process(Map<Object, Object> msgMap) throws Exception
	{
		msgMap = proExecute(msgMap);
		
		// 개발서버인경우 프록시모드 (지정된 BIZ만)
		if(!BootStrap.isRealMode() && bizProxyMode())
			msgMap = executeProxy(msgMap);
		else
			msgMap = execute(msgMap);
		
		msgMap = postExecute(msgMap);
		return msgMap;
	}

	protected Map<Object, Object> proExecute(Map<Object, Object> msgMap) throws Exception {
		return msgMap;
	}

	protected abstract Map<Object, Object> execute(Map<Object, Object> msgMap) throws Exception;
	
	protected Map<Object, Object> postExecute(Map<Object, Object> msgMap) throws Exception {
		return msgMap;
	}

	/**
	 * The default returns the input unchanged, so a proxy-listed class that does not override this
	 * skips execute entirely.
	 */
	protected Map<Object, Object> executeProxy(Map<Object, Object> msgMap) {
		return msgMap;
	}

	/**
	 * 처리부가 프록시모드인지 여부
	 */
	public boolean bizProxyMode() {

		String proxyBizList = PropertyManager.getProperty("default", "BIZ_PROXY_LIST" , "");
		// The list is split on runs of characters other than letters, digits, underscore and $, so
		// "OrderBiz, UserBiz" matches a class whose simple name is OrderBiz.
		if(StringUtil.isNotEmpty(proxyBizList) 
				&& Arrays.asList(proxyBizList.split("[^\\w$]+")).contains(getClass().getSimpleName()))
			return true;

		return false;
	}

}
