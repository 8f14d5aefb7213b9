/*
 * Base for loaders that each hold one property group in two maps: propertyMap for group-wide
 * values and instancePropertyMap keyed by instance id and property id. Subclasses fill the maps in
 * load and in loadInstanceProperty. The lifecycle methods here only log. Typed getters parse the
 * stored string and fall back to the default for a missing or empty value. getInstanceProperty
 * loads an instance's values the first time that instance is asked for.
 */
package dlab.core.property;

import dlab.core.loader.Loader;
import dlab.core.util.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections4.map.MultiKeyMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PropertyLoader implements Loader {
    private static final Logger log = LoggerFactory.getLogger(PropertyLoader.class);


    /**
     * Must be set before init or load, because subclasses build file names or queries from it.
     */
    protected String propertyGroupId;



    /**
     * LinkedHashMap keeps properties in load order.
     */
    protected Map<String, String> propertyMap = new LinkedHashMap<String, String>();

    // multikey info property
    // instance 별 property 담는 멀티 키 맵 , 로딩 시( 갱신 ) 1회만 생성한다.
    protected MultiKeyMap<Object, Object> instancePropertyMap = new MultiKeyMap<>();


    public String getPropertyGroupId() {
        return propertyGroupId;
    }

    public void setPropertyGroupId(String propertyGroupId) {
        this.propertyGroupId = propertyGroupId;
    }

    public Map<String, String> getPropertyMap() {
        return propertyMap;
    }

    public void setPropertyMap(Map<String, String> propertyMap) {
        this.propertyMap = propertyMap;
    }

    @Override
    public void init() {
        if(log.isInfoEnabled()) log.info("init....");
    }

    @Override
    public void load() {
        if(log.isInfoEnabled()) log.info("### property loading start --------");
    }

    @Override
    public boolean reload(String key) {
        if(log.isInfoEnabled()) log.info("### property reloading start --------");
        return true;
    }

    @Override
    public void destroy() {
        if(log.isInfoEnabled()) log.info("### property destroied --------");
    }

    /**
     * 프로퍼티 키값으로 프로퍼티 값을 리턴한다.
     *
     * @param propertyId
     * @return
     */
    public String getProperty(String propertyId) {
        // Returns null when the id was never loaded.
        return propertyMap.get(propertyId);
    }

    /**
     * 프로퍼티 키값으로 프로퍼티 값을 리턴한다.
     *
     * @param propertyId
     * @param defaultValue
     * @return
     */
    public String getProperty(String propertyId, String defaultValue) {
        // A stored value that StringUtil.isEmpty rejects is treated the same as a missing one.
        if (StringUtil.isEmpty(propertyMap.get(propertyId))) {
            return defaultValue;
        }
        return propertyMap.get(propertyId);
    }

    /**
     * propertyGroupId is ignored because each loader holds a single group.
     */
    public String getProperty(String propertyGroupId, String propertyId, String defaultValue) {
        return getProperty(propertyId, defaultValue);
    }

    /**
     * 프로퍼티 ID 에 대한 정수값을 리턴한다.
     * @param propertyId
     * @param defaultValue
     * @return
     */
    public int getIntProperty(String propertyId, int defaultValue) {
        String propertyValue = propertyMap.get(propertyId);

        if (StringUtil.isEmpty(propertyValue)) {
            return defaultValue;
        }
            // Only an empty value gets the default; a non-numeric value such as "abc" throws
            // NumberFormatException.
            return Integer.parseInt(propertyValue);
    }

    /**
     * 프로퍼티 ID 에 대한 정수값을 리턴한다.
     *
     * @param propertyId
     * @param defaultValue
     * @return
     */
    public long getLongProperty(String propertyId, long defaultValue) {
        String propertyValue = propertyMap.get(propertyId);
        if (StringUtil.isEmpty(propertyValue)) {
            return defaultValue;
        } else {
            return Long.parseLong(propertyValue);
        }
    }

    /**
     * 프로퍼티 ID 에 대한 double값을 리턴한다.
     *
     * @param propertyId
     * @param defaultValue
     * @return
     */
    public double getDoubleProperty(String propertyId, double defaultValue) {
        String propertyValue = propertyMap.get(propertyId);
        if (StringUtil.isEmpty(propertyValue)) {
            return defaultValue;
        } else {
            return Double.parseDouble(propertyValue);
        }
    }

    public String getInstanceProperty(String propertyGroupId, String propertyId, String instanceId, String defaultValue) {
        // Scans every key for one whose first part is this instance id and loads that instance
        // only if none matches. If loading adds nothing, the scan and load repeat on every call.
        if(instancePropertyMap.keySet().stream().noneMatch(key -> key.getKey(0).equals(instanceId))) this.loadInstanceProperty(instanceId);
        // Cast to String because the map holds Object values; a missing pair gives null and then
        // the default.
        String propertyValue = (String) instancePropertyMap.get(instanceId, propertyId);
        if (StringUtil.isEmpty(propertyValue)) {
            return defaultValue;
        }
        return propertyValue;
    }

    /**
     * Does nothing here, so the lazy load in getInstanceProperty adds values only in subclasses
     * that override it.
     */
    public void loadInstanceProperty(String instanceId) {

    }
}
