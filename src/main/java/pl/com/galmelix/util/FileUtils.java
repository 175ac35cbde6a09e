package pl.com.galmelix.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This class consists exclusively of static methods that operate on or return
 * files.
 * 
 */
public class FileUtils {

	private FileUtils() {
	}

	/**
	 * Reads byte array from given file.
	 * 
	 * @param file
	 * @return Byte array.
	 * @throws FileNotFoundException
	 *             if file doesn't exist.
	 * @throws IOException
	 */
	public static byte[] readBytes(File file) throws FileNotFoundException,
			IOException {
		Preconditions.requireNonNull(strings[1], file);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		FileInputStream in = null;

		try {
			in = new FileInputStream(file);
			int readed;
			byte[] buff = new byte[1024];
			while ((readed = in.read(buff)) != -1) {
				baos.write(buff, 0, readed);
			}
		} finally {
			if (in != null) in.close();
		}

		return baos.toByteArray();
	}

	/**
	 * Reads byte array from file with given file name.
	 * 
	 * @param fileName
	 * @return Byte array.
	 * @throws FileNotFoundException
	 *             if file doesn't exist.
	 * @throws IOException
	 */
	public static byte[] readBytes(String fileName)
			throws FileNotFoundException, IOException {
		Preconditions.requireNonEmpty(strings[0], fileName);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		FileInputStream in = null;

		try {
			in = new FileInputStream(fileName);
			int readed;
			byte[] buff = new byte[1024];
			while ((readed = in.read(buff)) != -1) {
				baos.write(buff, 0, readed);
			}
		} finally {
			if (in != null) in.close();
		}

		return baos.toByteArray();
	}

	/**
	 * Reads byte array from given input stream.
	 * 
	 * @param in
	 * @return Byte array.
	 * @throws IOException
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		Preconditions.requireNonNull(strings[2], in);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			int readed;
			while ((readed = in.read()) != -1) {
				baos.write(readed);
			}
		} finally {
			if (in != null) {
				in.close();
			}
		}

		return baos.toByteArray();
	}

	/**
	 * Reads byte array from given file.
	 * 
	 * @param file
	 * @param seek
	 *            The offset position, measured in bytes.
	 * @param bytesCount
	 *            The number of bytes to read.
	 * @return Byte array.
	 * @throws FileNotFoundException
	 *             if file doesn't exist.
	 * @throws IOException
	 */
	public static byte[] readBytesRange(File file, long seek, int bytesCount)
			throws FileNotFoundException, IOException {
		Preconditions.requireNonNull(strings[1], file);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		RandomAccessFile in = null;

		try {
			in = new RandomAccessFile(file, "r");
			in.seek(seek);
			byte[] buff = new byte[bytesCount];
			int readed = in.read(buff);
			if (readed > 0) baos.write(buff, 0, readed);
		} finally {
			if (in != null) in.close();
		}

		return baos.toByteArray();
	}

	/**
	 * Reads string from given file.
	 * 
	 * @param file
	 * @return String.
	 * @throws FileNotFoundException
	 *             if file doesn't exist.
	 * @throws IOException
	 */
	public static String readText(File file) throws FileNotFoundException,
			IOException {
		Preconditions.requireNonNull(strings[1], file);
		return StringUtils.decode(readBytes(file));
	}

	/**
	 * Reads string from file with given file name.
	 * 
	 * @param fileName
	 * @return String.
	 * @throws FileNotFoundException
	 *             if file doesn't exist.
	 * @throws IOException
	 */
	public static String readText(String fileName)
			throws FileNotFoundException, IOException {
		Preconditions.requireNonEmpty(strings[0], fileName);
		return StringUtils.decode(readBytes(fileName));
	}

	/**
	 * Reads string from given file using given char set name.
	 * 
	 * @param file
	 * @param charset
	 * @return String.
	 * @throws FileNotFoundException
	 *             if file doesn't exist.
	 * @throws IOException
	 */
	public static String readText(File file, String charset) throws FileNotFoundException, IOException {
		Preconditions.requireNonNull(strings[1], file);
		byte[] input = readBytes(file);

		if (charset != null)
			return new String(input, charset);
		return new String(input);
	}

	/**
	 * Reads string from file with given file name using given char set name.
	 * 
	 * @param fileName
	 * @param charset
	 * @return String.
	 * @throws FileNotFoundException
	 *             if file doesn't exist.
	 * @throws IOException
	 */
	public static String readText(String fileName, String charset) throws FileNotFoundException, IOException {
		Preconditions.requireNonEmpty(strings[0], fileName);
		byte[] input = readBytes(fileName);

		if (charset != null)
			return new String(input, charset);
		return new String(input);
	}

