/*
 * Checks FileSelector's switches as the assertions use them: the first accepts directories, the
 * second plain files, the optional third hidden files.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSelectorTest {

	@TempDir
	File dir;

	@Test
	void acceptsChosenKinds() throws Exception {
		File file = new File(dir, "a.txt");
		// The leading dot makes this file hidden on Unix-like systems.
		File hidden = new File(dir, ".hidden");
		FileUtils.writeText(file, "a");
		FileUtils.writeText(hidden, "h");
		FileSelector filesOnly = new FileSelector(false, true);
		assertTrue(filesOnly.accept(file));
		assertFalse(filesOnly.accept(dir));
		assertFalse(filesOnly.accept(hidden));
		assertTrue(new FileSelector(false, true, true).accept(hidden));
		assertTrue(new FileSelector(true, false).accept(dir));
		assertFalse(new FileSelector(true, false).accept(file));
	}
}
