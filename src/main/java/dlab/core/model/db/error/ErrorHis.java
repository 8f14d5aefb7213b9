package dlab.core.model.db.error;

import lombok.Data;

/**
 * 
 * <pre>
 * dlab.core.model.db.error
 * ErrorHis.java
 * </pre>
 * <pre>
 * Error 관련 Domain
 * </pre>
 */
@Data
public class ErrorHis {

    private String 	errorCode;
    private String 	errorSerNo;
    private String 	custUserId;
    private String 	errorMessage;
    private String 	errorOccurDtime;
    /**
     * Part of the Lombok-generated toString, equals and hashCode, like every field.
     */
    private String 	errorTrace;

}
