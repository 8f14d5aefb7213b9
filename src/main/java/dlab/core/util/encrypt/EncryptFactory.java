/*
 * Singleton factory that builds the configured BaseCrypto. getCrypto reads ENCRYPT_CLASS_NAME from
 * the default property group and instantiates that class, or asks ApplicationConfig for a bean
 * when the name is empty. The getCryptoClass methods pick the class explicitly.
 */
package dlab.core.util.encrypt;

import dlab.core.config.ApplicationConfig;
import dlab.core.property.PropertyManager;
import dlab.core.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encrypter 인스턴스를 가져오는 팩토리 클래스<br> 
 * property 정보를 로딩하여 구현된 클래스정보를 읽어온다.
 * 구현 클래스를 지정하지 않을 경우 default 구현클래스는 DefaultCrypto 클래스이다.
 *
 */
public class EncryptFactory {
	private static final Logger log = LoggerFactory.getLogger(EncryptFactory.class);

	private static Object monitor = new Object();
	
	/**
	 * Created when the class loads, so getInstance returns this same object.
	 */
	private static EncryptFactory instance = new EncryptFactory();
	
	public static synchronized EncryptFactory getInstance() {
		if(instance == null) {
			synchronized(monitor) {
				instance = new EncryptFactory();
			}
		}
		return instance;
	}

	public BaseCrypto getCrypto() throws Exception {
		BaseCrypto crypto = null;
		
		String className = PropertyManager.getProperty("default", "ENCRYPT_CLASS_NAME", "dlab.core.util.encrypt.DefaultCrypto");
		if(log.isInfoEnabled()) log.info("Encrypt Class [" + className + "]");
		if (StringUtil.isEmpty(className)) {
			crypto = ApplicationConfig.getBean(BaseCrypto.class);
		}
		else {
			// Each call creates a new instance, and the class needs an accessible no-argument
			// constructor and must extend BaseCrypto.
			crypto = (BaseCrypto)Class.forName(className).newInstance();
		}
		
		return crypto;
	}

	public BaseCrypto getCryptoClass(Class<? extends BaseCrypto> clazz) {
		return ApplicationConfig.getBean(clazz);
	}

	public BaseCrypto getCryptoClass(String clazz) throws Exception {
		// An empty name gives null instead of an instance.
		if (StringUtil.isNotEmpty(clazz))
			return (BaseCrypto)Class.forName(clazz).newInstance();
		else
			return null;
	}
}
