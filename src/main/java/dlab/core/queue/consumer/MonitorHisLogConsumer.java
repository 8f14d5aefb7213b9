/*
 * Inserts each queued MonitorHis through the monitorHisService bean, then hands the same object to
 * NotifyError. Errors from the cast, the insert or the notification are logged and not rethrown.
 */
package dlab.core.queue.consumer;

import dlab.core.config.ApplicationConfig;
import dlab.core.model.db.monitor.MonitorHis;
import dlab.core.property.PropertyManager;
import dlab.core.service.db.monitor.MonitorHisService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * dlab.core.queue.consumer
 *   |_ MonitorHisLogConsumer.java
 *
 * Monitor 로그 처리를 위한 큐의 컨슈머
 * 1. MonitorHis 데이터를 DB에 insert
 * 2. Error Notification.
 *
 * </pre>
 */
public class MonitorHisLogConsumer extends BaseConsumer {
    private static final Logger log = LoggerFactory.getLogger(MonitorHisLogConsumer.class);

    @Override
    public void accept(Object obj) {
        try {
            // Queued items arrive already in MonitorHis form, so no conversion step is needed
            // before the insert.
            MonitorHis monitorHis = (MonitorHis)obj;

            MonitorHisService monitorHisService = (MonitorHisService) ApplicationConfig.getBean("monitorHisService");
            monitorHisService.insert(monitorHis);

            // Runs only after the insert returns normally.
            NotifyError(monitorHis);
        } catch (Throwable e) {
            log.error("ErrorHis DB insert error!", e);
        }
    }

    public void NotifyError(MonitorHis monitorHis) {
        /*
        ** 에러 발생 시 후속조치
        */
        if(PropertyManager.getBooleanProperty("gateway", "ERROR_NOTIFY_MODE", "false")) {
        }
    }
}
