/*
 * Turns a queued ErrorHisLog into an ErrorHis row, stores it through the errorHisService bean,
 * then passes the row to NotifyError. The throwable carried by the log supplies the code, message
 * and stack trace. Any failure along the way is logged and swallowed.
 */
package dlab.core.queue.consumer;

import dlab.core.config.ApplicationConfig;
import dlab.core.model.db.error.ErrorHis;
import dlab.core.property.PropertyManager;
import dlab.core.queue.data.ErrorHisLog;
import dlab.core.service.db.error.ErrorHisService;
import dlab.core.util.DateUtil;
import dlab.core.util.ErrorUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * dlab.core.queue.consumer
 *   |_ ErrorHisLogConsumer.java
 *
 * Error 로그 처리를 위한 큐의 컨슈머
 *
 * 1. ErrorHisLog 데이터를 ErrorHis 형식으로 변환하고 DB에 insert
 * 2. Error Notification
 *
 * </pre>
 */
public class ErrorHisLogConsumer extends BaseConsumer {
    private static final Logger log = LoggerFactory.getLogger(ErrorHisLogConsumer.class);

    /**
     * Expects an ErrorHisLog; another type fails the cast and lands in the catch below, as does
     * any failure in the insert.
     */
    @Override
    public void accept(Object obj) {
        try {
            ErrorHisLog errorHisLog = (ErrorHisLog)obj;

            ErrorHis errorHis = null;
            Throwable throwable = errorHisLog.getThrowable();
            String errorCode = ErrorUtil.getErrorCode(throwable);
            String errorSerNo = errorHisLog.getErrorSerNo();
            // Every record gets this fixed customer user id.
            String custUserId = "[NONE]";
            String errorMessage = ErrorUtil.getErrorMessage(throwable);
            // Epoch milliseconds become a 14-character year-to-second string via the
            // yyyyMMddHHmmss pattern.
            String errorOccurDtime = DateUtil.getDateFormat(new Date(errorHisLog.getOccuredTimeMillis()), "yyyyMMddHHmmss");
            String errorTrace = ErrorUtil.getStackTrace(throwable);

            errorHis = new ErrorHis();
            errorHis.setErrorCode(errorCode);
            errorHis.setErrorSerNo(errorSerNo);
            errorHis.setCustUserId(custUserId);
            errorHis.setErrorMessage(errorMessage);
            errorHis.setErrorOccurDtime(errorOccurDtime);
            errorHis.setErrorTrace(errorTrace);

            // The service is fetched by bean name on every call, not cached in a field.
            ErrorHisService errorHisService = (ErrorHisService) ApplicationConfig.getBean("errorHisService");
            errorHisService.create(errorHis);
            // Reached only when the insert returns normally, so a failed insert sends no
            // notification.
            NotifyError(errorHis);
        } catch (Throwable e) {
            log.error("ErrorHis DB insert error!", e);
        }
    }

    public void NotifyError(ErrorHis errorHis) {
        /*
        ** 에러 발생 시 후속조치
        */
        if(PropertyManager.getBooleanProperty("gateway", "ERROR_NOTIFY_MODE", "false")) {
        }
    }
}
