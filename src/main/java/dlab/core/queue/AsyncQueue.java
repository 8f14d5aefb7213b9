package dlab.core.queue;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.LongAdder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * dlab.core.queue
 *   |_ AsyncQueue.java
 *
 * Asynchronous Queue by not-blocking method
 * Added disable function
 * Added counter(LongAdder)
 * Added maxCapacity Limit Option
 *
 * </pre>
 */
public class AsyncQueue {
    private static final Logger log = LoggerFactory.getLogger(AsyncQueue.class);
    private static final int DEFAULT_MAX_CAPACITY = 1000;
    private ConcurrentLinkedQueue<Object> queue;
    private String name;
    private volatile boolean enabled;
    private LongAdder adder;
    private long maxCapacity;

    /* Debug Logging Properties */
    private int offerFailCount = 1;
    private int offerFailDebugInterval = -1;
    private int offerSuccessCount = 1;
    private int offerSuccessDebugInterval = -1;

    /**
     * Constructor
     * 최대 사이즈를 1000으로 설정하고 내부적으로 생성
     *
     * @param name 큐 이름
     */
    public AsyncQueue(String name) {
        this(name, DEFAULT_MAX_CAPACITY);
    }

    /**
     * Constructor
     * 생성 시 전달된 사이즈로 최대 사이즈 설정
     *
     * @param name       큐 이름
     * @param maxCapacity 적재 가능 개수 (최대 사이즈)
     */
    public AsyncQueue(String name, int maxCapacity) {
        queue = new ConcurrentLinkedQueue<>();
        adder = new LongAdder();
        this.maxCapacity = maxCapacity;
        this.name = name;
        // Logging intervals follow capacity. With 1000, every 1000th failed offer and every 5000th
        // successful offer is logged. A capacity of zero or less turns both logs off.
        this.offerFailDebugInterval = maxCapacity * 1;
        this.offerSuccessDebugInterval = maxCapacity * 5;
        this.enabled = true;
    }

    /**
     * 큐에 오브젝트 추가 (적재)
     * 1. 큐가 활성 상태인지 체크 (비활성 상태는 실패 처리)
     * 2. 계수기(LongAdder) 참조 이용, 큐의 적재 사이즈 체크
     * 2.1. 초과 시 실패 처리 (false)
     * 3. 큐 적재 시도
     * 3.1. 성공 시 계수 증가 및 true 반환
     *
     * @param e 큐에 적재할 오브젝트
     * @return 성공 여부 (true/false)
     */
    public boolean offer(Object e) {
        if (!enabled) {
            return false;
        }

        // The count is read, not reserved, so concurrent offers that all pass this check can each
        // add an element.
        long queueSize = adder.sum();
        if (queueSize >= maxCapacity) {
            debugOfferFailed(queueSize);
            return false;
        }

        // The count is raised only after the add succeeds. A null element makes
        // ConcurrentLinkedQueue throw NullPointerException.
        if (queue.offer(e)) {
            adder.increment();
            // queueSize is the count read before this add.
            debugOfferSuccess(queueSize);
            return true;
        }

        return false;
    }

    /**
     * 큐에서 오브젝트를 꺼내면서 동시에 큐에서 제거
     * 1. 큐에서 오브젝트 추출
     * 2. 추출 성공 시 계수 감소
     *
     * @return 추출한 오브젝트
     */
    public Object poll() {
        Object e = queue.poll();
        if (e != null) {
            // The queue holds no nulls, so null means it was empty and the count must stay as it
            // is.
            adder.decrement();
        }

        return e;
    }

    /**
     * 큐 비활성
     * 컨슈머 쓰레드들은 이 플래그를 체크하여 종료하게 됨
     */
    public void disable() {
        // Only offer checks this flag. poll keeps working, so remaining elements can still be
        // drained.
        this.enabled = false;
    }

    /**
     * 디버그용 로깅 처리
     * 이 큐에서 적재 실패한 개수가 일정 개수를 넘어서게 되면 해당 구간을 로깅
     *
     * @param queueSize 큐의 적재 개수
     */
    private void debugOfferFailed(long queueSize) {
        if(offerFailDebugInterval > 0) {
            // The counter starts at 1 and is compared before it is incremented. With an interval
            // of 1000, calls 1 to 999 return, and the 1000th logs and resets.
            if((offerFailCount++) < offerFailDebugInterval) {
                return;
            }

            offerFailCount = 1;
            if(log.isInfoEnabled()) {
                log.info("# AsyncQueue["+ this.name +"] 용량 초과로 적재 실패 [현재 size=" + queueSize + "]");
            }
        }
    }

    /**
     * 디버그용 로깅 처리
     * 이 큐에서 적재 성공한 개수가 일정 개수를 넘어서게 되면 해당 구간을 로깅
     *
     * @param queueSize queueSize 큐의 적재 개수
     */
    private void debugOfferSuccess(long queueSize) {
        if(offerSuccessDebugInterval > 0) {
            if((offerSuccessCount++) < offerSuccessDebugInterval) {
                return;
            }

            offerSuccessCount = 1;
            if(log.isInfoEnabled()) {
                log.info("# AsyncQueue["+ this.name +"] 적재 성공 [현재 size=" + queueSize + "]");
            }
        }
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
