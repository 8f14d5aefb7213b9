package dlab.core.queue.consumer;

import dlab.core.queue.AsyncQueue;

import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * dlab.core.queue.consumer
 *   |_ BaseConsumer.java
 *
 * 기본 구현 컨슈머
 * 컨슈머는 큐에서 데이터 추출하여 DB 작업 등 수행
 * 큐를 담당하는 Consumer 쓰레드에서 실행되어 작업 처리
 *
 * </pre>
 */
public class BaseConsumer implements Consumer<Object>, Runnable {
    private static final Logger log = LoggerFactory.getLogger(BaseConsumer.class);
    AsyncQueue queue;

    /**
     * 상속 시 오버라이딩하여 사용하도록 기본 수신 구현 (로그 출력)
     *
     * @param obj 큐에서 추출한 오브젝트
     */
    @Override
    public void accept(Object obj) {
        log.info(obj.toString());
    }

    /**
     * disable 전까지 업무 프로세스 계속 수행
     * queue에서 데이터를 뽑기 때문에 다중 쓰레드 환경에서 관리됨
     * NotNull 객체인 경우에만 작업 수행
     */
    @Override
    public void run() {
        while (queue.isEnabled()) {
            Object e = queue.poll();
            if (e != null) {
                accept(e);
            } else {
                // poll()에서 데이터가 null일 경우 10ms 대기
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e1) { }
            }
        }
    }

    /**
     *
     * @param queue 컨슈머가 데이터 뽑을 실제 큐를 setting
     */
    public void setQueue(final AsyncQueue queue) {
        this.queue = queue;
    }
}
