package dlab.core.queue;

import dlab.core.exception.SysException;
import dlab.core.property.PropertyManager;
import dlab.core.queue.consumer.BaseConsumer;
import dlab.core.queue.consumer.ErrorHisLogConsumer;
import dlab.core.queue.consumer.MessageInstanceLogConsumer;
import dlab.core.queue.consumer.MonitorHisLogConsumer;
import dlab.core.util.StringUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * dlab.core.queue
 *   |_ AsyncQueueManager.java
 *
 * Asynchronous Queue Manager class
 *
 * 이름별 비동기 큐를 최초 요청 시 생성하고 관리하는 싱글톤
 *
 * </pre>
 */
public class AsyncQueueManager {
    private static final Logger log = LoggerFactory.getLogger(AsyncQueueManager.class);

    public static final String ERROR_HIS_LOG_QUEUE = "ERROR_HIS_LOG_QUEUE";
    public static final String MONITOR_HIS_LOG_QUEUE = "MONITOR_HIS_LOG_QUEUE";
    public static final String MESSAGE_INSTANCE_LOG_QUEUE = "MESSAGE_INSTANCE_LOG_QUEUE";

    /**
     * Created during class initialization, which the JVM runs once.
     */
    private static AsyncQueueManager instance = new AsyncQueueManager();

    private ConcurrentHashMap<String, AsyncQueueWorker> map;     // 멀티 쓰레드에서 put, remove, iteration 등을 동시 처리 가능

    /**
     * 생성자
     * 큐 이름별 Worker를 보관할 ConcurrentHashMap 초기화
     * 이 클래스 외부에서 큐가 필요할 경우, getXxxQueue 메소드를 통해서 큐를 담당하는 컨슈머가 관리하는 큐 반환.
     */
    private AsyncQueueManager() {
        this.map = new ConcurrentHashMap<>();
    }

    /**
     * 싱글톤 인스턴스 반환
     *
     * @return AsyncQueueManager 인스턴스
     */
    public static AsyncQueueManager getInstance() {
        return instance;
    }

    /**
     * Error 로그 처리를 위한 큐 반환
     *
     * @return Error 작업 처리 비동기 큐
     */
    public AsyncQueue getErrorHisLogQueue() {
        return getQueue(ERROR_HIS_LOG_QUEUE);
    }

    /**
     * 모니터링 로그 처리를 위한 큐 반환
     *
     * @return 모니터링 작업 처리 비동기 큐
     */
    public AsyncQueue getMonitorHisLogQueue() {
        return getQueue(MONITOR_HIS_LOG_QUEUE);
    }

    /**
     * 실시간 거래 로그 처리를 위한 큐 반환
     *
     * @return 실시간 거래 로그 작업 처리 비동기 큐
     */
    public AsyncQueue getMessageInstanceLogQueue() {
        return getQueue(MESSAGE_INSTANCE_LOG_QUEUE);
    }

    /**
     * 실시간 거래 로그 처리 큐 종료
     */
    public void shutdownMessageInstanceLogQueue() {
        shutdownQueue(MESSAGE_INSTANCE_LOG_QUEUE);
    }

    /**
     * queue.properties를 통해 정의한 키를 전달하면 큐를 생성하여 반환
     *
     * @param key    큐 설정 키
     */
    public AsyncQueue getQueue(String key) {
        return getQueue(key, 1);
    }

    /**
     * queue.properties를 통해 정의한 키를 전달하면 큐를 생성하여 반환
     *
     * @param key    큐 설정 키
     * @param consumerCount 컨슈머 개수
     */
    public AsyncQueue getQueue(String key, final int consumerCount) {
        // consumerCount takes effect only when the worker for this key is first created. Later
        // calls return the existing queue whatever count they pass.
        AsyncQueueWorker worker = map.get(key);
        if (worker == null) {
            BaseConsumer consumer = null;
            switch (key) {
                case ERROR_HIS_LOG_QUEUE:
                    consumer = new ErrorHisLogConsumer();
                    break;
                case MESSAGE_INSTANCE_LOG_QUEUE:
                    consumer = new MessageInstanceLogConsumer();
                    break;
                case MONITOR_HIS_LOG_QUEUE:
                    consumer = new MonitorHisLogConsumer();
                    break;
                default:
                    try {
                        // Other keys need a class name in the queue properties. For example, key
                        // FOO reads FOO.Consumer.Class.
                        String clazz = PropertyManager.getProperty("queue", key + ".Consumer.Class");
                        if (StringUtil.isEmpty(clazz)) {
                            // SysException is not one of the caught types, so it leaves this
                            // method and no worker is registered.
                            throw new SysException("ERS20001", key + "에 해당되는 Consumer Class 미정의");
                        }
                        consumer = (BaseConsumer)Class.forName(clazz).newInstance();
                    } catch(InstantiationException e) {
                        // Reflection failures are only logged. consumer stays null and is still
                        // handed to the worker.
                        log.error("InstantiationException : {}", e.getMessage(), e);
                    } catch(IllegalAccessException e) {
                        log.error("IllegalAccessException : {}", e.getMessage(), e);
                    } catch(ClassNotFoundException e) {
                        log.error("ClassNotFoundException : {}", e.getMessage(), e);
                    }
            }

            // Two threads may both get here and each build a consumer. computeIfAbsent keeps only
            // the first worker, and the other consumer is never started.
            worker = buildAsyncQueueDaemon(key, consumer, consumerCount);
        }

        return worker.getQueue();
    }

    /**
     * AsyncQueue disable 호출
     * 큐 안전하게 종료
     */
    private void shutdownQueue(String key) {
        AsyncQueueWorker worker = map.get(key);
        if(worker != null) {
            // Only the queue is disabled. The worker stays in the map, and later getQueue calls
            // return this disabled queue.
            worker.getQueue().disable();
        }
    }

    /**
     * AsyncQueueWorker 기동. 멀티스레드환경으로 동작 [1:1]
     * AsyncQueueWorker는 초기화 시 Consumer를 실행
     *
     * @param key 큐 이름
     */
    private AsyncQueueWorker buildAsyncQueueDaemon(String key, BaseConsumer consumer, final int consumerCount) {
        // The mapping function starts the consumer while ConcurrentHashMap holds the lock for this
        // key, so executeConsumer must not update this map.
        return map.computeIfAbsent(key, k -> {
            // Queues made here always use the default capacity of 1000.
            AsyncQueueWorker newWorker = new AsyncQueueWorker(new AsyncQueue(key), consumer);

            newWorker.setConsumerCount(consumerCount);
            newWorker.executeConsumer();

            if (log.isInfoEnabled()) {
                log.info("# AsyncQueue[" + key + "] 생성 및 시작");
            }

            return newWorker;
        });
    }

    /**
     * 닫기.
     * ConcurrentHashMap을 순회하여 큐를 비활성화 시킨 후 Consumer 쓰레드 종료
     */
    public void destroy() {
        Iterator<Map.Entry<String, AsyncQueueWorker>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, AsyncQueueWorker> entry = iter.next();
            AsyncQueueWorker worker = entry.getValue();

            // Disabling first stops new offers before the worker is destroyed. Entries stay in the
            // map, so getQueue afterwards returns the disabled queue.
            worker.getQueue().disable();
            worker.destroy();
        }
    }
}
