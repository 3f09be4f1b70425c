package fd.ng.test.junit.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fd.ng.test.junit.rules.anno.ParallelByRule;
import fd.ng.test.junit.rules.anno.Repeat;
import fd.ng.test.junit.rules.anno.Retry;
import fd.ng.test.junit.rules.anno.Timeout;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runners.model.TestTimedOutException;

/**
 * Runs each rule through JUnitCore on a nested fixture and checks the Result and the shared
 * counters afterwards. The static runs and threads fields are also used by ParallelRunnerTest.
 */
public class RulesTest {

	public static final AtomicInteger runs = new AtomicInteger();
	public static final Set<Thread> threads = ConcurrentHashMap.newKeySet();

	/**
	 * Clears the shared counters before each run; Request.method picks out a single fixture
	 * method, so only that method's annotation is active.
	 */
	public static Result run(Class<?> fixture, String method) {
		runs.set(0);
		threads.clear();
		return new JUnitCore().run(Request.method(fixture, method));
	}

	public static class Fixture {
		/**
		 * All four rules apply to every method; each rule acts only on its own annotation, so each
		 * fixture method tests one rule.
		 */
		@Rule public RepeatRule repeat = new RepeatRule();
		@Rule public RetryRule retry = new RetryRule();
		@Rule public TimeoutRule timeout = new TimeoutRule();
		@Rule public ParallelRule parallel = new ParallelRule();

		@Test @Repeat(3) public void repeated() { runs.incrementAndGet(); }
		/**
		 * Passes on run 1 and fails on run 2, so Repeat stops there: one failure and a count of 2.
		 */
		@Test @Repeat(5) public void repeatFailsOnSecond() { assertTrue(runs.incrementAndGet() < 2); }
		/**
		 * Fails on runs 1 and 2 and passes on run 3, using up two of the three retries.
		 */
		@Test @Retry(3) public void passesOnThird() { assertTrue(runs.incrementAndGet() >= 3); }
		/**
		 * Retry(2) gives three attempts; the message of the last one, "run 3", is the one
		 * reported.
		 */
		@Test @Retry(2) public void alwaysFails() { throw new IllegalStateException("run " + runs.incrementAndGet()); }
		/**
		 * Sleeps ten times longer than the limit, so the timeout trips every time.
		 */
		@Test @Timeout(50) public void slow() throws Exception { Thread.sleep(500); }
		@Test @ParallelByRule(4) public void inThreads() {
			runs.incrementAndGet();
			// Counts distinct Thread objects, which shows there were four separate threads and not
			// one thread used again.
			threads.add(Thread.currentThread());
		}
		@Test @ParallelByRule(3) public void oneThreadThrows() {
			// Exactly one of the three concurrent runs sees the counter at 2 and throws; the
			// others pass.
			if (runs.incrementAndGet() == 2) {
				throw new IllegalStateException("boom");
			}
		}
	}

	@Test
	public void repeat() {
		assertTrue(run(Fixture.class, "repeated").wasSuccessful());
		assertEquals(3, runs.get());
		assertEquals(1, run(Fixture.class, "repeatFailsOnSecond").getFailureCount());
		assertEquals(2, runs.get());
	}

	@Test
	public void retry() {
		assertTrue(run(Fixture.class, "passesOnThird").wasSuccessful());
		assertEquals(3, runs.get());
		Result result = run(Fixture.class, "alwaysFails");
		assertEquals("run 3", result.getFailures().get(0).getMessage());
	}

	@Test
	public void timeout() {
		Result result = run(Fixture.class, "slow");
		assertTrue(result.getFailures().get(0).getException() instanceof TestTimedOutException);
	}

	@Test
	public void parallel() {
		assertTrue(run(Fixture.class, "inThreads").wasSuccessful());
		assertEquals(4, runs.get());
		assertEquals(4, threads.size());
		Result result = run(Fixture.class, "oneThreadThrows");
		// With a single error, assertEmpty rethrows it unwrapped, so the message is "boom" and not
		// a MultipleFailureException summary.
		assertEquals("boom", result.getFailures().get(0).getMessage());
		assertEquals(3, runs.get());
	}
}
