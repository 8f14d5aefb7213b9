package dlab.core.property;

import dlab.core.boot.BootStrap;
import dlab.core.config.ApplicationConfig;
import dlab.core.exception.SysException;
import dlab.core.util.StringUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 프로퍼티 로딩 및 관리를 위한 클래스.
 * profile/프로퍼티ID를 이용다.
 */
@Component
public class PropertyManager {

    /**
     * Shared by all instances: maps a group id to its PropertyLoader, filled only for the db and
     * file property types.
     */
    private static Map<String, Object> propertyMap = new ConcurrentHashMap<String, Object>();

    Environment env;

    public PropertyManager(Environment env) {
        this.env = env;

        init();
    }
    private void init() {

    }

    /**
     * 프로퍼티 ID 에 대한 프로퍼티를 리턴한다.
     *
     * @param propertyGroupId
     * @param propertyId
     * @return
     */
    public static String getProperty(String propertyGroupId, String propertyId) {
        return getProperty(propertyGroupId, propertyId, null);
    }

    /**
     * 프로퍼티 ID 에 대한 프로퍼티를 리턴한다.
     *
     * @param propertyGroupId
     * @param propertyId
     * @param defaultValue
     * @return
     */
    public static String getProperty(String propertyGroupId, String propertyId, String defaultValue) {
        // Throws Error for an unknown property type and when a file group cannot be loaded.
        PropertyLoader loader = getPropertyLoader( propertyGroupId);
        return loader.getProperty(propertyGroupId, propertyId, defaultValue);
    }

    /**
     * 프로퍼티 ID 에 대한 정수값을 리턴한다.
     *
     * @param propertyGroupId
     * @param propertyId
     * @return int 값
     */
    public static int getIntProperty(String propertyGroupId, String propertyId) {
        // Missing and empty values both arrive here as null and raise SysException. Non-numeric
        // values throw NumberFormatException.
        String propertyValue = getProperty(propertyGroupId, propertyId, null);
        if (propertyValue == null) {
            throw new SysException("ERS00001",
                    propertyGroupId + " 그룹의 프로퍼티설정값없음:" + propertyId);
        } else {
            return Integer.parseInt(propertyValue);
        }
    }

    /**
     * 프로퍼티 ID 에 대한 정수값을 리턴한다.
     *
     * @param propertyGroupId
     * @param propertyId
     * @param defaultValue
     * @return
     */
    public static int getIntProperty(String propertyGroupId, String propertyId, int defaultValue) {
        String propertyValue = getProperty(propertyGroupId, propertyId, null);
        return StringUtil.isEmpty(propertyValue) ? defaultValue : Integer.parseInt(propertyValue);
    }

    /**
     * 프로퍼티 값을 boolean 값으로 반환한다. 프로퍼티가 없거나 값이 true,on,Y,yes 가 아닌 경우에는 false 를반환.
     *
     * @param propertyGroupId
     * @param propertyId
     * @return
     */
    public static boolean getBooleanProperty(String propertyGroupId, String propertyId) {
        return getBooleanProperty(propertyGroupId, propertyId, null);
    }

    /**
     * 프로퍼티 값을 boolean 값으로 반환한다. 프로퍼티가 없거나 값이 true,on,Y,yes 가 아닌 경우에는 false 를반환.
     *
     * @param propertyGroupId
     * @param propertyId
     * @param defaultValue
     * @return
     */
    public static boolean getBooleanProperty(String propertyGroupId, String propertyId, String defaultValue) {
        // The default value is parsed by the same rule. For example, default "N" gives false and
        // "Yes" gives true, while any other text, such as "1", is false.
        String propertyValue = getProperty(propertyGroupId, propertyId, defaultValue);
        if (StringUtil.isEmpty(propertyValue)) {
            return false;
        }
        if ((propertyValue.equalsIgnoreCase("true")) || (propertyValue.equalsIgnoreCase("on")) || (propertyValue.equalsIgnoreCase("y"))
                || (propertyValue.equalsIgnoreCase("yes"))) {
            return true;
        }
        return false;
    }

    /**
     * 프로퍼티 값을 배열 값으로 반환한다.
     *
     * @param propertyGroupId
     * @param propertyId
     * @param delimiter
     * @return String[]
     */
    public static String[] getProperties(String propertyGroupId, String propertyId, String delimiter) {
        String propertyValue = getProperty(propertyGroupId, propertyId);
        return StringUtil.toArray(propertyValue, delimiter);
    }

