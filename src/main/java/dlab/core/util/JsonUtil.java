/*
 * Static helpers built around one shared Jackson ObjectMapper that ignores unknown JSON
 * properties. They parse JSON into trees, typed objects or maps, and write maps or objects back
 * out as JSON. Every helper reads the static field directly, so all share one configuration.
 * Failures are handled per method: checked exceptions propagate, become null or false, or become a
 * SysException.
 */
package dlab.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import dlab.core.exception.SysException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.configurationprocessor.json.JSONObject;

public class JsonUtil {
    private static final Logger log = LoggerFactory.getLogger(JsonUtil.class);
    /**
     * Built once when the class loads; changing its settings changes every helper's behaviour.
     */
    private static ObjectMapper objectMapper = getDefaultObjectMapper();
    private static Object monitor = new Object();

    private static ObjectMapper getDefaultObjectMapper() {
        ObjectMapper defaultObjectMapper = new ObjectMapper();
        // Without this, a JSON field with no matching Java property would make readValue and
        // treeToValue throw instead of skipping it.
        defaultObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return defaultObjectMapper;
    }

    public static ObjectMapper getObjectMapper() {
        // The field is already set at class load, so this normally just returns it; the locked
        // branch rebuilds it only when it is null.
        if ( objectMapper == null ) {
            synchronized (monitor) {
                objectMapper = getDefaultObjectMapper();
            }
        }
        return objectMapper;
    }

    public static JsonNode parse(String jsonString) throws IOException {
        return objectMapper.readTree(jsonString);
    }

    public static <T> T getObjectFromJsonNode(JsonNode node, Class<T> clazz) throws JsonProcessingException {
        return objectMapper.treeToValue(node, clazz);
    }

    public static <T> T getObjectFromJsonString(String jsonString, Class<T> clazz) {
        T result = null;
        try {
            result = objectMapper.readValue(jsonString, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Map<String, Object> getMapFromJsonObject(JSONObject obj) throws IOException {
        // Round-trips through the JSONObject's text, so nested objects come back as Jackson's
        // default maps and lists.
        return objectMapper.readValue(obj.toString(), HashMap.class);
    }

    public static String getJsonStringFromMap( Map<Object,Object> map, boolean pretty )  {
        String jsonString = null;
        try {
            if ( pretty ) {
                jsonString = objectMapper.writerWithDefaultPrettyPrinter()
                        .writeValueAsString(map);
            } else {
                jsonString = objectMapper.writeValueAsString(map);
            }
            return jsonString;
        } catch (JsonProcessingException e) {
            log.error("" , e);
            // Writing failures become an unchecked SysException, so callers need no try block.
            throw new SysException("ERS30002" , "JsonProcessingException");
        }
    }

    public static String getJsonStringFromObject(Object object) throws JsonProcessingException {
        return objectMapper.writeValueAsString(object);
    }

    public static void main (String[] args){
        getObjectMapper();
        Map<Object,Object> map = new HashMap<>();
        map.put("AAA" , "123" );
        map.put("BBB" , "456" );
        map.put("CCC" , "789" );
        // HashMap iteration order is not fixed, so the three keys may print in any order.
        System.out.println(getJsonStringFromMap(map,true));

    }

    public static boolean isValidJson(String jsonStr) {
        boolean valid = true;
        try {
            objectMapper.readTree(jsonStr);
        } catch(JsonProcessingException e){
            // Only a parse or mapping error gives false; the parsed tree itself is discarded.
            valid = false;
        }

        return valid;
    }

}
