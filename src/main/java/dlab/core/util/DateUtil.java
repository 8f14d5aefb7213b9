package dlab.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 날짜 처리 유틸리티 클래스
 *
 */
public class DateUtil {

	/**
	 * 현재 일시를 yyyyMMddHHmmss 형식으로 리턴
	 * @return String
	 */
	public static String getTodayYyyyMMddHHmmss() {
		return getDateFormat(new Date(), "yyyyMMddHHmmss");
	}

	/**
	 * 일시를 지정된 형식으로 리턴
	 * @param date
	 * @param pattern
	 * @return String
	 */
	public static String getDateFormat(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
