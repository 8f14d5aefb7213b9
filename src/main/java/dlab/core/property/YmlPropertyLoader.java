/*
 * Reads properties through ConfigLoader by joining group, property and optional instance ids into
 * dotted keys. init logs and calls load, which logs the inherited propertyGroupId and hands it to
 * loadProperties.
 */
package dlab.core.property;

import dlab.core.config.ConfigLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class YmlPropertyLoader extends PropertyLoader {
    private static final Logger log = LoggerFactory.getLogger(YmlPropertyLoader.class);

    @Override
    public void init() {
        if(log.isInfoEnabled()) log.info("# yml-File PropertyLoader init....");
        load();
    }

    @Override
    public void load() {
        // The level check skips building the concatenated message when info logging is off.
        if(log.isInfoEnabled()) log.info("# yml-File PropertyLoader load : " + propertyGroupId);
        loadProperties(propertyGroupId);
    }

    public void loadProperties(String propertyGroupId) {

    }

    @Override
    public String getProperty(String propertyGroupId, String propertyId, String defaultValue) {
        // Builds the key as group.property, so "db" and "url" look up "db.url", with defaultValue
        // passed on to ConfigLoader.
        return ConfigLoader.getProperty(propertyGroupId+"."+propertyId, defaultValue);
    }

    @Override
    public String getInstanceProperty(String propertyGroupId, String propertyId, String instanceId, String defaultValue) {
        // The instance id becomes a third key segment, so "db", "url" and "primary" look up
        // "db.url.primary".
        return ConfigLoader.getProperty(propertyGroupId+"."+propertyId+"."+instanceId, defaultValue);
    }
}
