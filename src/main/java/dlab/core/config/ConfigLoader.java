/*
 * Exposes Spring's Environment through static getters for string, int and boolean settings. The
 * constructor stores the injected Environment in a static field, so the getters work only once
 * Spring has built this component; before that the field is null and every getter fails.
 */
package dlab.core.config;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class ConfigLoader {
	private static Environment environment;
	
	public ConfigLoader(Environment env) {
		environment = env;
	}
	
	/**
	 * 설정 str Data를 구한다.
	 */
	public static String getProperty(String key) {
		return getProperty(key, null);
	}
	
	/**
	 * 설정 str Data를 구한다.
	 */
	public static String getProperty(String key, String defaultValue) {
		Object valueObj = environment.getProperty(key);
		if(valueObj != null) {
			return valueObj.toString();
		}
		return defaultValue;
	}
	
	/**
	 * 설정 int Data를 구한다.
	 */
	public static int getIntProperty(String key) {
		// getRequiredProperty throws IllegalStateException when the key is absent, unlike the
		// defaulting overload below.
		return environment.getRequiredProperty(key, Integer.class);
	}
	
	public static int getIntProperty(String key, int defaultValue) {
		return environment.getProperty(key, Integer.class, defaultValue);
	}
	
	/**
	 * 설정 Boolean Data를 구한다.
	 */
	public static boolean getBooleanProperty(String key) {
		return getBooleanProperty(key, null);
	}
	
	public static boolean getBooleanProperty(String key, String defaultValue) {
		String value = environment.getProperty(key, String.class);
		if(value == null) { value = defaultValue; }
		// Case-insensitive match: "Yes" gives true, while "1" or a missing key with a null default
		// gives false.
		if(value != null && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on") || value.equalsIgnoreCase("y") || 
				value.equalsIgnoreCase("t") || value.equalsIgnoreCase("yes"))) {
			return true;
		}
		return false;
	}
}
