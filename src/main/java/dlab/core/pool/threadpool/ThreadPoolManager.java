/*
 * Keeps a static registry of Spring ThreadPoolTaskExecutor pools keyed by name. getPool can create
 * a missing pool on demand through makePool, whose overloads narrow to one synchronized method.
 * That method applies only the positive size settings, sets caller-runs rejection, initializes and
 * registers the pool. It can also log a stats line when the monitor/THREAD_POOL_MONITOR_MODE
 * property is true. A JVM shutdown hook runs destroy, which stops every pool and empties the
 * registry.
 */
package dlab.core.pool.threadpool;

import dlab.core.property.PropertyManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class ThreadPoolManager {
    private static final Logger log = LoggerFactory.getLogger(ThreadPoolManager.class);
    private static Object monitor = new Object();

    /**
     * Static fields initialize in textual order, so this constructor runs while poolMap is still
     * null and assigns a LinkedHashMap; the ConcurrentHashMap initializer on the next field then
     * replaces it.
     */
    private static ThreadPoolManager instance = new ThreadPoolManager();

    private static Map<String, ThreadPoolTaskExecutor> poolMap = new ConcurrentHashMap<String, ThreadPoolTaskExecutor>();

    static {
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                getInstance().destroy();
            }
        });
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (monitor) {
                instance = new ThreadPoolManager();
            }
        }
        return instance;
    }

    private ThreadPoolManager() {
        if(poolMap == null) {
            poolMap = new LinkedHashMap<String, ThreadPoolTaskExecutor>();
        }
    }

    public ThreadPoolTaskExecutor getPool(String poolName) {
        // Same as getPool(poolName, true): a missing pool is created with the defaults of
        // makePool(poolName).
        return getPool(poolName, true);
    }

    /**
     * With isCreate false a missing name yields null instead of a new pool.
     */
    public ThreadPoolTaskExecutor getPool(String poolName, boolean isCreate) {
        ThreadPoolTaskExecutor executor = poolMap.get(poolName);
        if(executor == null && isCreate) {

            executor = makePool(poolName);
        }

        return executor;
    }

    public ThreadPoolTaskExecutor makePool(String poolName) {
        // A missing pool gets 100 as both core and maximum size.
        return makePool(poolName, 100);
    }
    public ThreadPoolTaskExecutor makePool(String poolName, int maxPoolSize) {
        // Core equals max, and queueCapacity and keepAlive are passed as 0, which makePool treats
        // as "leave Spring's default". For example makePool("x", 20) gives core 20 and max 20,
        // with queue and keep-alive at the executor defaults.
        return makePool(poolName, maxPoolSize, maxPoolSize, 0, 0);
    }

    /**
     * poolname 별로 맵에 등록한다.
     * @param poolName
     * @param corePoolSize
     * @param maxPoolSize
     * @param queueCapacity
     * @param keepAlliveSecond
     */
    public synchronized ThreadPoolTaskExecutor makePool(String poolName, int corePoolSize, int maxPoolSize, int queueCapacity, int keepAlliveSecond) {
        // An existing pool is returned unchanged and all size arguments are ignored; synchronized
        // so two callers cannot both create the same name.
        ThreadPoolTaskExecutor executor = poolMap.get(poolName);
        if(executor != null) {
            return executor;
        }

        executor = new ThreadPoolTaskExecutor();

        // Each setting is applied only when positive, so 0 or a negative value keeps the
        // ThreadPoolTaskExecutor default.
        if(corePoolSize > 0) {
            executor.setCorePoolSize(corePoolSize);
        }

        if(maxPoolSize > 0) {
            executor.setMaxPoolSize(maxPoolSize);
        }

        if(queueCapacity > 0) {
            executor.setQueueCapacity(queueCapacity);
        }

        if(keepAlliveSecond > 0) {
            executor.setKeepAliveSeconds(keepAlliveSecond);
        }

        // When the threads and the queue are all busy, the submitting thread runs the task itself,
        // which slows submitters down instead of dropping work.
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());

        // Let running and queued tasks complete when the pool shuts down.
        executor.setWaitForTasksToCompleteOnShutdown(true);
        // The thread group carries the pool name; monitor reads it back through getThreadGroup for
        // its log prefix.
        executor.setThreadGroupName(poolName);
        // Creates the underlying ThreadPoolExecutor from the settings above, so every setter must
        // come first, and only an initialized executor is put into the map.
        executor.initialize();

        poolMap.put(poolName, executor);

        // The property is read anew on every pool creation, so changing it affects only pools
        // created later.
        if(isMonitorMode()){
            monitor(poolName);
        }

        return executor;
    }

    public boolean isMonitorMode() {
        // Default "N" means false; PropertyManager counts only true, on, y or yes
        // (case-insensitive) as true.
        return PropertyManager.getBooleanProperty("monitor", "THREAD_POOL_MONITOR_MODE", "N");
    }

    /**
     * Logs one snapshot as Pool[core/current/max], Queue[capacity/size] and active count; an
     * unknown name logs a null notice instead.
     */
    public void monitor(String poolName) {
        ThreadPoolTaskExecutor executor = poolMap.get(poolName);
        if(executor != null) {
           if(log.isInfoEnabled()) {
               log.info(String.format("[%s] Pool[%d/%d/%d], Queue[%d/%d] Active: %d"
                       , executor.getThreadGroup().getName()
                       , executor.getCorePoolSize(), executor.getPoolSize(), executor.getMaxPoolSize()
                       , executor.getQueueCapacity(), executor.getQueueSize()
                       , executor.getActiveCount()));
            }
        } else {
            if(log.isInfoEnabled()) {
                log.info(poolName + " threadpool is null");
            }
        }
    }

    public void destroy() {
        synchronized (this) {
            if(poolMap != null && poolMap.size()>0) {
                // Each pool's shutdown is started in a parallel stream; this method does not wait
                // for any of them to terminate.
                poolMap.keySet().parallelStream().forEach(key->{
                    ThreadPoolTaskExecutor executor = poolMap.get(key);
                    if(executor != null) {
                        executor.shutdown();
                    }
                });
            }
            poolMap.clear();
        }
        log.info("ExecutorManager destroy finished");
    }
}
