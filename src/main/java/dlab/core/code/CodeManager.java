/*
 * Keeps code groups and their codes in a static in-memory map keyed by code group id, filled once
 * by a lazily created singleton. Groups load first, then each code is attached to its group by
 * language. The data comes either from two classpath XML files parsed with Digester rules or from
 * the code service bean. First creation, lookups and reload all synchronize on one lock, so reads
 * wait while a load runs.
 */
package dlab.core.code;

import dlab.core.boot.BootStrap;
import dlab.core.config.ApplicationConfig;
import dlab.core.model.db.code.Code;
import dlab.core.model.db.code.CodeGroup;
import dlab.core.service.db.code.CodeService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester3.Digester;
import org.apache.commons.digester3.binder.DigesterLoader;
import org.apache.commons.digester3.xmlrules.FromXmlRulesModule;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.ResourceUtils;
import org.xml.sax.SAXException;

@Component
public class CodeManager  {

	private static final Logger log = LoggerFactory.getLogger(CodeManager.class);
	
	private static HashMap<String, Object> codeGroupMap = new LinkedHashMap<>();
	private static volatile CodeManager instance = null;
	/**
	 * Set once a load finishes, even if an XML step only logged an error; reload clears it so that
	 * load runs again.
	 */
	private static boolean initalize = false;

	private static Object lock = new Object();
	private CodeService codeService;
	private static DigesterLoader digesterLoader;

	private CodeManager() {
	}

	public static CodeManager getInstance() {
		
		if(instance == null) {
			synchronized(lock) {
				if(instance == null) {
					// Assigned before load so that the getInstance calls made through getCodeGroup
					// during loading return this object instead of recursing.
					instance = new CodeManager();
					instance.load();
				}
			}
		}
		
		return instance;
	}

	private void init() {
		log.info("## CodeManager init...");
	}


	private void load() {
		if(initalize == false) {
			// loading
			if("yml".equalsIgnoreCase(BootStrap.getPropertyType()) 
					|| "file".equalsIgnoreCase(BootStrap.getPropertyType())
					) {

				digesterLoader = DigesterLoader.newLoader(new FromXmlRulesModule() {
					@Override
					protected void loadRules() {
						loadXMLRules(this.getClass().getResource("/META-INF/config/code/dlab-code-rule.xml"));
					}
				});
				// Groups must load before codes, because each code finds its group through the
				// map.
				loadXmlCodeGroup();
				loadXmlCode();

			} else {

				// Fetched from the application context on the first database load, then kept for
				// later reloads.
				if(codeService == null)
					codeService = (CodeService)ApplicationConfig.getBean("codeService");
				loadCodeGroup();
				loadCode();
				
			}
			
			initalize = true;
		}
	}

	@SuppressWarnings("unchecked")
	private void loadCodeGroup() {
		List<CodeGroup> groupList = codeService.loadCodeGroup();

		if(groupList != null) {
			// The map is cleared only when the service returns a list, so a null result leaves the
			// previous groups in place.
			codeGroupMap.clear();
			for(CodeGroup codeGroup : groupList) {
				codeGroupMap.put(codeGroup.getCodeGroupId(), codeGroup);
			}
		}
	}

	private void loadCode() {
		List<dlab.core.model.db.code.Code> codeList = codeService.select(null);

		if(codeList != null) {
			for(dlab.core.model.db.code.Code code : codeList) {
				CodeGroup codeGroup = getCodeGroup(code.getCodeGroupId());

				// A code whose group id has no loaded group is dropped without notice.
				if(codeGroup != null)
					codeGroup.put(code.getCodeLang(), code.getCode(), code.getCodeName());
			}
		}

		if (log.isInfoEnabled()) {
			log.info("codeGroup size:{}", codeGroupMap.size());
		}
	}


	@SuppressWarnings("unchecked")
	private void loadXmlCodeGroup() {

		Digester digester = digesterLoader.newDigester();
		List<CodeGroup> digesterList = new ArrayList<CodeGroup>();
		// The empty list is the root object: the rules add parsed entries to it, and parse returns
		// that same root.
		digester.push(digesterList);

		try {
			File input = ResourceUtils.getFile("classpath:META-INF/config/code/dlab-code-group.xml");
			List<CodeGroup> groupList = digester.parse(input);

			if(groupList != null) {
				codeGroupMap.clear();
				for(CodeGroup codeGroup : groupList) {
					codeGroupMap.put(codeGroup.getCodeGroupId(), codeGroup);
				}
			}

		} catch (IOException e) {
			// Read and parse failures are only logged, so load still marks itself done with
			// whatever the map holds.
			log.error("Trx(XML) 로딩오류:" + e.getMessage(), e);
		} catch (SAXException e) {
			log.error("Trx(XML) 파싱오류:" + e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private void loadXmlCode() {

		Digester digester = digesterLoader.newDigester();
		List<dlab.core.model.db.code.Code> digesterList = new ArrayList<dlab.core.model.db.code.Code>();
		digester.push(digesterList);

		try {
			File input = ResourceUtils.getFile("classpath:META-INF/config/code/dlab-code.xml");
			List<dlab.core.model.db.code.Code> codeList = digester.parse(input);

			if(codeList != null) {
				for(dlab.core.model.db.code.Code code : codeList) {
					CodeGroup codeGroup = getCodeGroup(code.getCodeGroupId());

					if(codeGroup != null)
						codeGroup.put(code.getCodeLang(), code.getCode(), code.getCodeName());
				}
			}

		} catch (IOException e) {
			log.error("Trx(XML) 로딩오류:" + e.getMessage(), e);
		} catch (SAXException e) {
			log.error("Trx(XML) 파싱오류:" + e.getMessage(), e);
		}
	}

	public CodeGroup getCodeGroup(String codeGroupId) {

		// reload 중에는 로딩이 끝날 때까지 기다린다.
		synchronized(lock) {
			// Going through getInstance means the first lookup triggers the initial load.
			return (CodeGroup)CodeManager.getInstance().getCodeGroupMap().get(codeGroupId);
		}
	}

	private HashMap<String, Object> getCodeGroupMap() {
		return codeGroupMap;
	}


	public String getCode(String codeGroupId, String code) {
		CodeGroup codeGroup = getCodeGroup(codeGroupId);
		if(codeGroup == null) return null;

		return codeGroup.getCode(code);

	}

	public Map<String, String> getCodeMap(String codeGroupId) {
		// Defaults the language to "KO".
		return getCodeMap(codeGroupId, "KO");
	}
	
	public Map<String, String> getCodeMap(String codeGroupId, String lang) {
		CodeGroup codeGroup = getCodeGroup(codeGroupId);
		if(codeGroup == null)
			return null;
		return codeGroup.getMap(lang);
	}

	public List<dlab.core.model.db.code.Code> getCodeListByCodeGroupId(String codeGroupId) {
		// Not served from the in-memory map: each call asks the code service directly.
		return ((CodeService)ApplicationConfig.getBean("codeService")).selectCodeListByCodeGroupId(codeGroupId);
	}

	/**
	 * 메모리상의 코드 정보 reloading
	 */
	public static void reload() {
		synchronized(lock) {
			// Clearing the flag lets load run again, while the held lock keeps readers waiting
			// until it finishes.
			initalize = false;
			CodeManager.getInstance().load();
		}
	}

}
