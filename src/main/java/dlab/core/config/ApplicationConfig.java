/*
 * Spring configuration that scans its own package and also gives static lookups of beans by name,
 * by type, or a bean's type by name, for code that cannot be injected. Spring passes the running
 * context to setApplicationContext, which stores it in a static field used by every lookup. If a
 * lookup runs before that, getContext builds a new annotation context from this class and keeps
 * it.
 */
package dlab.core.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
@ComponentScan
public class ApplicationConfig implements ApplicationContextAware {
	private static final Logger log = LoggerFactory.getLogger(ApplicationConfig.class);
	
	@Autowired
    private Environment env;
	
	/**
	 * Static so the static lookup methods can reach it; once set, later lookups reuse it.
	 */
	private static ApplicationContext _context;
	
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Replaces any context that getContext built earlier.
		_context = applicationContext;
		if(log.isInfoEnabled()) log.info("### ApplicationConfig setApplicationContext...");
	}
	
	public static Object getBean(String name) {
		return getContext().getBean( name );
	}
	
	public static Class<?> getType(String name) {
		return getContext().getType( name );
	}
	
	public static <T> T getBean(final Class<T> requiredType) {
		return getContext().getBean( requiredType );
	}
	
	private static BeanFactory getContext() {
		if (_context == null) _context = new AnnotationConfigApplicationContext( ApplicationConfig.class );
		return _context;
	}
	
	/**
	 * Returns null when the key has no property.
	 */
	public Object getEnvironment(String key) {
		return env.getProperty( key );
	}
}
