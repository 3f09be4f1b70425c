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
public @interface ParallelByRule {

    /**
     * 表示默认的线程数目
     */
    int DEFAULT_THREAD_COUNT = 10;

    /**
     * 表示默认的超时时间: 此为毫秒数字
     */
    int DEFAULT_TIMEOUT_MS = 30000;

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
}
