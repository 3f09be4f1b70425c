package fd.ng.test.junit.conf;

/**
 * 测试信息的配置
 */
public class TestinfoConf {

	/**
	 * 是否输出 {@link fd.ng.test.junit.TestCaseLog} 的日志, 默认输出
	 */
	public static boolean ShowTestCaseLog = true;
}
