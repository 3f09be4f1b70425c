package fd.ng.test.junit.rules.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将此注解添加在测试方法上，表示会受这个注解影响<br>
 * <p>
 * 如果测试方法运行时间超过此时限，则测试失败
 *
 *               可以加入一个布尔类型 showFlag 控制是否输出信息. <br>
 *               有如下的定义:
 *               <pre>
 *                  {@literal @}Timeout(value = 3000, showFlag = true) @Test public void test1() {
 * 				        ...
 *                  }
 *               </pre>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Timeout {

	/**
	 * 默认最多允许间隔 1000 毫秒之间的停顿
	 */
	public final static int DEFAULT_TIMEOUT = 1000;

	/**
	 * 常规的，如果注解测试发生超时，在允许的时间内则可以停顿; 否则测试失败.
	 * <p>
	 * 默认 1000 毫秒.
	 * </p>
	 *
	 * @return 返回允许的超时毫秒数
	 */
	int value() default DEFAULT_TIMEOUT;

	/**
	 * 是否输出信息
	 *
	 * @return 是否输出信息
	 */
	boolean showFlag() default false;
}