	/**
	 * Reads string from given input stream.
	 * 
	 * @param in
	 * @return String.
	 * @throws IOException
	 */
	public static String readText(InputStream in) throws IOException {
		Preconditions.requireNonNull(strings[2], in);
		return StringUtils.decode(readBytes(in));
	}

	/**
	 * Reads string from given input stream using given char set name.
	 * 
	 * @param in
	 * @param charset
	 * @return String.
	 * @throws IOException
	 */
	public static String readText(InputStream in, String charset)
			throws IOException {
		Preconditions.requireNonNull(strings[2], in);
		byte[] input = readBytes(in);

		if (charset != null)
			return new String(input, charset);
		return new String(input);
	}

	/**
	 * Writes given byte array into given file.
	 * 
	 * @param file
	 * @param content
	 * @throws IOException
	 */
	public static void writeBytes(File file, byte[] content)
			throws IOException {
		Preconditions.requireNonNull(strings[1], file);

		FileOutputStream out = null;

		try {
			out = new FileOutputStream(file);
			out.write(content);
		} finally {
			if (out != null) {
				out.flush();
				out.close();
			}
		}
	}

	/**
	 * Writes given byte array into file with given file name.
	 * 
	 * @param fileName
	 * @param content
	 * @throws IOException
	 */
	public static void writeBytes(String fileName, byte[] content)
			throws IOException {
		Preconditions.requireNonEmpty(strings[0], fileName);

		FileOutputStream out = null;

		try {
			out = new FileOutputStream(fileName);
			out.write(content);
		} finally {
			if (out != null) {
				out.flush();
				out.close();
			}
		}
	}

	/**
	 * Writes given string into given file.
	 * 
	 * @param file
	 * @param content
	 * @throws IOException
	 */
	public static void writeText(File file, String content)
			throws IOException {
		writeText(file, content, null);
	}

	/**
	 * Writes given string into file with given file name.
	 * 
	 * @param fileName
	 * @param content
	 * @throws IOException
	 */
	public static void writeText(String fileName, String content)
			throws IOException {
		writeText(fileName, content, null);
	}

	/**
	 * Writes given string into given file using given char set name.
	 * 
	 * @param file
	 * @param content
	 * @param charset
	 * @throws IOException
	 */
	public static void writeText(File file, String content, String charset)
			throws IOException {
		Preconditions.requireNonNull(strings[1], file);

		if (content == null)
			content = "";

		if (charset != null) {
			writeBytes(file, StringUtils.encode(content, charset));
		} else {
			writeBytes(file, content.getBytes());
		}
	}

	/**
	 * Writes given string into file with given file name using given char set
	 * name.
	 * 
	 * @param fileName
	 * @param content
	 * @param charset
	 * @throws IOException
	 */
	public static void writeText(String fileName, String content, String charset)
			throws IOException {
		Preconditions.requireNonEmpty(strings[0], fileName);

		if (content == null)
			content = "";

		if (charset != null) {
			writeBytes(fileName, StringUtils.encode(content, charset));
		} else {
			writeBytes(fileName, content.getBytes());
		}
	}

	/**
	 * Gets extension for given file name, in lower case.
	 * 
	 * @param fileName
	 * @return Extension of given file.
	 */
	public static String getExtension(String fileName) {
		if (fileName == null)
			return null;
		if (fileName.lastIndexOf(".") >= 0) {
			return fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
		} else {
			return null;
		}
	}

	/**
	 * Gets extension for given file, in lower case. Returns <b>null</b> if
	 * given file is not a normal file.
	 * 
	 * @param file
	 * @return Extension of given file.
	 */
	public static String getExtension(File file) {
		if (file == null)
			return null;
		if (!file.isFile())
			return null;
		return FileUtils.getExtension(file.getName());
	}

	/**
	 * Deletes given directory.
	 * 
	 * @param dir
	 */
	public static void delete(File dir) {
		Preconditions.requireNonNull(strings[1], dir);
		deleteRecursive(dir, false);
	}

	/**
	 * Deletes directory with given path.
	 * 
	 * @param dirPath
	 */
	public static void delete(String dirPath) {
		Preconditions.requireNonEmpty(strings[6], dirPath);
		delete(new File(dirPath));
	}

