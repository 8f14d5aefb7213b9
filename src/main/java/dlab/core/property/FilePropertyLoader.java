/*
 * Loads a property group from a .properties resource whose name depends on run mode. Outside real
 * mode it first tries the name with the active mode added and then falls back to the plain name;
 * in real mode it tries only the plain name. Group files fill propertyMap. loadInstanceProperty
 * reads a group_instance file into instancePropertyMap under that instance id. A file that cannot
 * be found or read raises an Error.
 */
package dlab.core.property;

import dlab.core.boot.BootStrap;
import dlab.core.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * ymlPropertyLoader 아님..
 */
@Component
public class FilePropertyLoader extends PropertyLoader {
    private static final Logger log = LoggerFactory.getLogger(FilePropertyLoader.class);
    private static final String CLASSPATH_PREFIX = "classpath:";
    private static final String PROPERTIES_PREFIX = "properties/";
    private static final String FILE_PREFIX = "file://";
    @Override
    public void init() {
        if(log.isInfoEnabled()) log.info("# File PropertyLoader init....");
        load();
    }

    @Override
    public void load() {
        if(log.isInfoEnabled()) log.info("# File PropertyLoader load : " + propertyGroupId);
        // For group "app" this passes "classpath:properties/app"; getPropertyFileName then adds
        // the suffix.
        loadProperties(CLASSPATH_PREFIX + PROPERTIES_PREFIX +  propertyGroupId, null);
    }

    /**
     * A non-empty instanceId sends the entries to instancePropertyMap; otherwise they go to
     * propertyMap.
     */
    public void loadProperties(String propertyGroupId, String instanceId) {
        Properties config = new Properties();

        // Outside real mode with active mode "dev", "classpath:properties/app" becomes
        // "classpath:properties/app.dev.properties".
        String propertyFileName = getPropertyFileName( propertyGroupId, true);

        boolean isLoad = false;

        try {

            isLoad = loadPropertyFile(config, propertyFileName);

            // The fallback to the plain ".properties" name is tried only outside real mode,
            // because in real mode the first attempt already used it.
            if ((!isLoad) && (!BootStrap.isRealMode())) {
                if(log.isInfoEnabled())  log.info("## {} propertyGroup file loading 재설정", propertyGroupId);
                propertyFileName = getPropertyFileName( propertyGroupId, false);
                isLoad = loadPropertyFile(config, propertyFileName);
            }

            if (!isLoad) {
                // Error rather than Exception, so callers that catch Exception do not stop it and
                // it reaches the code that asked for the group.
                throw new Error(propertyFileName + " 프로퍼티 로딩 시 오류가 발생하였습니다.");
            }

            if(StringUtil.isNotEmpty(instanceId)) {
                for (Map.Entry<Object, Object> entry : config.entrySet()) {
                    // Keys and values are stored through toString; a key already present for this
                    // instance is overwritten.
                    instancePropertyMap.put(instanceId, entry.getKey().toString(), entry.getValue().toString());
                }
            } else {
                for (Map.Entry<Object, Object> entry : config.entrySet()) {
                    propertyMap.put(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        } catch (IOException e) {
            // A read failure is turned into the same Error as a missing file.
            throw new Error(propertyFileName + " 프로퍼티 로딩 시 오류가 발생하였습니다.");
        }

    }

    public static boolean loadPropertyFile(Properties properties, String fileName) throws IOException {
        boolean isLoad = false;

        InputStream inputStream = null;

        if(log.isInfoEnabled()) log.info("## {} property file loading..", fileName);

        try {
            if (fileName.startsWith(CLASSPATH_PREFIX)) {
                inputStream =
                        Thread.currentThread().getContextClassLoader()
                                .getResourceAsStream(fileName.substring(CLASSPATH_PREFIX.length()));
            } else if (fileName.startsWith(FILE_PREFIX)) {
                inputStream = new FileInputStream(new File(fileName.substring(FILE_PREFIX.length())));
            } else {
                inputStream = new FileInputStream(new File(fileName));
            }
            if (inputStream != null) {
                try {
                    properties.load(inputStream);
                    isLoad = true;
                } catch (IOException e) {
                    log.error(fileName + "파일을 로딩  중 오류가 발생하였습니다.", e);
                    throw e;
                }
            } else {
                log.error(fileName + "파일을 클래스패스에서 찾을 수 없습니다.");
            }
        } finally {
            // Closed in finally so the stream is released even when load throws.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return isLoad;
    }

    /**
     * Adds the suffix unless the name already contains it. With activeModeCheck false, "app"
     * becomes "app.properties", while "app.properties" stays unchanged.
     */
    private static String getPropertyFileName(String fileName, boolean activeModeCheck) {
        String modeStr = null;
        if ((!BootStrap.isRealMode()) && (activeModeCheck)) {
            modeStr = "." + BootStrap.getActiveModeStr() + ".properties";
        } else {
            modeStr = ".properties";
        }
        if (fileName.indexOf(modeStr) == -1) {
            fileName = fileName + modeStr;
        }
        return fileName;
    }

    @Override
    public void loadInstanceProperty(String instanceId) {
        if(log.isInfoEnabled())  log.info("# File PropertyLoader wasProperty load : " + propertyGroupId + "_" + instanceId);
        // For instance "node1" of group "app" this reads "classpath:properties/app_node1" plus the
        // mode suffix.
        loadProperties(CLASSPATH_PREFIX + PROPERTIES_PREFIX + propertyGroupId + "_" + instanceId, instanceId);
    }
}
