/*
 * Eagerly created singleton that wraps a throwable in an ErrorHisLog and offers it to the
 * error-history queue held by AsyncQueueManager. The entry is keyed by the context's tracking
 * number when the data map carries a context, otherwise by a newly built serial.
 */
package dlab.core.log;

import dlab.core.boot.BootStrap;
import dlab.core.context.Context;
import dlab.core.property.PropertyManager;
import dlab.core.queue.AsyncQueueManager;
import dlab.core.queue.data.ErrorHisLog;
import dlab.core.util.DateUtil;
import dlab.core.util.MapUtil;
import dlab.core.util.UidGenerator;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorHisLogger {

	private static final Logger log = LoggerFactory.getLogger(ErrorHisLogger.class);

	private static ErrorHisLogger instance = new ErrorHisLogger();

	private ErrorHisLogger() {
	}

	public static ErrorHisLogger getInstance() {
		return instance;
	}

	/**
	 * 에러 로그
	 *
	 * @param th
	 * @param dataMap
	 */
	public void log(Throwable th, Map<?, ?> dataMap) {
		try {
			// Defaults to false, so nothing is queued unless ERROR_HIS_DB_MODE is set to true.
			boolean requiresDbLog = PropertyManager.getBooleanProperty("default", "ERROR_HIS_DB_MODE", "false");
			if (requiresDbLog == false) {
				return;
			}
			String errorSerNo = "";
			Context context = MapUtil.getContext(dataMap);
			if (context != null) { // context 정보가 있을 때 errorSerNo가 있으면 거래번호 추출함
				errorSerNo = context.getTrackingNo();
			} else { // context 정보가 없을 때 errorSerNo가 없으면 신규 생성함
				// Timestamp, instance id and a generated UID joined with hyphens.
				errorSerNo = DateUtil.getTodayYyyyMMddHHmmss() + "-" + BootStrap.getInstanceId() + "-" + UidGenerator.nextUID10();
				if (log.isInfoEnabled()) {
					log.info("### errorSerNo가 없어서 새로 생성 : {}", errorSerNo);
				}
			}
			ErrorHisLog errorLog = new ErrorHisLog(th, errorSerNo);
			AsyncQueueManager.getInstance().getErrorHisLogQueue().offer(errorLog);
		} catch (Throwable e) {
			log.error("ErrorHisLogger log error!", e);
		}
	}
}
