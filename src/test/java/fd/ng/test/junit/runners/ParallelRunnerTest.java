package fd.ng.test.junit.runners;

import static fd.ng.test.junit.rules.RulesTest.run;
import static fd.ng.test.junit.rules.RulesTest.threads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fd.ng.test.junit.rules.anno.Parallel;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.TestTimedOutException;

public class ParallelRunnerTest {

	/**
	 * Kept apart from RulesTest.runs because run does not reset it; assertRuns resets it.
	 */
	static final AtomicInteger befores = new AtomicInteger();

	@RunWith(ParallelRunner.class)
	public static class Fixture {
		@Before public void before() { befores.incrementAndGet(); }

		@Test @Parallel(3) public void onlyMethod() { threads.add(Thread.currentThread()); }
		@Test @Parallel(value = 3, scope = Parallel.WithBeforeAfter) public void withBeforeAfter() {
			threads.add(Thread.currentThread());
		}
		/**
		 * The threads sleep 500 ms against a 50 ms limit, so the latch wait expires and the run
		 * reports TestTimedOutException.
		 */
		@Test @Parallel(value = 2, timeout = 50) public void slow() throws Exception { Thread.sleep(500); }
	}

	private static void assertRuns(String method, int beforeCount) {
		befores.set(0);
		assertTrue(run(Fixture.class, method).wasSuccessful());
		assertEquals(beforeCount, befores.get());
		assertEquals(3, threads.size());
	}

	@Test
	public void onlyTestMethod() {
		// @Parallel without a scope runs only the method call in threads, so @Before runs once.
		assertRuns("onlyMethod", 1);
	}

	@Test
	public void withBeforeAfter() {
		assertRuns("withBeforeAfter", 3);
	}

	@Test
	public void timeoutFails() {
		Result result = run(Fixture.class, "slow");
		assertTrue(result.getFailures().get(0).getException() instanceof TestTimedOutException);
	}
}
