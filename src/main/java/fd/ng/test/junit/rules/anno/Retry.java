package fd.ng.test.junit.rules.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将此注解添加在测试方法上，表示会受这个注解影响<br>
 * <p>
 * 如果测试方法抛出异常，则尝试重新运行此方法
 *
 *               如果 showFlag 为 true，表示在每次执行前输出当前这是重复的第几次的执行. <br>
 *               有如下的定义:
 *               <pre>
 *                  {@literal @}Retry(value = 3, showFlag = true) @Test public void test1() {
 * 				        ...
 *                  }
 *               </pre>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Retry {

	/**
	 * 测试失败后的尝试重新运行测试的次数
	 */
	public final static int DEFAULT_TEST_RETRY_COUNT = 3;

	/**
	 * 常规的，如果注解测试发生了异常，则进行重试多少次.
	 * <p>
	 * 默认 3 次.<br>
	 * </p>
	 *
	 * @return 返回抛出错误重试的次数
	 */
	int value() default DEFAULT_TEST_RETRY_COUNT;

	/**
	 * 输出是否在每次动手的时候告诉当前重复的次数
	 *
	 * @return 是否输出当前重复的次数
	 */
	boolean showFlag() default false;
}
