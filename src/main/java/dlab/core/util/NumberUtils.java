package dlab.core.util;

import java.text.DecimalFormat;

/**
 * 숫자를 처리 유틸리티 클래스
 *
 */
public class NumberUtils {
	/**
	 * Object Type 의 값을 double 형으로 변환해서 리턴
	 * @param paramValue
	 * @param defaultValue
	 * @return double
	 */
	public static double getDouble(Object paramValue, double defaultValue) {
		double rtn = defaultValue;
	
		try {
			if(paramValue instanceof Double) {
				return (double)paramValue;
			} else {
				rtn = Double.parseDouble(paramValue.toString());
			}
		} catch(Exception e) {
			rtn = defaultValue;
		}
	
		return rtn;
	}

	/**
	 * Object Type 의 값을 double 형으로 변환해서 리턴 기본값 0
	 * @param paramValue
	 * @return double
	 */
	public static double getDouble(Object paramValue) {
		return getDouble(paramValue, 0);
	}
	
	/**
	 * Object Type 의 값을 float 형으로 변환해서 리턴
	 * @param paramValue
	 * @param defaultValue
	 * @return float
	 */
	public static float getFloat(Object paramValue, float defaultValue) {
		float rtn = defaultValue;
	
		try {
			if(paramValue instanceof Float) {
				return (float)paramValue;
			} else {
				rtn = Float.parseFloat(paramValue.toString());
			}
		} catch(Exception e) {
			rtn = defaultValue;
		}
	
		return rtn;
	}

	/**
	 * Object Type 의 값을 float 형으로 변환해서 리턴 기본값 0
	 * @param paramValue
	 * @return float
	 */
	public static float getFloat(Object paramValue) {
		return getFloat(paramValue, 0);
	}
	
	
	public static int getInt(Object paramValue, int defaultValue) {
		int rtn = defaultValue;
	
		try {
			if(paramValue instanceof Integer) {
				return (int)paramValue;
			} else {
				rtn = Integer.parseInt(paramValue.toString());
			}
		} catch(Exception e) {
			rtn = defaultValue;
		}
	
		return rtn;
	}

	public static int getInt(Object paramValue) {
		return getInt(paramValue, 0);
	}
	
	public static long getLong(Object paramValue, long defaultValue) {
		long rtn = defaultValue;
	
		try {
			if(paramValue instanceof Long) {
				return (long)paramValue;
			} else {
				rtn = Long.parseLong(paramValue.toString());
			}
		} catch(Exception e) {
			rtn = defaultValue;
		}
	
		return rtn;
	}

	public static long getLong(Object paramValue) {
		return getLong(paramValue, 0);
	}
	
	
	public static String getDecimalFormat(String decimalFormat, double paramValue, String defaultValue) {
		try {
			DecimalFormat df = new DecimalFormat(decimalFormat);
	
			return df.format(paramValue);
		} catch(Exception e) {
			e.printStackTrace();
		}
	
		return defaultValue;
	}
	
	public static String getDecimalFormat(String decimalFormat, Object paramValue, String defaultValue) {
		return getDecimalFormat(decimalFormat, getDouble(paramValue), defaultValue);
	}
}