	/**
	 * Deletes given file, or given directory with all its contents. The
	 * directory itself is kept if param <i>keepRoot</i> is set to
	 * <b>true</b>.
	 * 
	 * @param dir
	 * @param keepRoot
	 *            whether a directory itself is kept after its contents are
	 *            deleted.
	 */
	public static void deleteRecursive(File dir, boolean keepRoot) {
		Preconditions.requireNonNull(strings[1], dir);

		if (!dir.exists()) return;

		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].isDirectory()) {
					FileUtils.deleteRecursive(files[i], false);
				}
				files[i].delete();
			}
			if (!keepRoot)
				dir.delete();
		} else {
			dir.delete();
		}
	}

	/**
	 * Creates an array of subdirectories in the directory denoted by given
	 * abstract pathname.
	 * 
	 * @param dir
	 * @param acceptHidden
	 * @return List of <i>File</i> objects or <b>null</b> if dir is null.
	 */
	public static File[] listDirectories(File dir, boolean acceptHidden) {
		if (dir == null)
			return null;
		return dir.listFiles(new FileSelector(true, false, acceptHidden));
	}

	/**
	 * Creates an array of files in the directory denoted by given abstract
	 * pathname.
	 * 
	 * @param dir
	 * @param acceptHidden
	 * @return List of <i>File</i> objects or <b>null</b> if <b>dir</b> is null.
	 */
	public static File[] listFiles(File dir, boolean acceptHidden) {
		if (dir == null)
			return null;
		return dir.listFiles(new FileSelector(false, true, acceptHidden));
	}

	/**
	 * Creates an array of files and subdirectories in the directory denoted by
	 * given abstract pathname. The files and directories are unsorted.
	 * 
	 * @param dir
	 * @param acceptHidden
	 * @return List of <i>File</i> objects or <b>null</b> if <b>dir</b> is null.
	 */
	public static File[] listFilesAndDirectories(File dir, boolean acceptHidden) {
		if (dir == null)
			return null;
		return dir.listFiles(new FileSelector(true, true, acceptHidden));
	}

	/**
	 * Creates an array of subdirectories in the directory denoted by given
	 * abstract pathname. The directories are sorted.
	 * 
	 * @param dir
	 * @param acceptHidden
	 * @return List of <i>File</i> objects or <b>null</b> if <b>dir</b> is null.
	 */
	public static File[] listDirectoriesSorted(File dir, boolean acceptHidden, Comparator<File> comparator) {
		File[] files = FileUtils.listDirectories(dir, acceptHidden);
		if (files != null) {
			Arrays.sort(files, comparator);
		}
		return files;
	}

	/**
	 * Creates an array of files in the directory denoted by given abstract
	 * pathname. The files are sorted.
	 * 
	 * @param dir
	 * @param acceptHidden
	 * @return List of <i>File</i> objects or <b>null</b> if <b>dir</b> is null.
	 */
	public static File[] listFilesSorted(File dir, boolean acceptHidden, Comparator<File> comparator) {
		File[] files = FileUtils.listFiles(dir, acceptHidden);
		if (files != null) {
			Arrays.sort(files, comparator);
		}
		return files;
	}

	/**
	 * Creates an array of files and subdirectories in the directory denoted by
	 * given abstract pathname. The files and directories are sorted.
	 * 
	 * @param dir
	 * @param acceptHidden
	 * @return List of <i>File</i> objects or <b>null</b> if <b>dir</b> is null.
	 */
	public static File[] listFilesAndDirectoriesSorted(File dir, boolean acceptHidden, Comparator<File> comparator) {
		File[] files = FileUtils.listFilesAndDirectories(dir, acceptHidden);
		if (files != null) {
			Arrays.sort(files, comparator);
		}
		return files;
	}

	/**
	 * Copies the contents of given input stream into given output stream.
	 * Neither stream is closed.
	 */
	public static void copy(InputStream input, OutputStream output) throws IOException {
		BufferedInputStream bufInput = null;
		BufferedOutputStream bufOutput = null;

		try {
			bufInput = new BufferedInputStream(input);
			bufOutput = new BufferedOutputStream(output);
			byte[] buf = new byte[1024];

			int avail;
			while ((avail = bufInput.read(buf)) > 0) {
				bufOutput.write(buf, 0, avail);
			}
		} finally {
			if (bufOutput != null)
				bufOutput.flush();
		}
	}

	/**
	 * Reads file from source location and copies to destination location.
	 * 
	 * @param from
	 *            The source location of a file to copy.
	 * @param to
	 *            The location where a file will be maked.
	 */
	public static void copyFile(File from, File to) throws IOException {
		BufferedInputStream fromBuf = null;
		BufferedOutputStream toBuf = null;

		try {
			fromBuf = new BufferedInputStream(new FileInputStream(from));
			toBuf = new BufferedOutputStream(new FileOutputStream(to));
			byte[] buf = new byte[1024];

			int avail;
			while ((avail = fromBuf.read(buf)) > 0) {
				toBuf.write(buf, 0, avail);
			}
		} finally {
			if (fromBuf != null)
				fromBuf.close();
			if (toBuf != null) {
				toBuf.flush();
				toBuf.close();
			}
		}
	}

	/**
	 * Reads file from source location and copies to destination location.
	 * 
	 * @param from
	 *            The source location of a file to copy.
	 * @param to
	 *            The location where a file will be maked.
	 */
	public static void copyFile(String from, String to) throws IOException {
		FileUtils.copyFile(new File(from), new File(to));
	}

	/**
	 * Reads an object from the specified file.
	 * 
	 * @param file
	 *            the file name
	 * @exception java.io.FileNotFoundException
	 *                File not found.
	 * @exception java.io.IOException
	 *                I/O exception occurred.
	 * @exception java.lang.ClassNotFoundException
	 *                If the requested class can not be found in the file or is
	 *                of wrong type
	 * @return The object previously serialized
	 */
	public static Object readObject(File file) throws FileNotFoundException, IOException, ClassNotFoundException {
		Preconditions.requireNonNull(strings[1], file);
		Object o = null;
		ObjectInputStream input = null;
		try {
			input = new ObjectInputStream(new FileInputStream(file));
			o = input.readObject();
		} finally {
			if (input != null)
				input.close();
		}
		return o;
	}

	/**
	 * Reads an object from the specified file.
	 * 
	 * @param fileName
	 *            the file name
	 * @exception java.io.FileNotFoundException
	 *                File not found.
	 * @exception java.io.IOException
	 *                I/O exception occurred.
	 * @exception java.lang.ClassNotFoundException
	 *                If the requested class can not be found in the file or is
	 *                of wrong type
	 * @return The object previously serialized
	 */
	public static Object readObject(String fileName) throws FileNotFoundException, IOException,
			ClassNotFoundException {
		Preconditions.requireNonEmpty(strings[0], fileName);
		Object o = null;
		ObjectInputStream input = null;
		try {
			input = new ObjectInputStream(new FileInputStream(fileName));
			o = input.readObject();
		} finally {
			if (input != null)
				input.close();
		}
		return o;
	}

	/**
	 * Writes an object into the specified file.
	 * 
	 * @param file
	 *            the file name
	 * @param o
	 *            The object to be serialized
	 * @exception java.io.FileNotFoundException
	 *                File not found.
	 * @exception java.io.IOException
	 *                I/O exception occurred.
	 */
	public static void writeObject(File file, Object o) throws FileNotFoundException, IOException {
		Preconditions.requireNonNull(strings[1], file);
		Preconditions.requireNonNull(strings[5], o);

		ObjectOutputStream output = null;
		try {
			output = new ObjectOutputStream(new FileOutputStream(file));
			output.writeObject(o);
		} finally {
			if (output != null) {
				output.flush();
				output.close();
			}
		}
	}

	/**
	 * Writes an object into the specified file.
	 * 
	 * @param fileName
	 *            the file name
	 * @param o
	 *            The object to be serialized
	 * @exception java.io.FileNotFoundException
	 *                File not found.
	 * @exception java.io.IOException
	 *                I/O exception occurred.
	 */
	public static void writeObject(String fileName, Object o) throws FileNotFoundException, IOException {
		Preconditions.requireNonEmpty(strings[0], fileName);
		Preconditions.requireNonNull(strings[5], o);

		ObjectOutputStream output = null;
		try {
			output = new ObjectOutputStream(new FileOutputStream(fileName));
			output.writeObject(o);
		} finally {
			if (output != null) {
				output.flush();
				output.close();
			}
		}
	}

	/**
	 * Calculates Cyclic Redundancy Checksum from content of the specified file.
	 * 
	 * @param file
	 * @return The CRC Checksum.
	 * @throws IOException
	 * @see CRC32
	 */
	public static long checksum(File file) throws IOException {
		Preconditions.requireNonNull(strings[1], file);
		long crc = 0;
		BufferedInputStream input = null;
		try {
			input = new BufferedInputStream(new FileInputStream(file));

			CRC32 crc32 = new CRC32();
			byte[] buf = new byte[4096];

			int avail;
			while ((avail = input.read(buf)) > 0) {
				crc32.update(buf, 0, avail);
			}
			crc = crc32.getValue();
		} finally {
			if (input != null)
				input.close();
		}
		return crc;
	}

	/**
	 * Unzips a zip file into the specified directory.
	 * <p>
	 * The listing below shows a sample call to this method. The call unzips
	 * file <tt>data.zip</tt> into directory <tt>C:/tmp</tt>.
	 * 
	 * <pre>
	 * FileUtils.<wbr>unzip(new File(&quot;C:/data.zip&quot;), &quot;C:/tmp/&quot;);
	 * </pre>
	 * 
	 * @param zipFile
	 *            a ZIP file.
	 * @param destDir
	 *            directory where the file will be unzipped. This is a directory
	 *            name only, not a file name!
	 * @throws ZipException
	 *             when the zipFile is not a valid ZIP file
	 * @throws IOException
	 *             if an I/O error occurs or an entry points outside of
	 *             destDir
	 */
	@SuppressWarnings("resource")
	public static void unzip(File zipFile, String destDir) throws IOException, NoSuchAlgorithmException {
		// open ZIP file
		ZipFile zip = new ZipFile(zipFile);
		// iterate throghout zip entries
		Enumeration<? extends ZipEntry> enumeration = zip.entries();
		while (enumeration.hasMoreElements()) {
			ZipEntry e = enumeration.nextElement();
			// refuse entries that would be written outside of destDir
			if (Arrays.asList(e.getName().split("[/\\\\]")).contains("..")) {
				zip.close();
				throw new IOException("Entry outside of target directory: " + e.getName());
			}
			if (e.isDirectory()) {
				new File(destDir + e.getName()).mkdirs();
				continue;
			}
			byte[] buf = FileUtils.readBytes(zip.getInputStream(e));
			String path = destDir + e.getName();
			try {
				FileUtils.writeBytes(path, buf);
			} catch (FileNotFoundException ex) {
				new File(path).getParentFile().mkdirs();
				FileUtils.writeBytes(path, buf);
			}
		}
		zip.close();
	}

	/**
	 * Affirms that the other file contains the same contents as given file.
	 * Returns false if both files exist and their lengths or contents differ.
	 * Returns true in all other cases; read errors are ignored.
	 * 
	 * @param file1
	 *            The first file.
	 * @param file2
	 *            The second file.
	 * @return true if both file contents are the same
	 */
	public static boolean contentEquals(File file1, File file2) {
		// files that are missing are not compared
		boolean result = true;
		Preconditions.requireNonNull(strings[4], file1);
		Preconditions.requireNonNull(strings[3], file2);

		if (file1.exists()) {
			if (file2.exists()) {
				// compare lenghts
				long cd = file1.length() - file2.length();
				if (cd == 0) {
					// compare contents
					InputStream input1 = null;
					InputStream input2 = null;
					try {
						input1 = new FileInputStream(file1);
						input2 = new FileInputStream(file2);

						byte[] buff1 = new byte[1 << 17];
						byte[] buff2 = new byte[1 << 17];

						int read;
						while ((read = input1.read(buff1)) > 0) {
							int read2 = input2.read(buff2);
							result = (read == read2)
									&& ByteUtils.contentEquals((read == buff1.length) ? buff1 : ByteUtils.copyOfRange(
											buff1, 0, read), (read2 == buff2.length) ? buff2 : ByteUtils.copyOfRange(buff2, 0, read2));

							if (!result)
								break;
						}
					} catch (Exception e) {
						// ignore
					} finally {
						try {
							if (input1 != null) {
								input1.close();
							}
						} catch (IOException e) {
							// ignore
						}
						try {
							if (input2 != null) {
								input2.close();
							}
						} catch (IOException e) {
							// ignore
						}
					}
				} else {
					result = false;
				}
			}
		}
		return result;
	}

	private static final String[] strings;

	static {
		// decoded once at class initialization
		String[] encoded = { "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int j = 0; j < encoded.length; j++) {
			char[] chars = encoded[j].toCharArray();
			for (int l = 0; l < chars.length; l++) {
				switch (l % 5) {
				case 0:
					chars[l] ^= 96;
					break;
				case 1:
					chars[l] ^= 25;
					break;
				case 2:
					chars[l] ^= 70;
					break;
				case 3:
					chars[l] ^= 35;
					break;
				default:
					chars[l] ^= 64;
				}
			}
			decoded[j] = new String(chars).intern();
		}

		strings = decoded;
	}
}
