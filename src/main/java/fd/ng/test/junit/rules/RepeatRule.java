/*
 * Runs the annotated test body Repeat.value() times in a row on the calling thread and logs each
 * round when showFlag is set.
 */
package fd.ng.test.junit.rules;

import fd.ng.test.junit.TestCaseLog;
import fd.ng.test.junit.rules.anno.Repeat;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * 按 {@link Repeat} 重复运行测试方法, 首次失败即失败
 */
public class RepeatRule implements TestRule {

	@Override
	public Statement apply(Statement base, Description description) {
		Repeat repeat = description.getAnnotation(Repeat.class);
		if (repeat == null) {
			return base;
		}
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				// An error ends the loop at once: with value 5 and a failure in round 2, only two
				// rounds run; a value of 0 or less runs nothing and passes.
				for (int i = 1; i <= repeat.value(); i++) {
					if (repeat.showFlag()) {
						TestCaseLog.println("%s repeat %d/%d", description.getMethodName(), i, repeat.value());
					}
					base.evaluate();
				}
			}
		};
	}
}
