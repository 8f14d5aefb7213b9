/*
 * Fixed string values for locale, encoding, property group names, one code and a field pool id.
 */
package dlab.core.costants;

public class DefaultConstants {
	public static final String LOCALE_KO = "KO";
	public static final String ENCODE_UTF8 = "UTF-8";
	
	/**
	 * Property group names, all lower case, one of them with an underscore.
	 */
	public static final String PROPERTY_DEFAULT = "default";
    public static final String PROPERTY_GATEWAY = "gateway";
	public static final String PROPERTY_MANAGEMENT = "management";
    public static final String PROPERTY_WASCONFIG = "was_config";
    public static final String PROPERTY_WEBCONFIG = "web_config";
    public static final String PROPERTY_QUEUE = "queue";
    
    public static final String PROPERTY_ORG = "org";
    
    public static final String CODE_FRM20001 = "FRM20001";
    
    /**
     * The value is FIELD_POOL_ORG, without the constant's _ID suffix.
     */
    public static final String FIELD_POOL_ORG_ID = "FIELD_POOL_ORG";
}
