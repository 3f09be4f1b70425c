package fd.ng.test.junit.rules.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将此注解添加在测试方法上，表示会受这个注解影响
 * <p> 按指定次数重复的进行测试
 *
 *               如果 showFlag 为 true，表示在每次执行前输出当前这是重复的第几次的执行. <br>
 *               有如下的定义:
 *               <pre>
 *                  {@literal @}Repeat(value = 30, showFlag = true) @Test public void test1() {
 * 				        ...
 *                  }
 *               </pre>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Repeat {

	/**
	 * 默认的重复次数
	 */
	public final static int DEFAULT_REPETITION_COUNT = 10;

	/**
	 * 表示需要重复运行的总次数<br>
	 * <p>
	 * 默认 10 次<br>
	 * </p>
	 *
	 * @return 返回需要重复运行的总次数
	 */
	int value() default DEFAULT_REPETITION_COUNT;

	/**
	 * 输出是否在每次动手的时候告诉当前重复的次数
	 *
	 * @return 是否输出当前重复的次数
	 */
	boolean showFlag() default false;
}
