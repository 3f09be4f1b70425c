package fd.ng.test.junit;

import static org.junit.Assert.assertEquals;

import fd.ng.test.junit.conf.TestinfoConf;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/**
 * Captures standard output to check three things: TestCaseLog puts "<TEST> " before each line, a
 * message without arguments is printed as written, so "100%" survives, and nothing is printed
 * while the switch is off.
 */
public class TestCaseLogTest {

	@Test
	public void printsOnlyWhenSwitchedOn() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			TestCaseLog.println("item %d", 2);
			TestCaseLog.println("100%");
			TestinfoConf.ShowTestCaseLog = false;
			TestCaseLog.println("hidden %d", 3);
		}
		finally {
			// Restores stdout and the global switch in finally, so a failed assertion here cannot
			// hide or redirect output in other tests.
			System.setOut(out);
			TestinfoConf.ShowTestCaseLog = true;
		}
		String n = System.lineSeparator();
		assertEquals("<TEST> item 2" + n + "<TEST> 100%" + n, buf.toString());
	}
}