    /**
     * 프로퍼티 값을 배열 값으로 반환한다.
     *
     * @param propertyGroupId
     * @param propertyId
     * @param delimiter
     * @param defaultValues
     * @return
     */
    public static String[] getProperties(String propertyGroupId, String propertyId, String delimiter, String[] defaultValues) {
        // Returns defaultValues for any Exception from lookup or splitting. An Error from loading
        // still propagates.
        try {
            return getProperties(propertyGroupId, propertyId, delimiter);
        } catch (Exception e) { }

        return defaultValues;
    }

    /**
     * 프로퍼티 그룹아이디로  프로퍼티 로더를 조회한다.
     *   propertyType 따라서 다른 프로퍼티 로더를 반환한다.
     * @param propertyGroupId
     * @return
     */
    public static PropertyLoader getPropertyLoader(String propertyGroupId) {
        PropertyLoader loader = null;
        // Only db and file loaders are cached. For yml the bean is fetched from the context on
        // every call.
        if("db".equalsIgnoreCase(BootStrap.getPropertyType())
                || "file".equalsIgnoreCase(BootStrap.getPropertyType())) {
            loader = (PropertyLoader) propertyMap.get(propertyGroupId);
        }
        // Two first callers may each build a loader, and the later put replaces the earlier one.
        if (loader == null) {
            loader = loadPropertyLoader(propertyGroupId);
            if("db".equalsIgnoreCase(BootStrap.getPropertyType())
                    || "file".equalsIgnoreCase(BootStrap.getPropertyType())) {
                propertyMap.put(propertyGroupId, loader);
            }
        }
        return loader;
    }

    /**
     * 프로퍼티 그룹아이디로  프로퍼티 로더를 로드한다.
     *   propertyType 따라서 다른 프로퍼티 로더를 로딩한다.
     * @param propertyGroupId
     * @return
     */
    public static PropertyLoader loadPropertyLoader(String propertyGroupId) {
        PropertyLoader loader = null;
        if ("db".equalsIgnoreCase(BootStrap.getPropertyType())) {
            // Created with new, not through Spring, so its @Autowired field is not injected.
            loader = new DbPropertyLoader();
            loader.setPropertyGroupId(propertyGroupId);
            loader.init();
        } else if ("file".equalsIgnoreCase(BootStrap.getPropertyType())) {
            loader = new FilePropertyLoader();
            loader.setPropertyGroupId(propertyGroupId);
            loader.init();
        } else if("yml".equalsIgnoreCase(BootStrap.getPropertyType())) {
            loader = (PropertyLoader) ApplicationConfig.getBean("ymlPropertyLoader");
        } else {
            throw new Error("프로퍼티 타입 설정 오류");
        }
        return loader;
    }


    /**
     * 프로퍼티 데이터를 재로딩한다.
     *
     * @throws Exception
     */
    public static synchronized void reload() throws Exception {
        // Replaces each cached group with a freshly loaded loader, but callers holding the old
        // loader keep its old values. Putting existing keys while iterating a ConcurrentHashMap
        // does not throw.
        Iterator<String> iter = propertyMap.keySet().iterator();
        while (iter.hasNext()) {
            String propertyGroupId = iter.next();
            propertyMap.put(propertyGroupId, loadPropertyLoader(propertyGroupId));
        }
    }

    /**
     * Loads and caches the group even if it was never requested before.
     */
    public static synchronized void reloadGroup(String propertyGroupId) throws Exception {
        if(StringUtil.isNotEmpty(propertyGroupId)) {
            PropertyLoader loader = loadPropertyLoader(propertyGroupId);
            propertyMap.put(propertyGroupId, loader);
        }else {
            throw new SysException("propertyGroupId is Empty");
        }
    }

    public static String getInstanceProperty(String propertyGroupId, String propertyId, String instanceId) {
        return getInstanceProperty(propertyGroupId, propertyId, instanceId, null);
    }

    public static String getInstanceProperty(String propertyGroupId, String propertyId, String instanceId, String defaultValue) {
        PropertyLoader loader = getPropertyLoader(propertyGroupId);
        return loader.getInstanceProperty(propertyGroupId, propertyId, instanceId, defaultValue);
    }
}
