/*
 * Keeps a static registry of named fixed-size thread pools, so that a name asked for again returns
 * the pool made on the first request. Creating the singleton at class load runs the constructor,
 * which registers a 100-thread pool named "default" and keeps it in the executor field.
 * runAsThread hands tasks to that pool. shutDown stops one pool and removes its name. destroy
 * stops every pool and is also run by a JVM shutdown hook.
 */
package dlab.core.pool.threadpool;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExecutorManager {
    private static final Logger log = LoggerFactory.getLogger(ExecutorManager.class);
    /**
     * Lock used only by getInstance when it has to build a new instance.
     */
    private static Object monitor = new Object();

    // must be initialized before the singleton, whose constructor registers the default pool
    private static Map<String, ExecutorService> executorMap = new ConcurrentHashMap<String, ExecutorService>();

    /**
     * Built eagerly at class initialization, so getInstance normally just returns this object.
     */
    private static ExecutorManager instance = new ExecutorManager();

    /**
     * The "default" pool, kept directly so runAsThread skips the map lookup; it stays referenced
     * even after shutDown("default") or destroy has stopped it.
     */
    private ExecutorService executor;


    static {
        // Static initializers run in textual order, so the instance already exists when this hook
        // is registered, and getInstance returns it at shutdown.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                getInstance().destroy();
            }
        });
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (monitor) {
                instance = new ExecutorManager();
            }
        }
        return instance;
    }

    private ExecutorManager() {
        // The field initializer for factory runs before this constructor body, so the two-argument
        // overload already has a thread factory to use.
        executor = newFixedThreadPool("default", 100);

        if(log.isInfoEnabled()) {
            log.info("newFixedThreadPool ok");
        }

        if(executorMap == null) {
            executorMap = new LinkedHashMap<String, ExecutorService>();
        }
    }

    /**
     * Never creates a pool: an unknown name is logged and null is returned.
     */
    public ExecutorService getPool(String poolName) {
        ExecutorService exec = executorMap.get(poolName);
        if(exec == null) {
            if(log.isInfoEnabled()) {
                log.info(poolName +"로 등록된  ExecutorService을가 없습니다.");
            }
        }
        return exec;
    }

    /**
     * Synchronized so the check and the put cannot interleave between threads. A repeated name
     * returns the existing pool and ignores nThreads and threadFactory: after ("io", 4, f), a call
     * with ("io", 8, g) still returns the 4-thread pool.
     */
    public synchronized ExecutorService newFixedThreadPool(String queueName, int nThreads, ThreadFactory threadFactory) {

        ExecutorService exec = executorMap.get(queueName);
        if(exec == null) {
            exec = Executors.newFixedThreadPool(nThreads, threadFactory);
            executorMap.put(queueName, exec);
        }

        return exec;
    }

    protected ThreadFactory factory = Executors.defaultThreadFactory();

    /**
     * Package-private variant that uses the shared factory field instead of a caller-supplied one.
     */
    synchronized ExecutorService newFixedThreadPool(String queueName, int nThreads) {

        ExecutorService exec = executorMap.get(queueName);
        if(exec == null) {
            exec = Executors.newFixedThreadPool(nThreads, factory);
            executorMap.put(queueName, exec);
        }

        return exec;
    }

    /**
     * shutdown lets already-queued tasks finish but rejects new ones. Removing the name afterwards
     * lets a later newFixedThreadPool call with the same name build a fresh pool; unknown ids are
     * ignored.
     */
    public void shutDown(String execId) {
        synchronized (this) {
            ExecutorService exec = executorMap.get(execId);
            if (exec != null) {
                try {
                    exec.shutdown();
                    executorMap.remove(execId);
                } catch (Exception e) {
                    log.error("ExecutorManager shutdown error:" + e.getMessage(), e);
                }
            }
        }
    }

    public void destroy() {
        synchronized (this) {
            if(executorMap != null && executorMap.size()>0) {
                // Each pool's shutdown is only started here, not awaited, so destroy can return
                // while tasks are still running.
                executorMap.keySet().parallelStream().forEach(key->{
                    ExecutorService executor = executorMap.get(key);
                    if(executor != null) {
                        executor.shutdown();
                    }
                });
            }
            // Emptying the map makes getPool return null for every name afterwards and frees all
            // names for reuse.
            executorMap.clear();
        }
        if(log.isInfoEnabled()) log.info("ExecutorManager destroy finished");
    }

    /**
     * Any Throwable from execute, such as a RejectedExecutionException once the default pool is
     * shut down, is logged and not rethrown, so the caller gets no sign that the task was refused.
     */
    public void runAsThread(Runnable target) {
        if (!(target instanceof Runnable)) {
            throw new IllegalArgumentException("target is not Runnable:" + target.getClass().getName());
        }
        try {
            executor.execute(target);
        } catch (Throwable e) {
            log.error("runAsThread error:" + e.toString(), e);
        }
    }
}
