/*
 * Runs a demo action while System.out points at an in-memory buffer, then returns everything it
 * printed as text.
 */
package pl.com.galmelix;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Captures what a demo program prints. */
public final class SystemOut {

	public interface Action {
		void run() throws Exception;
	}

	private SystemOut() {
	}

	public static String capture(Action action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			// Restoring the stream in finally means that an action which throws still leaves the
			// original System.out in place.
			System.setOut(out);
		}
		return printed.toString();
	}
}
