/*
 * Runs the test body again after each failure until it passes or the retries run out, and logs
 * each attempt when showFlag is set.
 */
package fd.ng.test.junit.rules;

import fd.ng.test.junit.TestCaseLog;
import fd.ng.test.junit.rules.anno.Retry;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * 按 {@link Retry} 在测试方法抛出异常时重新运行, 全部失败则报最后一次的错误
 */
public class RetryRule implements TestRule {

	@Override
	public Statement apply(Statement base, Description description) {
		Retry retry = description.getAnnotation(Retry.class);
		if (retry == null) {
			return base;
		}
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				for (int i = 1; ; i++) {
					if (retry.showFlag()) {
						TestCaseLog.println("%s run %d", description.getMethodName(), i);
					}
					try {
						base.evaluate();
						return;
					}
					catch (Throwable e) {
						// Total attempts are value()+1: with value 2, the errors of attempts 1 and
						// 2 are dropped and only the error of attempt 3 is rethrown.
						if (i > retry.value()) {
							throw e;
						}
					}
				}
			}
		};
	}
}
