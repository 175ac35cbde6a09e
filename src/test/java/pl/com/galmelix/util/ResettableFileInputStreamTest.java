/*
 * Reads a small file and checks where reset returns after marks with different read limits.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResettableFileInputStreamTest {

	@TempDir
	File dir;

	@Test
	void resetReturnsToMarkUntilLimitIsPassed() throws Exception {
		File file = new File(dir, "data.txt");
		FileUtils.writeText(file, "abcdefgh");
		ResettableFileInputStream in = new ResettableFileInputStream(file);
		try {
			assertEquals('a', in.read());
			// Mark at offset 1 with limit 3; reading two bytes stays within it, so reset goes back
			// to 'b'.
			in.mark(3);
			byte[] buffer = new byte[2];
			assertEquals(2, in.read(buffer));
			in.reset();
			assertEquals('b', in.read());
			in.mark(2);
			// Three bytes read after a mark with limit 2 go past it, and reset then returns to the
			// start of the file.
			assertEquals(3, in.read(new byte[3], 0, 3));
			in.reset();
			assertEquals('a', in.read());
			in.skip(3);
			// Mark at 'e', offset 4, reached after 'a' and a skip of three.
			in.mark(0);
			assertEquals('e', in.read());
			in.reset();
			assertEquals('e', in.read());
		} finally {
			in.close();
		}
	}
}
