package pl.com.galmelix.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Implementation of the {@code FileFilter} interface that accepts files
 * and/or directories, optionally including hidden ones.
 *
 * For example, to configure a file selector to show and to select only
 * all files include hidden one, but do not show any directories,
 * let write the following code:
 *
 * {@code
 *		FileSelector filter = new FileSelector(false, true, true);
 *		File dir = new File("/tmp");
 *		File[] files = dir.listFiles(filter); // listing all files in directory.
 * }
 */
public class FileSelector implements FileFilter {

	/**
	 * Label string stored in encoded form.
	 */
	private static final String ARGUMENT_LABEL = decode("");

	/**
	 * Restores a string stored in encoded form by XOR-ing each character
	 * with a rotating five-value key.
	 *
	 * @param encoded encoded string.
	 * @return decoded string.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 35;
					break;
				case 1:
					key = 26;
					break;
				case 2:
					key = 58;
					break;
				case 3:
					key = 45;
					break;
				default:
					key = 84;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Boolean field denotes that file selector should allow directories.
	 */
	private boolean acceptDirectories = true;
	/**
	 * Boolean field denotes that file selector should allow files.
	 */
	private boolean acceptFiles = true;
	/**
	 * Boolean field denotes that file selector should allow hidden files.
	 */
	private boolean acceptHidden = false;

	/**
	 * Default constructor creates new instance of {@code FileSelector}.
	 * By default, it allows files and directories, but not hidden ones.
	 */
	public FileSelector() { }

	/**
	 * 2 field constructor creates new instance of {@code FileSelector}.
	 * @param allowDirs boolean value denotes that file selector should allow
	 * directories.
	 * @param allowFiles boolean value denotes that file selector should allow
	 * files.
	 */
	public FileSelector(boolean allowDirs, boolean allowFiles) {
		this(allowDirs, allowFiles, false);
	}

	/**
	 * 3 field constructor creates new instance of {@code FileSelector}.
	 * @param allowDirs boolean value denotes that file selector should allow
	 * directories.
	 * @param allowFiles boolean value denotes that file selector should allow
	 * files.
	 * @param allowHidden boolean value denotes that file selector should allow
	 * hidden files.
	 */
	public FileSelector(
		boolean allowDirs,
		boolean allowFiles,
		boolean allowHidden
	) {
		this.acceptDirectories = allowDirs;
		this.acceptFiles = allowFiles;
		this.acceptHidden = allowHidden;
	}

	@Override
	public boolean accept(File file) {
		Preconditions.requireNonNull(ARGUMENT_LABEL, file);

		boolean result = false;
		do {
			result = file.isFile() && acceptFiles;
			if (result) break;

			result = file.isDirectory() && acceptDirectories;
			if (result) break;
		} while (false);

		if (result) {
			if (file.isHidden()) {
				do {
					result = file.isHidden();
					if (!result) break;
					result = this.acceptHidden;
					if (result) break;

					result = false;
				} while (false);
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * This method returns current {@code boolean} value denotes that
	 * file selector should allow directories.
	 *
	 * @return value denotes that file selector should allow directories.
	 */
	public boolean getAcceptDirectories() {
		return acceptDirectories;
	}

	/**
	 * This method updates {@code boolean} value denotes that the file
	 * selector should allow directories.
	 *
	 * @param acceptDirectories boolean value denotes that file selector should allow
	 * directories.
	 */
	public void setAcceptDirectories(boolean acceptDirectories) {
		this.acceptDirectories = acceptDirectories;
	}

	/**
	 * This method returns current {@code boolean} value denotes that
	 * file selector should allow files.
	 *
	 * @return value denotes that file selector should allow files.
	 */
	public boolean getAcceptFiles() {
		return acceptFiles;
	}

	/**
	 * This method updates {@code boolean} value denotes that the file
	 * selector should allow files.
	 *
	 * @param acceptFiles boolean value denotes that file selector should allow
	 * files.
	 */
	public void setAcceptFiles(boolean acceptFiles) {
		this.acceptFiles = acceptFiles;
	}

	/**
	 * This method returns current {@code boolean} value denotes that
	 * file selector should allow hidden files.
	 *
	 * @return value denotes that file selector should allow hidden files.
	 */
	public boolean getAcceptHidden() {
		return acceptHidden;
	}

	/**
	 * This method updates {@code boolean} value denotes that the file
	 * selector should allow hidden files.
	 *
	 * @param acceptHidden boolean value denotes that file selector should allow
	 * hidden files.
	 */
	public void setAcceptHidden(boolean acceptHidden) {
		this.acceptHidden = acceptHidden;
	}

}
