/*
 * On Linux, checks that the detected type is Unix and that only isUnix is true.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.Test;

class OperatingSystemTest {

	@Test
	void linuxIsUnix() {
		// assumeTrue skips the test on any other system instead of failing it.
		assumeTrue(System.getProperty("os.name").equalsIgnoreCase("Linux"));
		assertEquals(OsType.Unix, OperatingSystem.detectOs());
		assertEquals(true, OperatingSystem.isUnix());
		assertEquals(false, OperatingSystem.isWindows() || OperatingSystem.isMac() || OperatingSystem.isSolaris());
	}
}
