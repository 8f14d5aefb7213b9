/*
 * Exercises the static helpers MapUtil, Context, JsonUtil, NumberUtils and LogUtil inside a Spring
 * Boot test context. Each test builds its own small maps or inputs by hand and asserts exact
 * results, so no state is shared between tests.
 */
package dlab.core.util;

import static org.assertj.core.api.Assertions.assertThat;

import dlab.core.context.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 유틸리티: MapUtil, Context 거래추적번호, JsonUtil, NumberUtils, LogUtil.
 */
@SpringBootTest
class UtilTest {

	@Test
	void toCamelCaseOnNestedMapsAndLists() throws Exception {
		// The keys mix upper snake case, a single word and an already camel-cased key, so the
		// assertion shows "ID" becoming "id" and "memberNo" passing through unchanged. Nested maps
		// and maps inside lists are converted too, while values such as "Seoul" are left alone.
		Map<Object, Object> map = new HashMap<>();
		map.put("USER_NAME", "kim");
		map.put("ID", 1);
		map.put("memberNo", 2);
		map.put("ADDR_INFO", new HashMap<String, Object>(Map.of("ZIP_CODE", "123", "CITY", "Seoul")));
		map.put("ORDER_LIST", new ArrayList<>(List.of(new HashMap<String, Object>(Map.of("ITEM_ID", "A", "qty", 1)))));

		assertThat(MapUtil.toCamelCase(map)).containsOnly(Map.entry("userName", "kim"), Map.entry("id", 1), Map.entry("memberNo", 2),
				Map.entry("addrInfo", Map.of("zipCode", "123", "city", "Seoul")),
				Map.entry("orderList", List.of(Map.of("itemId", "A", "qty", 1))));
	}

	@Test
	void recursiveMapsOnDottedKeys() {
		Map<Object, Object> map = new HashMap<>();
		map.put("top", 5);
		// setRecursiveMap returns the innermost map for the dotted path and creates "a" and "b"
		// along the way, so the put lands at a.b.c.
		MapUtil.setRecursiveMap(map, "a.b").put("c", "v");

		assertThat(MapUtil.getRecursiveStr(map, "a.b.c")).isEqualTo("v");
		// A missing last key yields an empty string, but a missing intermediate map yields null.
		assertThat(MapUtil.getRecursiveStr(map, "a.b.x")).isEmpty();
		assertThat(MapUtil.getRecursiveStr(map, "a.x.c")).isNull();
		// A non-string leaf such as 5 comes back as its text "5".
		assertThat(MapUtil.getRecursiveStr(map, "top")).isEqualTo("5");
		assertThat(MapUtil.getRecursiveMap(map, "a.b")).isEqualTo(Map.of("c", "v"));
		assertThat(MapUtil.getRecursiveMap(map, "a.x")).isNull();

		// Extending an existing path keeps the sibling "c", so the existing map at a.b is reused
		// rather than replaced.
		MapUtil.setRecursiveMap(map, "a.b.d").put("e", "w");
		assertThat(MapUtil.getRecursiveMap(map, "a.b")).isEqualTo(Map.of("c", "v", "d", Map.of("e", "w")));

		// A path with no dot creates the map directly at the top level.
		MapUtil.setRecursiveMap(map, "one").put("k", "v");
		assertThat(map.get("one")).isEqualTo(Map.of("k", "v"));
	}

	@Test
	void contextTrackingNo() {
		Map<Object, Object> map = MapUtil.createMapWithContext(LinkedHashMap.class);
		Context context = MapUtil.getContext(map);

		assertThat(map).isInstanceOf(LinkedHashMap.class);
		// The tracking number is 14 digits, the instance id DLAB01, then 10 uppercase letters or
		// digits. A second map gets a different number.
		assertThat(context.getTrackingNo()).matches("\\d{14}-DLAB01-[0-9A-Z]{10}");
		assertThat(MapUtil.getContext(MapUtil.createMapWithContext()).getTrackingNo()).isNotEqualTo(context.getTrackingNo());
		// A tracking number passed to the constructor is kept verbatim, and getContext returns
		// null for a null map instead of throwing.
		assertThat(new Context("GIVEN").getTrackingNo()).isEqualTo("GIVEN");
		assertThat(MapUtil.getContext(null)).isNull();
	}

	@Test
	void jsonNumbersAndLogStrings() {
		Map<Object, Object> map = new HashMap<>(Map.of("name", "dlab", "count", 3));

		String json = JsonUtil.getJsonStringFromMap(map, false);

		// Equality needs the parsed "count" to compare equal to Integer 3, not a Long or Double.
		assertThat(JsonUtil.getObjectFromJsonString(json, Map.class)).isEqualTo(map);
		assertThat(JsonUtil.isValidJson(json)).isTrue();
		assertThat(JsonUtil.isValidJson("{name:")).isFalse();

		assertThat(NumberUtils.getInt("12")).isEqualTo(12);
		// Unparseable or null input returns the supplied default instead of throwing.
		assertThat(NumberUtils.getInt("x", 7)).isEqualTo(7);
		assertThat(NumberUtils.getInt(null, 3)).isEqualTo(3);
		assertThat(NumberUtils.getLong("9")).isEqualTo(9L);
		assertThat(NumberUtils.getDouble("1.5")).isEqualTo(1.5);
		assertThat(NumberUtils.getFloat("bad", 2f)).isEqualTo(2f);
		// "#,##0" groups thousands, so 1234567 becomes "1,234,567".
		assertThat(NumberUtils.getDecimalFormat("#,##0", 1234567, "")).isEqualTo("1,234,567");

		assertThat(LogUtil.getString(null)).isEqualTo("null");
		assertThat(LogUtil.getString(5)).isEqualTo("5");
	}
}
