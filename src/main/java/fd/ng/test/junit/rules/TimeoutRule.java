/*
 * Wraps annotated methods in JUnit's FailOnTimeout, so a body that runs longer than value()
 * milliseconds fails with TestTimedOutException.
 */
package fd.ng.test.junit.rules;

import fd.ng.test.junit.TestCaseLog;
import fd.ng.test.junit.rules.anno.Timeout;
import java.util.concurrent.TimeUnit;
import org.junit.internal.runners.statements.FailOnTimeout;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * 按 {@link Timeout} 使超时的测试方法失败
 */
public class TimeoutRule implements TestRule {

	@Override
	public Statement apply(Statement base, Description description) {
		Timeout timeout = description.getAnnotation(Timeout.class);
		if (timeout == null) {
			return base;
		}
		// Logged once, when the statement is built, not on each evaluation.
		if (timeout.showFlag()) {
			TestCaseLog.println("%s timeout %d ms", description.getMethodName(), timeout.value());
		}
		return FailOnTimeout.builder().withTimeout(timeout.value(), TimeUnit.MILLISECONDS).build(base);
	}
}
