package dlab.core.util;

import dlab.core.exception.DException;
import dlab.core.exception.ErrorConstants;
import dlab.core.exception.ExceptionUtil;

/**
 * 에러 정보 추출 유틸리티 클래스
 *
 */
public class ErrorUtil {

	/**
	 * DException 인 경우 에러코드, 그 외는 ErrorConstants.SYS_99999
	 * @param th
	 * @return String
	 */
	public static String getErrorCode(Throwable th) {
		if(th instanceof DException)
			return ((DException)th).getErrorCode();
		return ErrorConstants.SYS_99999;
	}

	public static String getErrorMessage(Throwable th) {
		return th.getMessage();
	}

	public static String getStackTrace(Throwable th) {
		return ExceptionUtil.getTrace(th);
	}
}
