package dlab.core.exception;

public class ExceptionUtil {
	
	/**
     * <p> 
     * 예외발생시 trace 데이터를 생성 한다.(최대 10 라인);  
     * </p> 
     * @param th
     * @return
     */
	public static String getTrace(final Throwable th) {
		return getTrace( th, 10 );
	}
	
	/**
	 * <p> 
     * 예외발생시 trace 데이터를 생성 한다.  
     * </p>
	 * @param ex
	 * @param level
	 * @return
	 */
	public static String getTrace(final Throwable ex, int level) {
		StringBuilder sb = new StringBuilder();
		sb.append( ex.toString() + " TraceInfo" );
		StackTraceElement[] trace = ex.getStackTrace();
		if ( trace.length < level) level = trace.length;
		for (int i=0; i < level; i++)
			sb.append("\n\tat " + trace[i]);
		return sb.toString().trim();
	}
}
