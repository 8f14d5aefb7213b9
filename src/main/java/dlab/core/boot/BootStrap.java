/*
 * Resolves startup settings once, when the class is first initialized, and keeps them in static
 * fields that the rest of the application reads. Most settings come from a JVM system property
 * first and, failing that, from ConfigLoader under a "bootstart." key. A value found in the config
 * is then written back as a system property, so later readers see the same value. Instance id and
 * home are required, log home too; active mode and authorize type get defaults. The mode getters
 * and predicates turn the active-mode code into an environment label.
 */
package dlab.core.boot;

import dlab.core.config.ConfigLoader;
import dlab.core.costants.CoreConstants;
import dlab.core.util.LogUtil;
import dlab.core.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 시스템 구동시 초기 속성정보 설정
 *
 */
public class BootStrap  {
	
	private static final Logger log = LoggerFactory.getLogger(BootStrap.class);

	/**
	 * Every ConfigLoader key is built from this prefix, e.g. "bootstart.instance.id".
	 */
	private static final String PREFIX = "bootstart.";
	private static String bootFileName;
	private static String jndiName;
	private static String initialContextFactory;
	private static String providerUrl;
	private static String propertyType;
	private static String dbType;
	
	public static String dbConnectionType;
	public static String dbConnectionDriver;
	public static String dbConnectionUrl;
	public static String dbConnectionId;
	public static String dbConnectionPw;
	public static String dbConnectionClass;

	public static String DLAB_HOME;
	public static String DLAB_LOG_HOME;		
	public static String DLAB_CONFIG_HOME;		
	public static String ACTIVE_MODE;
	
	static boolean destory = false;
	private static String instanceId;
	private static String AUTHORIZE_TYPE;	

	static {
		// Runs at class initialization; if startBoot throws, the class fails to initialize and
		// every later use of BootStrap fails as well.
		startBoot();
	}
	
	public static void startBoot() {

		instanceId = System.getProperty("DLAB_INSTANCE_ID");
		LogUtil.sys("###############################################");
		LogUtil.sys("# Application init Start...");
		if(instanceId == null) {
			instanceId = ConfigLoader.getProperty(PREFIX + "instance.id");
			if(instanceId == null)
				throw new Error("DLAB INSTANCE ID IS NOT SETTED !!");
			// Written back so that code which reads the system property later gets the same id.
			System.setProperty("DLAB_INSTANCE_ID", instanceId);
		}

		DLAB_HOME = System.getProperty("DLAB_HOME");
		if(DLAB_HOME == null) {
			DLAB_HOME = ConfigLoader.getProperty(PREFIX + "app.home");
			if(DLAB_HOME == null)
				throw new Error("DLAB HOME IS NOT SETTED !!");
			System.setProperty("DLAB_HOME", DLAB_HOME);
		}

		DLAB_LOG_HOME = System.getProperty("DLAB_LOG_HOME");
		if(DLAB_LOG_HOME == null) {
			DLAB_LOG_HOME = ConfigLoader.getProperty(PREFIX + "app.log-home");
			if(DLAB_LOG_HOME == null)
				throw new Error("DLAB_LOG_HOME IS NOT SETTED !!");
			System.setProperty("DLAB_LOG_HOME", DLAB_LOG_HOME);
		}
		
		DLAB_CONFIG_HOME = System.getProperty("DLAB_CONFIG_HOME");
		if(DLAB_CONFIG_HOME == null) {
			DLAB_CONFIG_HOME = ConfigLoader.getProperty(PREFIX + "app.config-home");
			// Unlike the settings above, a missing config home is allowed: the field stays null
			// and no system property is set.
			if(DLAB_CONFIG_HOME != null)
				System.setProperty("DLAB_CONFIG_HOME", DLAB_CONFIG_HOME);
		}		

		ACTIVE_MODE = System.getProperty("ACTIVE_MODE");
		if(ACTIVE_MODE == null) {
			ACTIVE_MODE = ConfigLoader.getProperty(PREFIX + "app.active-mode");
			if(ACTIVE_MODE == null)
				ACTIVE_MODE = "R";
			System.setProperty("ACTIVE_MODE", ACTIVE_MODE);
		}

		AUTHORIZE_TYPE = System.getProperty("AUTHORIZE_TYPE");
		if(AUTHORIZE_TYPE == null) {
			AUTHORIZE_TYPE = ConfigLoader.getProperty(PREFIX + "app.authorize-type");
			if(AUTHORIZE_TYPE == null)
				AUTHORIZE_TYPE = "JWT";
			System.setProperty("AUTHORIZE_TYPE", AUTHORIZE_TYPE);
		}
		
		// These two are read only from ConfigLoader, with no system-property override, and either
		// may be null.
		propertyType = ConfigLoader.getProperty(PREFIX + "property.type");
		dbType = ConfigLoader.getProperty(PREFIX + CoreConstants.APP_DEFAULT_DB_TYPE);
		
		LogUtil.sys("# DLAB_HOME = " + DLAB_HOME);
		LogUtil.sys("# DLAB_LOG_HOME = " + DLAB_LOG_HOME);
		LogUtil.sys("# DLAB_CONFIG_HOME = " + DLAB_CONFIG_HOME);
		LogUtil.sys("# DLAB_INSTANCE_ID = " + instanceId);
		LogUtil.sys("# DLAB_ACTIVE_MODE = " + ACTIVE_MODE);
		LogUtil.sys("# propertyType = " + propertyType);
		LogUtil.sys("# dbType = " + dbType);
		LogUtil.sys("# AUTHORIZE_TYPE = " + AUTHORIZE_TYPE);
		LogUtil.sys("#################################");
}

	
	/**
	 * Reads a classpath resource through the context class loader into config. It returns false
	 * and only logs when the resource is absent, but a read failure is logged and rethrown.
	 */
	private static boolean loadProperties(Properties config, String bootFileName) throws IOException {
		boolean isLoad = false;
		
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(bootFileName);
		if(inputStream != null) {
			try {
				config.load(inputStream);
				isLoad = true;
			} catch(IOException e) {
				log.error(bootFileName + "파일을 로딩  중 오류가 발생하였습니다.", e);
				throw e;
			}
		} else {
			log.error(bootFileName + "파일을 클래스패스에서 찾을 수 없습니다.");
		}
		
		return isLoad;
	}
	

