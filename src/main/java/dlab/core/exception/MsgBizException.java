/*
 * Unchecked exception with an error code and the id of the instance where it was created.
 * Constructors without a code use ErrorConstants.MSG_50001, and the no-arg form also supplies a
 * fixed message. Each constructor ends in one of the two code-taking ones, which read the instance
 * id from BootStrap.
 */
package dlab.core.exception;

import dlab.core.boot.BootStrap;

public class MsgBizException extends RuntimeException implements DException {
	private static final long serialVersionUID = 4957838040854762742L;
	
	protected String errorCode;
	protected String instanceId;
	
	public MsgBizException() {
		this(ErrorConstants.MSG_50001, "시스템 에러.");
	}
	
	public MsgBizException(final String message) {
		this(ErrorConstants.MSG_50001, message);
	}
	
	public MsgBizException(final String message, final Throwable cause) {
		this(ErrorConstants.MSG_50001, message, cause);
	}

	public MsgBizException(final String errorCode, final String message) {
		super(message);
		this.errorCode = errorCode;
		// Read when the exception is built, so it names the instance that raised it.
		this.instanceId = BootStrap.getInstanceId();
	}

	public MsgBizException(final String errorCode, final String message, final Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
		this.instanceId = BootStrap.getInstanceId();
	}

	@Override
	public String getErrorCode() {
		return errorCode;
	}
	
    @Override
    public String getTrace() {
    	Throwable cause = getCause();
    	// Gives the cause's trace when a cause exists, else this exception's own trace.
    	return cause!=null ? ExceptionUtil.getTrace(cause) : ExceptionUtil.getTrace(this);
    }

    @Override
    public String getInstanceId() {
        return instanceId;
    }
    
    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
