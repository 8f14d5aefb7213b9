/*
 * Runs small tasks on ExecutorManager's default pool and on ThreadPoolManager pools looked up by
 * name, checking reuse by name, tasks running at the same time, removal on shutdown and lookup
 * without creation.
 */
package dlab.core.pool.threadpool;

import static org.assertj.core.api.Assertions.assertThat;

import dlab.core.pool.taskpool.TaskWorker;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * 쓰레드 풀: ExecutorManager 기본 풀, ThreadPoolManager 이름별 풀.
 */
@SpringBootTest
class ThreadPoolManagerTest {

	@Test
	void namedPoolsRunTasks() throws Exception {
		// One count comes from the default pool and one from the named pool; await returns true
		// only when both tasks ran within 5 seconds.
		CountDownLatch latch = new CountDownLatch(2);

		ExecutorManager.getInstance().runAsThread(new TaskWorker() {
			@Override
			public void runProcess() {
				latch.countDown();
			}
		});
		ThreadPoolTaskExecutor pool = ThreadPoolManager.getInstance().getPool("T_POOL");
		pool.execute(latch::countDown);

		assertThat(latch.await(5, TimeUnit.SECONDS)).isTrue();
		assertThat(ThreadPoolManager.getInstance().getPool("T_POOL")).isSameAs(pool);
		assertThat(ThreadPoolManager.getInstance().getPool("T_OTHER")).isNotSameAs(pool);
	}

	@Test
	void namedPoolRunsTasksSideBySide() throws Exception {
		CountDownLatch bothStarted = new CountDownLatch(2);
		ThreadPoolTaskExecutor pool = ThreadPoolManager.getInstance().getPool("T_PARALLEL");

		// Each task waits for the other to start, so both return true only if the pool runs them
		// at once; with a single thread the first would time out and return false.
		Future<Boolean> first = pool.submit(() -> { bothStarted.countDown(); return bothStarted.await(5, TimeUnit.SECONDS); });
		Future<Boolean> second = pool.submit(() -> { bothStarted.countDown(); return bothStarted.await(5, TimeUnit.SECONDS); });

		assertThat(first.get(15, TimeUnit.SECONDS)).isTrue();
		assertThat(second.get(15, TimeUnit.SECONDS)).isTrue();
	}

	@Test
	void shutDownStopsTheExecutor() throws Exception {
		ExecutorService exec = ExecutorManager.getInstance().newFixedThreadPool("T_EXEC", 3, Executors.defaultThreadFactory());
		assertThat(exec.submit(() -> "ran").get(5, TimeUnit.SECONDS)).isEqualTo("ran");

		ExecutorManager.getInstance().shutDown("T_EXEC");

		assertThat(exec.isShutdown()).isTrue();
		// shutDown also removes the name, so getPool returns null afterwards.
		assertThat(ExecutorManager.getInstance().getPool("T_EXEC")).isNull();
	}

	@Test
	void getPoolWithoutCreateMakesNone() {
		assertThat(ThreadPoolManager.getInstance().getPool("T_NONE", false)).isNull();
		// The second call still gets null, which shows the first call with create=false did not
		// create the pool.
		assertThat(ThreadPoolManager.getInstance().getPool("T_NONE", false)).isNull();
	}
}
