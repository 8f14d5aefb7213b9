/*
 * Stores each queued MessageInstanceLog through the messageInstanceService bean, with no
 * conversion.
 */
package dlab.core.queue.consumer;

import dlab.core.config.ApplicationConfig;
import dlab.core.model.db.message.MessageInstanceLog;
import dlab.core.service.db.message.MessageInstanceService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * dlab.core.queue.consumer
 *   |_ MessageInstanceLogConsumer.java
 *
 * 실시간 거래 로그 처리를 위한 큐의 컨슈머
 *
 * 1. MessageInstanceLog 데이터를 DB에 insert
 *
 * </pre>
 */
public class MessageInstanceLogConsumer extends BaseConsumer {
    private static final Logger log = LoggerFactory.getLogger(MessageInstanceLogConsumer.class);

    /**
     * The argument must be a MessageInstanceLog; a wrong type or a failing insert is caught as
     * Throwable and logged, so nothing reaches the caller.
     */
    @Override
    public void accept(Object obj) {
        try {
            MessageInstanceLog messageInstanceLog = (MessageInstanceLog)obj;
            // Looked up by bean name on every message rather than held in a field.
            MessageInstanceService messageInstanceService = (MessageInstanceService) ApplicationConfig.getBean("messageInstanceService");
            messageInstanceService.create(messageInstanceLog);
        } catch (Throwable e) {
            log.error("MessageInstance DB insert error!", e);
        }
    }
}
