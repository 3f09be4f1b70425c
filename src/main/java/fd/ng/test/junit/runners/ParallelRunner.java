/*
 * A class runner that uses ParallelRule.evaluateInThreads at one of two places in JUnit's
 * statement chain, chosen by the annotation's scope. Under OnlyTestMethod only the method call is
 * run in threads, so befores and afters run once. Under WithBeforeAfter the statement passed to
 * withAfters already contains the befores, so every thread runs befores, body and afters. All
 * threads share one test instance.
 */
package fd.ng.test.junit.runners;

import fd.ng.test.junit.rules.ParallelRule;
import fd.ng.test.junit.rules.anno.Parallel;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;

/**
 * 按 {@link Parallel} 及其 scope 用多个线程运行测试方法
 */
public class ParallelRunner extends BlockJUnit4ClassRunner {

	public ParallelRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Statement methodInvoker(FrameworkMethod method, Object test) {
		return parallel(method, Parallel.OnlyTestMethod, super.methodInvoker(method, test));
	}

	@Override
	protected Statement withAfters(FrameworkMethod method, Object target, Statement statement) {
		return parallel(method, Parallel.WithBeforeAfter, super.withAfters(method, target, statement));
	}

	/**
	 * Each hook passes its own scope, and a method is wrapped only where the scope matches, so an
	 * annotated method is never run in threads twice.
	 */
	private static Statement parallel(FrameworkMethod method, int scope, Statement base) {
		Parallel parallel = method.getAnnotation(Parallel.class);
		if (parallel == null || parallel.scope() != scope) {
			return base;
		}
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				ParallelRule.evaluateInThreads(base, parallel.value(), parallel.timeout());
			}
		};
	}
}
