/*
 * Sends one info, one warning and one severe message through an anonymous logger. Its only handler
 * is a StreamHandler with MessageFormatter and the given LevelFilter, and the captured text is
 * then inspected.
 */
package pl.com.galmelix.f.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.junit.jupiter.api.Test;

class LoggingTest {

	private static String log(LevelFilter filter) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(out, new MessageFormatter());
		handler.setFilter(filter);
		Logger logger = Logger.getAnonymousLogger();
		// Without this, the records would also reach the root logger's handlers and not only the
		// captured stream.
		logger.setUseParentHandlers(false);
		logger.addHandler(handler);
		logger.info("  info  ");
		logger.warning("warning");
		logger.severe("severe");
		// StreamHandler buffers its output, so flush is needed before the byte stream is read.
		handler.flush();
		return out.toString();
	}

	@Test
	void filterPassesOnlyChosenLevels() {
		LevelFilter filter = new LevelFilter(Level.WARNING);
		filter.addLevel(Level.SEVERE);
		String text = log(filter);
		assertEquals(2, text.split("\n").length, text);
		assertTrue(text.contains(" warning\n") && text.contains(" severe\n"), text);
		// A LevelFilter built with no levels lets all three records through.
		assertEquals(3, log(new LevelFilter()).split("\n").length);
	}

	@Test
	void formatterWritesOneDatedLinePerRecord() {
		String text = log(null);
		// The whole output must be exactly three lines, each a yyyy-MM-dd HH:mm:ss stamp and one
		// word, so the padded "  info  " may not keep its extra spaces.
		assertTrue(text.matches("(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d (info|warning|severe)\n){3}"), text);
	}
}
