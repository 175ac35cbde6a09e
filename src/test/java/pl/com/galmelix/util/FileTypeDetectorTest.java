/*
 * Writes sample bytes or text to temporary files and checks which type constant
 * FileTypeDetector.detect returns: binary signatures, ZIP versus JAR, XML and HTML markup, plain
 * text, unknown content, missing files, and added FileChecker instances that run before or after
 * built-in detection according to their kind.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.com.galmelix.SystemOut;

class FileTypeDetectorTest {

	@TempDir
	File dir;

	/**
	 * JUnit creates a new test instance for each test method, so checkers added in one test never
	 * reach the others.
	 */
	private final FileTypeDetector detector = new FileTypeDetector();

	private File file(String name, byte[] content) throws Exception {
		File file = new File(dir, name);
		FileUtils.writeBytes(file, content);
		return file;
	}

	private String detect(String hex) throws Exception {
		// Every call reuses the name "f", overwriting the previous sample.
		return detector.detect(file("f", ByteUtils.fromHex(hex)));
	}

	private String detectText(String text) throws Exception {
		return detector.detect(file("t", text.getBytes("UTF-8")));
	}

	/**
	 * Builds the hex for ByteUtils.fromHex; the cases below differ only in the block after the
	 * colour table.
	 */
	private static String gif(String afterColourTable) {
		// header, 1x1 screen, global colour table of 2 entries (flags 0x80), background, aspect
		return "474946383961" + "01000100" + "80" + "0000" + "000000ffffff" + afterColourTable;
	}

	@Test
	void binaryContentBySignature() throws Exception {
		assertEquals(FileTypeDetector.BIT_ENCODED_TYPE, detect(gif("21f904010000000000")));
		assertEquals(FileTypeDetector.BIT_ENCODED_TYPE, detect(gif("2c0000000001000100")));
		assertEquals(FileTypeDetector.BIT_ENCODED_TYPE, detect(gif("21ff0b4e45545343415045322e30")));
		// A matching header and colour table are not enough: a different following block gives
		// UNKNOWN_BINARY_TYPE instead of BIT_ENCODED_TYPE.
		assertEquals(FileTypeDetector.UNKNOWN_BINARY_TYPE, detect(gif("000000000001000100")));
		assertEquals(FileTypeDetector.MARKER_TYPE, detect("ffd8ffe000104a46494600010100"));
		assertEquals(FileTypeDetector.ARCHIVE_TYPE_B, detect("425a683931415926535901"));
		assertEquals(FileTypeDetector.SIGNATURE_TYPE, detect("255044462d312e340a25e2e3cfd30a0102"));
		assertEquals(FileTypeDetector.ARCHIVE_TYPE_A, detect("526172211a0700cf907300"));
		// Content matching nothing gives null rather than FALLBACK_TYPE.
		assertNull(detect("0101010101"));
	}

	@Test
	void zipAndJar() throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream zipOut = new ZipOutputStream(zip);
		zipOut.putNextEntry(new ZipEntry("a.txt"));
		zipOut.write("a".getBytes());
		zipOut.close();
		// Both archives are in ZIP format; only the one written by JarOutputStream with a manifest
		// must be reported as JAR_TYPE.
		assertEquals(FileTypeDetector.ZIP_TYPE, detector.detect(file("a.zip", zip.toByteArray())));

		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		File jar = new File(dir, "a.jar");
		// Closing the JarOutputStream also closes the FileOutputStream beneath it.
		new JarOutputStream(new FileOutputStream(jar), manifest).close();
		assertEquals(FileTypeDetector.JAR_TYPE, detector.detect(jar));
	}

	@Test
	void textContentByMarkup() throws Exception {
		assertEquals(FileTypeDetector.TEXT_TYPE_FIRST, detectText("<?xml version=\"1.0\"?>\n<a/>"));
		assertEquals(FileTypeDetector.TEXT_TYPE_THIRD, detectText("<html>\n<body>x</body>\n</html>"));
		assertEquals(FileTypeDetector.TEXT_TYPE_SECOND, detectText("<doc>x</doc>"));
		// Plain text without markup, tab and CRLF included, falls back to FALLBACK_TYPE.
		assertEquals(FileTypeDetector.FALLBACK_TYPE, detectText("plain\ttext\r\n"));
		// A missing file yields null instead of an exception.
		assertNull(detector.detect(new File(dir, "missing")));
	}

	/**
	 * Returns a checker of the given kind that claims a file only when its name starts with the
	 * same character as type, so each checker below matches just one file name.
	 */
	private static FileChecker checker(final int kind, final String type) {
		return new FileChecker() {
			public int getKind() {
				return kind;
			}

			public String detect(File file) {
				return file.getName().charAt(0) == type.charAt(0) ? type : null;
			}
		};
	}

	@Test
	void checkersBeforeAndAfterBuiltInDetection() throws Exception {
		detector.addChecker(checker(0, "early/x"));
		detector.addChecker(checker(1, "late/x"));
		// The kind-0 checker answers before built-in detection, even for plain text.
		assertEquals("early/x", detector.detect(file("e.txt", "plain".getBytes())));
		// For text the built-in result wins over the kind-1 checker, which only gets its turn when
		// nothing else matched, as for l.bin below.
		assertEquals(FileTypeDetector.FALLBACK_TYPE, detector.detect(file("l.txt", "plain".getBytes())));
		assertEquals("late/x", detector.detect(file("l.bin", new byte[] { 7, 7, 7 })));
		// n.bin matches neither checker nor any built-in rule.
		assertNull(detector.detect(file("n.bin", new byte[] { 7, 7, 7 })));
	}

	@Test
	void demoProgramPrintsTypeOfPom() throws Exception {
		String printed = SystemOut.capture(() -> FileTypeDetector.main(new String[0]));
		// main prints one type; trim drops the line break after it.
		assertEquals(FileTypeDetector.TEXT_TYPE_FIRST, printed.trim());
	}
}
