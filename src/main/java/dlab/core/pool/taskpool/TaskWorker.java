/*
 * Base for pooled tasks: run hands control to the subclass's runProcess and logs any Throwable it
 * throws.
 */
package dlab.core.pool.taskpool;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TaskWorker Class
 */
public abstract class TaskWorker
	implements Runnable {

    private static final Logger log = LoggerFactory.getLogger(TaskWorker.class);

    public TaskWorker() {
    }

    @Override
    public void run() {

	try {
	    runProcess();
	} catch (Throwable th) {
	    // Errors are caught too, so nothing leaves run.
	    log.error(th.toString(), th);
	}
    }

    public abstract void runProcess()
	throws Throwable;
}
