package dlab.core.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * JVM 내에서 호출마다 다른 ID 생성 유틸리티 클래스
 *
 */
public class UidGenerator {

	private static final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());

	/**
	 * 10자리 ID (36진수 대문자, 0 채움)
	 * @return String
	 */
	public static String nextUID10() {
		String uid = Long.toString(sequence.incrementAndGet(), 36).toUpperCase();
		return ("0000000000" + uid).substring(uid.length());
	}
}
