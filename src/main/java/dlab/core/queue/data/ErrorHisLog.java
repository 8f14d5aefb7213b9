/*
 * Holds one recorded error: the throwable, a serial number string, and the wall-clock time in
 * milliseconds at which the record was created.
 */
package dlab.core.queue.data;

public class ErrorHisLog {
	
	private Throwable throwable;
	private String errorSerNo;
	private long occuredTimeMillis;
	
	public ErrorHisLog(Throwable throwable, String errorSerNo) {
		this.throwable = throwable;
		this.errorSerNo = errorSerNo;
		// The timestamp is taken when this object is built, not when the throwable was raised;
		// setOccuredTimeMillis can overwrite it afterwards.
		this.occuredTimeMillis = System.currentTimeMillis();
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public String getErrorSerNo() {
		return errorSerNo;
	}

	public long getOccuredTimeMillis() {
		return occuredTimeMillis;
	}

	public void setThrowable(final Throwable throwable) {
		this.throwable = throwable;
	}

	public void setErrorSerNo(final String errorSerNo) {
		this.errorSerNo = errorSerNo;
	}

	public void setOccuredTimeMillis(final long occuredTimeMillis) {
		this.occuredTimeMillis = occuredTimeMillis;
	}

}
