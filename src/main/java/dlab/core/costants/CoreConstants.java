/*
 * Shared string constants: configuration key names, business type codes and authorization type
 * values, which other classes read.
 */
package dlab.core.costants;

public class CoreConstants {
	/**
	 * Prefix string for startup configuration keys.
	 */
	public static final String STARTUP_CONFIG_PREFIX = "bootstart.";
	public static final String SYSTEM_HOME = "DLAB_HOME";
    public static final String SYSTEM_LOG_HOME = "DLAB_LOG_HOME";
    public static final String SYSTEM_CONFIG_HOME = "DLAB_CONFIG_HOME";
    public static final String ACTIVE_HOME = "ACTIVE_MODE";
    public static final String SYSTEM_AUTHORIZE_TYPE = "AUTHORIZE_TYPE";
    /**
     * Dotted key for the instance id; SYSTEM_INSTANCE_ID below holds the upper-case name
     * DLAB_INSTANCE_ID.
     */
    public static final String INSTANCE_ID = "instance.id";
    
    /**
     * Dotted app.* keys for home, log home, config home and active mode, next to the upper-case
     * names above.
     */
    public static final String APP_HOME = "app.home";
    public static final String APP_LOG_HOME = "app.log-home";
    public static final String APP_CONFIG_HOME = "app.config-home";
    public static final String APP_ACTIVE_MODE = "app.active-mode";
    public static final String APP_PROPERTY_TYPE = "property.type";
    public static final String SYSTEM_INSTANCE_ID = "DLAB_INSTANCE_ID";
    
    /**
     * These two database keys and KEY_CONTEXT lack final, unlike the other constants here.
     */
    public static String APP_DEFAULT_DB_TYPE = "app.default-db-type";
    public static String APP_DEFAULT_DB_POOL_TYPE = "app.default-db-pool-type";
    
    public static final String AUTHORIZE_TYPE = "app.authorize-type";
    
    public static String KEY_CONTEXT = "_$context";
    
    // BIZ_CODE
    public static final String BIZ_TYPE_S = "S"; //시스템
 	/**
 	 * Business type codes are single letters, with what each stands for in the trailing comments.
 	 */
 	public static final String BIZ_TYPE_B = "B"; //비즈니스
 	public static final String BIZ_TYPE_C = "C"; //Connector
 	public static final String BIZ_TYPE_R = "R"; //Restful
 	
 	// AUTHORIZE_TYPE
 	public static final String AUTHORIZE_TYPE_JWT = "JWT";
 	/**
 	 * The authorization type values JWT and SESSION.
 	 */
 	public static final String AUTHORIZE_TYPE_SESSION = "SESSION";
}
