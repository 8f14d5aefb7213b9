/*
 * Timeout error whose constructors without a code use ErrorConstants.SYS_10001, while the
 * code-taking ones pass the code through to SysException.
 */
package dlab.core.exception;

public class TimeoutException extends SysException {
	
	public TimeoutException() {
		super(ErrorConstants.SYS_10001, "Timeout 에러.");
	}
	
	public TimeoutException(final String message) {
		super(ErrorConstants.SYS_10001, message);
	}
	
	public TimeoutException(final String message, final Throwable cause) {
		super(ErrorConstants.SYS_10001, message, cause);
	}

	/**
	 * With two strings the first is the code, so new TimeoutException("A", "B") has code A and
	 * message B.
	 */
	public TimeoutException(final String errCode, final String message) {
		super(errCode, message);
	}

	public TimeoutException(final String errCode, final String message, final Throwable cause) {
		super(errCode, message, cause);
	}
}
