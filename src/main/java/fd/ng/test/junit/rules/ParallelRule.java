/*
 * Runs a test method annotated with ParallelByRule in several threads at once; methods without the
 * annotation get their statement back unchanged. The static evaluateInThreads holds the whole
 * threading logic (start threads, wait on a latch with a deadline, gather errors) and
 * ParallelRunner calls it too, so both ways of running in parallel behave the same.
 */
package fd.ng.test.junit.rules;

import fd.ng.test.junit.rules.anno.ParallelByRule;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.MultipleFailureException;
import org.junit.runners.model.Statement;
import org.junit.runners.model.TestTimedOutException;

/**
 * 按 {@link ParallelByRule} 用多个线程同时运行测试方法
 */
public class ParallelRule implements TestRule {

	@Override
	public Statement apply(Statement base, Description description) {
		ParallelByRule parallel = description.getAnnotation(ParallelByRule.class);
		if (parallel == null) {
			return base;
		}
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				evaluateInThreads(base, parallel.value(), parallel.timeout());
			}
		};
	}

	/**
	 * 用 threadCount 个线程同时运行 statement, 任一线程出错或超过 timeout 毫秒则失败
	 */
	public static void evaluateInThreads(Statement statement, int threadCount, long timeout) throws Throwable {
		// A copy-on-write list, because worker threads add to it concurrently while the calling
		// thread reads it only after the wait.
		List<Throwable> errors = new CopyOnWriteArrayList<>();
		// One count per thread, released in finally, so a thread that throws still lets the wait
		// finish early instead of running into the timeout.
		CountDownLatch done = new CountDownLatch(threadCount);
		for (int i = 0; i < threadCount; i++) {
			new Thread(() -> {
				try {
					statement.evaluate();
				}
				catch (Throwable e) {
					errors.add(e);
				}
				finally {
					done.countDown();
				}
			}).start();
		}
		// Waits at most timeout milliseconds for all threads; if some are still running, the test
		// fails with TestTimedOutException before any collected errors are checked.
		if (!done.await(timeout, TimeUnit.MILLISECONDS)) {
			throw new TestTimedOutException(timeout, TimeUnit.MILLISECONDS);
		}
		// Passes when no thread failed, rethrows a lone error as it is, and wraps two or more in a
		// MultipleFailureException.
		MultipleFailureException.assertEmpty(errors);
	}
}
