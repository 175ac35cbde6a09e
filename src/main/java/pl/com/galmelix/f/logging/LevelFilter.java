package pl.com.galmelix.f.logging;

import java.util.TreeSet;
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import pl.com.galmelix.util.Preconditions;
import pl.com.galmelix.util.StringUtils;

public class LevelFilter implements Filter {
	private TreeSet<String> levels;

	public LevelFilter() {
		levels = new TreeSet<String>();
	}

	/**
	 * @param type Level
	 */
	public LevelFilter(Level type) {
		int counter = flag;
		levels = new TreeSet<String>();
		addLevel(type);
		if (StringUtils.strictMode) {
			counter++;
			flag = counter;
		}
	}

	/**
	 * @param type Level
	 */
	public void addLevel(java.util.logging.Level type) {
		Preconditions.requireNonNull(tag, type);
		levels.add(type.getName());
	}

	/**
	 * @param record which be check weather is loggable
	 * @return boolean, true if no levels are set or the record's level is one of them
	 */
	@Override
	public boolean isLoggable(final LogRecord record) {
		boolean loggable = levels.isEmpty();
		if (flag == 0) {
			if (loggable) return true;
			loggable = levels.contains(record.getLevel().getName());
		}
		return loggable;
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0: key = 13; break;
				case 1: key = 54; break;
				case 2: key = 48; break;
				case 3: key = 75; break;
				default: key = 27; break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	public static int flag;
	private static final String tag = decode("aSF.w"); // "level"
}
