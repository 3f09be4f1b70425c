package fd.ng.test.junit;

import fd.ng.test.junit.conf.TestinfoConf;

/**
 * 一个简单的输出的工具.
 * <p>
 * 可以根据{@link TestinfoConf#ShowTestCaseLog}来决定日志是否输出
 * </p>
 *
 */
public class TestCaseLog {

	/**
	 * 将一个空行输出
	 */
	public static void println() {
		if (TestinfoConf.ShowTestCaseLog) {
			System.out.println(); //$NON-NLS-1$
		}
	}

	/**
	 * 在一行输出前面加一个 前缀 <TEST> ，然后连接输入
	 * <p>
	 * 行末会换行
	 * </p>
	 *
	 * @param msg 输出的内容, 有参数时作为格式串
	 * @param args 格式串的参数
	 */
	public static void println(String msg, Object... args) {
		if (TestinfoConf.ShowTestCaseLog) {
			// Without args, msg prints verbatim, so a % in it is not parsed.
			if ((args == null) || (args.length < 1)) {
				System.out.println("<TEST> " + msg); //$NON-NLS-1$
			}
			else {
				// Here msg is the format string, so a literal % must be written as %%.
				System.out.printf("<TEST> " + msg + "%n", args); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
}
