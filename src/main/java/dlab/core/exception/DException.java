/*
 * Contract for framework errors: code, message, trace text, instance id.
 */
package dlab.core.exception;

public interface DException {
	String getErrorCode();
	String getMessage();
    String getTrace();
    String getInstanceId();
}
