/*
 * Checks FileUtils against real files in a temporary folder: whole and ranged byte reads,
 * extensions, object serialization, text with a byte order mark, listing, copying, content
 * comparison, CRC32 checksums, deletion and zip extraction, including refusal of entries that
 * climb out of the target.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

	@TempDir
	File dir;

	/**
	 * Sorting by name keeps the expected order independent of the file system.
	 */
	private static final Comparator<File> BY_NAME = Comparator.comparing(File::getName);

	@Test
	void bytesObjectsRangesAndExtensions() throws Exception {
		File file = new File(dir, "data.BIN");
		FileUtils.writeBytes(file, new byte[] { 1, 2, 3, 4, 5 });
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, FileUtils.readBytes(file.getPath()));
		// readBytesRange takes an offset and a length: offset 1, length 2 gives bytes 2 and 3.
		assertArrayEquals(new byte[] { 2, 3 }, FileUtils.readBytesRange(file, 1, 2));
		// A length past the end is cut short: offset 3, length 10 on five bytes gives only 4 and
		// 5.
		assertArrayEquals(new byte[] { 4, 5 }, FileUtils.readBytesRange(file, 3, 10));
		// The extension is lower-cased, and only the part after the last dot counts, as "a.tar.gz"
		// shows.
		assertEquals("bin", FileUtils.getExtension(file));
		assertNull(FileUtils.getExtension(dir));
		assertEquals("gz", FileUtils.getExtension("a.tar.gz"));

		File objectFile = new File(dir, "list.ser");
		FileUtils.writeObject(objectFile, new KeyValue("k", "v"));
		assertEquals("k=v", FileUtils.readObject(objectFile.getPath()).toString());
	}

	@Test
	void textIsReadPastByteOrderMark() throws Exception {
		File file = new File(dir, "text.txt");
		FileUtils.writeText(file, "zażółć", "UTF-8");
		// writeText with a charset starts the file with a byte order mark, whose first byte is
		// 0xef.
		assertEquals(0xef, FileUtils.readBytes(file)[0] & 0xff);
		assertEquals("zażółć", FileUtils.readText(file));
		// With an explicit charset the mark stays as the character U+FEFF; without one it is
		// skipped.
		assertEquals("\ufeffzażółć", FileUtils.readText(file, "UTF-8"));
		assertEquals("zażółć", FileUtils.readText(new ByteArrayInputStream("zażółć".getBytes("UTF-8"))));
	}

	@Test
	void listCopyCompareChecksumAndDelete() throws Exception {
		File sub = new File(dir, "sub");
		sub.mkdir();
		new File(dir, "zeta").mkdir();
		File b = new File(dir, "b.txt");
		File a = new File(sub, "a.txt");
		FileUtils.writeText(b, "bravo");
		// dir now holds a.txt, b.txt and the folders sub and zeta, and sub holds a.txt; every file
		// contains "bravo".
		FileUtils.copyFile(b, new File(dir, "a.txt"));
		FileUtils.copyFile(b.getPath(), a.getPath());

		assertEquals(Arrays.asList(new File(dir, "a.txt"), b), Arrays.asList(FileUtils.listFilesSorted(dir, false, BY_NAME)));
		assertEquals(Arrays.asList(sub, new File(dir, "zeta")), Arrays.asList(FileUtils.listDirectoriesSorted(dir, false, BY_NAME)));
		// With false, listings stay in dir itself: two files plus two folders, sub/a.txt not
		// counted.
		assertEquals(4, FileUtils.listFilesAndDirectories(dir, false).length);
		assertEquals(2, FileUtils.listFiles(dir, false).length);
		assertEquals(2, FileUtils.listDirectories(dir, false).length);

		assertTrue(FileUtils.contentEquals(a, b));
		FileUtils.writeText(a, "brava");
		// "brava" has the same length as "bravo", so the comparison must look at content, not just
		// size.
		assertFalse(FileUtils.contentEquals(a, b));
		assertFalse(FileUtils.contentEquals(a, new File(dir, "a.txt")));
		CRC32 crc = new CRC32();
		crc.update("bravo".getBytes());
		assertEquals(crc.getValue(), FileUtils.checksum(b));

		// With true the folder itself stays and only its content is removed.
		FileUtils.deleteRecursive(sub, true);
		assertTrue(sub.exists());
		assertEquals(0, sub.list().length);
		// delete removes a non-empty folder along with everything in it.
		FileUtils.delete(dir.getPath());
		assertFalse(dir.exists());
	}

	/**
	 * Each entry's content is its own name, so extracted text can be checked against its path.
	 */
	private File zip(String... names) throws IOException {
		File zip = new File(dir, "archive.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (String name : names) {
			out.putNextEntry(new ZipEntry(name));
			out.write(name.getBytes());
			out.closeEntry();
		}
		out.close();
		return zip;
	}

	@Test
	void unzipWritesEntriesUnderTarget() throws Exception {
		File target = new File(dir, "out");
		// The target does not exist yet and its path ends with a separator; unzip creates it
		// together with deep/er.
		FileUtils.unzip(zip("top.txt", "deep/er/file.txt"), target.getPath() + "/");
		assertEquals("top.txt", FileUtils.readText(new File(target, "top.txt")));
		assertEquals("deep/er/file.txt", FileUtils.readText(new File(target, "deep/er/file.txt")));
		File empty = new File(dir, "empty.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(empty));
		// putNextEntry closes the entry before it, so "folder/" is a directory entry and
		// "folder/empty.txt" an empty file.
		out.putNextEntry(new ZipEntry("folder/"));
		out.putNextEntry(new ZipEntry("folder/empty.txt"));
		out.close();
		FileUtils.unzip(empty, target.getPath() + "/");
		assertTrue(new File(target, "folder").isDirectory());
		assertTrue(new File(target, "folder/empty.txt").isFile());
	}

	@Test
	void unzipRefusesEntryOutsideTarget() throws Exception {
		File target = new File(dir, "out");
		target.mkdir();
		// "../evil.txt" would land beside out, so unzip throws IOException and that file must not
		// appear in dir.
		assertThrows(IOException.class, () -> FileUtils.unzip(zip("ok.txt", "../evil.txt"), target.getPath() + "/"));
		assertFalse(new File(dir, "evil.txt").exists());
	}
}