	private static String getPropertyFileName (String fileName) {
		// The suffix is added only when the name contains ".properties" nowhere. For example,
		// "boot" becomes "boot.properties", while "boot.properties.bak" is left as is.
		if(fileName.indexOf(".properties") == -1)
			fileName = fileName + ".properties";
		
		return fileName;
	}

	public static String getPropertyType() {
		return propertyType;
	}

	public static String getInstanceId() {
		return instanceId;
	}

	
	public static String getDefaultDbType() {
		return dbType;
	}

	public static String getActiveMode() {
		// Resolves again only when StringUtil.isEmpty reports the field empty, using the same
		// order and "R" default as startBoot.
		if(StringUtil.isEmpty(ACTIVE_MODE)) {
			ACTIVE_MODE = System.getProperty("ACTIVE_MODE");
			if(ACTIVE_MODE == null) {
				ACTIVE_MODE = ConfigLoader.getProperty(PREFIX + "app.active-mode");
				if(ACTIVE_MODE == null)
					ACTIVE_MODE = "R";
				System.setProperty("ACTIVE_MODE", ACTIVE_MODE);
			}
		}
		return ACTIVE_MODE;
	}

	public static String getAuthorizeType() {
		// Same lazy resolution as getActiveMode, with "JWT" as the default.
		if(StringUtil.isEmpty(AUTHORIZE_TYPE)) {
			AUTHORIZE_TYPE = System.getProperty("AUTHORIZE_TYPE");
			if(AUTHORIZE_TYPE == null) {
				AUTHORIZE_TYPE = ConfigLoader.getProperty(PREFIX + "app.authorize-type");
				if(AUTHORIZE_TYPE == null)
					AUTHORIZE_TYPE = "JWT";
				System.setProperty("AUTHORIZE_TYPE", AUTHORIZE_TYPE);
			}
		}
		return AUTHORIZE_TYPE;
	}
		

	public static boolean isRealMode() {
		return "R".equals(getActiveMode());
	}

	public static boolean isStgMode() {
		return "T".equals(getActiveMode());
	}

	public static boolean isDevMode() {
		return "D".equals(getActiveMode());
	}

	public static boolean isLocalMode() {
		return "L".equals(getActiveMode());
	}
	
	/**
	 * Maps mode codes to labels: "R" to "prd", "T" to "stg", "D" to "dev" and "L" to "local". Any
	 * other code gives an empty string.
	 */
	public static String getActiveModeStr() {
		if(isRealMode())
			return "prd";
		if(isStgMode())
			return "stg";
		if(isDevMode())
			return "dev";
		if(isLocalMode())
			return "local";
		
		return "";
	}
}
