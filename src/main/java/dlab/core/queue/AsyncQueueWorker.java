package dlab.core.queue;

import dlab.core.queue.consumer.BaseConsumer;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 * dlab.core.queue
 *   |_ AsyncQueueWorker.java
 *
 * 비동기 처리를 담당하는 Worker 클래스
 * Worker 클래스는 Consumer를 쓰레드 풀에서 실행시킴
 *
 * </pre>
 */
public class AsyncQueueWorker {
    // Async Queue Instance
    private AsyncQueue queue;
    // Function for Consumer
    private BaseConsumer consumer;
    // ExecutorService for Consumer Thread
    ExecutorService executor;
    // Consumer count per queue
    int consumerCount;

    public AsyncQueueWorker(AsyncQueue queue, BaseConsumer consumer) {
        this.queue = Objects.requireNonNull(queue);     // 생성과 동시에 큐 초기화
        this.consumer = Objects.requireNonNull(consumer);
    }

    public void executeConsumer() {
        executor = Executors.newFixedThreadPool(consumerCount);

        for(int i = 0; i < consumerCount; ++i) {
            consumer.setQueue(queue);
            executor.submit(consumer);
        }
    }

    /**
     * 생성했던 Executor 종료 (메인 쓰레드는 종료 신호만 보낸뒤 계속 수행)
     */
    public void destroy() {
        if(executor != null) {
            executor.shutdown();
        }
    }

    public AsyncQueue getQueue() {
        return this.queue;
    }

    public int getConsumerCount() {
        return consumerCount;
    }

    public void setConsumerCount(final int consumerCount) {
        this.consumerCount = consumerCount;
    }
}
