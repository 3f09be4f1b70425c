package fd.ng.test.junit.rules.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解在于测试方法上, 将测试方法用多个线程进行运行考察.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Parallel {

	/**
	 * 表示默认的线程数目
	 */
	public final static int DEFAULT_THREAD_COUNT = 10;

	/**
	 * 表示默认的超时时间: 此为毫秒数字
	 */
	public final static int DEFAULT_TIMEOUT_MS = 30000;

	/**
	 * These two are the only values scope() documents. They are plain ints, so the compiler
	 * accepts any other number in scope() too; keep both constants distinct if new values are
	 * added.
	 */
	public final static int OnlyTestMethod = 1;
	public final static int WithBeforeAfter = 2;

	/**
	 * 测试的并行线程数目
	 * <p>
	 * 默认值: {@link #DEFAULT_THREAD_COUNT}
	 * </p>
	 *
	 * @return 多个线程运行注解的测试
	 */
	int value() default DEFAULT_THREAD_COUNT;

	/**
	 * 代码运行的超时时间，如果超时则会使当前并发的代码失败
	 * <p>
	 * 默认值: {@link #DEFAULT_TIMEOUT_MS}
	 * </p>
	 *
	 * @return 超时时间
	 */
	long timeout() default DEFAULT_TIMEOUT_MS;

	/**
	 * 本注解的作用域，用于确定是否真的提供多线程运行还是一般的单线程运行，取值如下:
	 * <p>
	 * 1. {@link #OnlyTestMethod}: 表示仅仅对当前方法进行多线程的测试.
	 * <p>
	 * 2. {@link #WithBeforeAfter}: 表示连同 {@link org.junit.Before} 和 {@link org.junit.After} 注解的方法一起进行多线程.
	 * <p>
	 * 默认值: {@link #OnlyTestMethod}
	 *
	 * @return 本注解的作用域
	 */
	int scope() default OnlyTestMethod;
}
