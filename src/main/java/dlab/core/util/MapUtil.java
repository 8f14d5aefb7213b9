/*
 * Static helpers for loosely typed parameter maps: camelCase key renaming, INFO logging, shallow
 * cloning, creation of maps carrying a Context under CoreConstants.KEY_CONTEXT, and dot-separated
 * path lookups. toCamelCase uses isStringUpperCase to pick each key's form. getRecursiveStr,
 * getRecursiveMap and setRecursiveMap all split a key such as a.b.c on dots and walk nested maps
 * one segment at a time, and only setRecursiveMap creates missing levels.
 */
package dlab.core.util;

import dlab.core.context.Context;
import dlab.core.costants.CoreConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Map 을 처리하기 위한 유틸 클래스
 */
public class MapUtil {

	private static final Logger log = LoggerFactory.getLogger(MapUtil.class);
	/**
	 * Map 의 key 를 CamelCase 로 변환한다. item_select => itemSelect
	 */
	@SuppressWarnings("unchecked")
	public static Map<Object, Object> toCamelCase(Map<Object, Object> map) throws Exception {
		// The input map is left unchanged and results go into a new HashMap, so key order is not
		// kept.
		Map<Object, Object> camelMap = new HashMap<>();

		if(log.isInfoEnabled()){
			log.info("==================toCamelCase Start==================");
			log.info("map : " + map);
		}
		// Every key is renamed the same way: one with an underscore goes through JdbcUtils
		// (ITEM_SELECT becomes itemSelect), an all-uppercase one is lowercased (ITEMSELECT becomes
		// itemselect), and any other is kept.
		for (Object object : map.keySet()) {
			String key = object.toString();
			if (map.get(key) instanceof List) {
				// List values must be ArrayLists of String-keyed maps, and the keys of each item
				// are renamed one level deep.
				ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) map.get(key);
				ArrayList<Map<String, Object>> camelList = new ArrayList<>();
				for (Map<String, Object> item : list) {
					Map<String, Object> camelItem = new HashMap<>();
					for (String itemKey : item.keySet()) {
						if (itemKey.indexOf("_") == -1) {
							if (isStringUpperCase(itemKey)) {
								camelItem.put(itemKey.toLowerCase(), item.get(itemKey));
							} else {
								camelItem.put(itemKey, item.get(itemKey));
							}
						} else {
							camelItem.put(JdbcUtils.convertUnderscoreNameToPropertyName(itemKey), item.get(itemKey));
						}
					}
					camelList.add(camelItem);
				}
				if (key.indexOf("_") == -1) {
					if (isStringUpperCase(key)) {
						camelMap.put(key.toLowerCase(), camelList);
					} else {
						camelMap.put(key, camelList);
					}
				} else {
					camelMap.put(JdbcUtils.convertUnderscoreNameToPropertyName(key), camelList);
				}
				continue;
			}
			if (map.get(key) instanceof Map) {
				// Map values must be HashMaps, and only their own keys are renamed, one level
				// deep.
				Map<String, Object> item = (HashMap<String, Object>) map.get(key);
				Map<String, Object> camelItem = new HashMap<>();
				for (String itemKey : item.keySet()) {
					if (itemKey.indexOf("_") == -1) {
						if (isStringUpperCase(itemKey)) {
							camelItem.put(itemKey.toLowerCase(), item.get(itemKey));
						} else {
							camelItem.put(itemKey, item.get(itemKey));
						}
					} else {
						camelItem.put(JdbcUtils.convertUnderscoreNameToPropertyName(itemKey), item.get(itemKey));
					}
				}
				if (key.indexOf("_") == -1) {
					if (isStringUpperCase(key)) {
						camelMap.put(key.toLowerCase(), camelItem);
					} else {
						camelMap.put(key, camelItem);
					}
				} else {
					camelMap.put(JdbcUtils.convertUnderscoreNameToPropertyName(key), camelItem);
				}
				continue;
			}
			// Any other value, null included, is kept under the renamed key.
			if (key.indexOf("_") == -1) {
				if (isStringUpperCase(key)) {
					camelMap.put(key.toLowerCase(), map.get(key));
				} else {
					camelMap.put(key, map.get(key));
				}
			} else {
				camelMap.put(JdbcUtils.convertUnderscoreNameToPropertyName(key), map.get(key));
			}
		}
		if(log.isInfoEnabled()){
			log.info("camelMap : " + camelMap);
			log.info("==================toCamelCase End==================");
		}
		return camelMap;
	}

	/**
	 * 문자열이 대문자로 구성되어 있는지를 확인한다.
	 *
	 * @param str
	 * @return
	 */
	public static boolean isStringUpperCase(String str) {
		// An empty string gives true, and any character that is not uppercase, digits included,
		// gives false, so ITEM1 gives false.
		char[] charArr = str.toCharArray();
		for (int i = 0; i < charArr.length; i++) {
			if (!Character.isUpperCase(charArr[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Map 정보를 출력한다.
	 * @param map
	 */
	@SuppressWarnings("unchecked")
	public static void toLog(final Map<?, ?> map) {
		// Returns before touching the map when INFO logging is off.
		if(!log.isInfoEnabled()) return;
		log.info("=================== Map To Log ===================");
		// Only String and List values are printed; in a list, map elements print one key : value
		// line per entry and String elements print as they are.
		map.forEach((k, v) -> {
			if(v instanceof String){
				log.info(k + " : " + v);
			}else if(v instanceof List){
				List<String> strList = new ArrayList<String>();
				List<?> list = (List<?>)v;
				strList.add(k + " : {");
				int blankLength = ((String)k).length() + 5;
				for(int i = 0; i < list.size(); i++){
					if(list.get(i) instanceof Map){
						Map<String, Object> m = (Map<String, Object>)list.get(i);

						for(String key : m.keySet()){
							strList.add(key + " : " + m.get(key) + ",");
						}
					}else if(list.get(i) instanceof String){
						strList.add((String)list.get(i));
					}
				}
				strList.add("}");
				for(String str : strList){
					log.info(str);
				}
			}

		});
		log.info("==================================================");
	}


	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> cloneMap(Map<K, V> map) {
		Objects.requireNonNull(map);

		// HashMaps, LinkedHashMap included, use their own shallow clone, which keeps the runtime
		// class.
		if (map instanceof HashMap) {
			return (Map<K, V>)((HashMap<K, V>) map).clone();
		}

		// Other Cloneable maps call a public clone method by reflection, and checked failures are
		// wrapped in a RuntimeException.
		if (map instanceof Cloneable) {
			try {
				return (Map<K, V>)map.getClass().getMethod("clone").invoke(map);
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		throw new IllegalArgumentException(map.getClass().getName() + " is not implemented Cloneable.");
	}

	/**
	 * Each call stores a new Context, so maps made here never share one.
	 */
	public static Map<Object, Object> createMapWithContext() {
		Map<Object,Object> map = new HashMap<>();
		map.put(CoreConstants.KEY_CONTEXT, new Context());
		return map;
	}

	@SuppressWarnings("rawtypes")
	public static <T extends Map> Map<Object,Object> createMapWithContext(Class<T> clazz) {
		try {
			// The class needs a no-argument constructor reachable by reflection, and failures are
			// wrapped in a RuntimeException.
			Map<Object,Object> map = clazz.getDeclaredConstructor().newInstance();
			map.put(CoreConstants.KEY_CONTEXT, new Context());
			return map;
		} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	public static Context getContext(Map<?,?> map) {
		// A null map, or one without the entry, gives null.
		if(map == null) return null;

		return (Context)map.get(CoreConstants.KEY_CONTEXT);
	}

	public static String getStr(Map<?,?> map, String key) {
		// The map must not be null, and non-String values give their toString form.
		Object value = map.get(key);
		if(value == null) return null;

		if(value instanceof String) return (String)value;

		return value.toString();
	}

	public static boolean isEmpty(Map<?,?> map) {
		return map == null || map.isEmpty();
	}

	/**
	 * 점(.)으로 구분된 key 경로를 따라 값을 찾아 문자열로 리턴한다.
	 *
	 * @param map
	 * @param key
	 * @return
	 */
	public static String getRecursiveStr(Map<?,?> map, String key) {

		Object value = null;
		Map<?,?> recursiveMap = null;

		if (StringUtil.isNotEmpty(key)) {
			// A key made only of dots splits into no segments and returns null below.
			Object[] fields = key.split("[.]");

			if (log.isInfoEnabled()) {
				log.info("## fields count : {}", +fields.length);
			}

			if (fields.length > 1) {
				recursiveMap = map;
				// For a.b.c this reads map.get(a), then get(b), and at i == fields.length - 2
				// reads c and stops; a missing intermediate map returns null, but a missing final
				// value gives an empty string.
				for (int i = 0; i < fields.length; i++) {
					recursiveMap = (Map<?, ?>) recursiveMap.get(fields[i]);
					if (recursiveMap == null) {
						if (log.isInfoEnabled()) {
							log.info("## recursiveMap null : fieldKey=[{}]", fields[i]);
						}
						return null;
					}
					if (i == fields.length - 2) {
						// last
						value = recursiveMap.get(fields[i + 1]);
						break;
					}
				}
			} else if (fields.length == 1) {
				// A single segment looks up the whole key, so a. looks up a. itself.
				value = map.get(key);
			} else {
				return null;
			}
		}

		// A key that StringUtil.isNotEmpty rejects, or a missing value, gives an empty string, and
		// any other value gives its toString form.
		if(value == null) return "";
		if(value instanceof String) return (String)value;

		return value.toString();
	}


	/**
	 * 기존의 map value 가운데 해당 key 에 맞는 값을 map 형태로 get
	 *
	 * @param map
	 * @param key
	 * @return
	 */
	public static Map<?,?> getRecursiveMap(Map<?,?> map, String key) {
		Map<?,?> recursiveMap = null;

		if (StringUtil.isNotEmpty(key)) {
			Object[] fields = key.split("[.]");

			if (log.isInfoEnabled()) {
				log.info("## fields count : {}", +fields.length);
			}

			if (fields.length > 1) {
				recursiveMap = map;
				for (int i = 0; i < fields.length; i++) {
					// Here the last segment must also be a Map, so a.b returns map.get(a).get(b),
					// or null at the first missing level.
					recursiveMap = (Map<?, ?>) recursiveMap.get(fields[i]);
					if (recursiveMap == null) {
						return  recursiveMap;
					}
				}
			} else if (fields.length == 1) {
				recursiveMap = (Map<?,?>)map.get(key);
			} else {
				return null;
			}
		}

		return recursiveMap;
	}

	/**
	 * 점(.)으로 구분된 key 경로에 없는 하위 map 을 생성하고 마지막 map 을 리턴한다.
	 *
	 * @param map
	 * @param fieldKey
	 * @return
	 */
	public static Map<Object,Object> setRecursiveMap(Map<?,?> map, String fieldKey) {
		Map<Object,Object> recursiveMap = null;

		if (StringUtil.isNotEmpty(fieldKey)) {
			Object[] fields = fieldKey.split("[.]");

			if (log.isInfoEnabled()) {
				log.info("## fields count : {}", + fields.length);
			}

			if (fields.length > 1) {
				recursiveMap = (Map<Object,Object>)map;
				Map<?,?> childMap = null;
				for (int i = 0; i < fields.length; i++) {
					// 최소한 하위 2depth 존재
					childMap = (Map<?, ?>) recursiveMap.get(fields[i]);

					// Missing levels get a new LinkedHashMap and existing ones are reused, so
					// map2.map3.map4 on the demo map adds map2={map3={map4={}}} and returns the
					// innermost empty map.
					if (childMap == null) {
						recursiveMap.put(fields[i], new LinkedHashMap<>());
						recursiveMap = (Map<Object, Object>) recursiveMap.get(fields[i]);
					} else {
						recursiveMap = (Map<Object, Object>) childMap;
					}
				}
			} else if (fields.length == 1) {
				// One segment creates or reuses a single LinkedHashMap under the whole key.
				recursiveMap = (Map<Object,Object>)((Map<Object,Object>)map).computeIfAbsent(fieldKey, k -> new LinkedHashMap<>());
			} else {
				return null;
			}
		}

		return recursiveMap;
	}


	/**
	 * 맵의 값들을 콘솔 로그로 찍는다.
	 *
	 * @param map
	 */
	public static void consolePrint(Map<Object, Object> map) {
		// Nothing is printed for a null or empty map.
		if (map == null || map.size() == 0)
			return;

		if (log.isInfoEnabled()) {
			log.info("*** map data start ---------------------------------");
			for (Map.Entry<Object, Object> entry : map.entrySet()) {
				log.info("*** {}=[{}]", entry.getKey(), entry.getValue());
			}

			log.info("*** map data end   ---------------------------------");
		}
	}

	/**
	 * Demo that runs setRecursiveMap on a one-entry map and prints the result.
	 */
	public static void main(String[] args) {
		Map<Object, Object> map = new HashMap<Object,Object>();
		map.put("test", "testValue");

		String field4 = "map2.map3.map4";
 		log.info("## map value : {}", setRecursiveMap(map, field4));

		System.out.println(map);
 	}
}
