package dlab.core.util;

import java.util.regex.Pattern;

/**
 * 문자열 처리 유틸리티 클래스
 *
 */
public class StringUtil {

	/**
	 * 값이 null 이거나 빈 문자열인지 확인
	 * @param obj
	 * @return boolean
	 */
	public static boolean isEmpty(Object obj) {
		return obj == null || obj.toString().isEmpty();
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	/**
	 * Object Type 의 값을 문자열로 변환해서 리턴 (null 은 빈 문자열)
	 * @param obj
	 * @return String
	 */
	public static String getString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 구분자로 나뉜 문자열을 배열로 변환해서 리턴
	 * @param value
	 * @param delimiter
	 * @return String[]
	 */
	public static String[] toArray(String value, String delimiter) {
		String[] array = value.split(Pattern.quote(delimiter));
		for(int i = 0; i < array.length; i++) {
			array[i] = array[i].trim();
		}
		return array;
	}
}
