package pl.com.galmelix.f.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import pl.com.galmelix.util.DateFormats;
import pl.com.galmelix.util.StringUtils;

public class MessageFormatter extends Formatter {

	@Override public String format(final LogRecord record) {
		int flag = LevelFilter.flag;
		String message = DateFormats.format(strings[1]) + strings[0] + record.getMessage().trim() + strings[2];
		if (flag != 0) StringUtils.strictMode = !StringUtils.strictMode;
		return message;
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
				case 0: key = 118; break;
				case 1: key = 92; break;
				case 2: key = 71; break;
				case 3: key = 85; break;
				default: key = 22; break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
	
	private final static String strings[] = new String[]{
		decode("V"), // " "
		decode("\u000f%>,;;\u0011j1rV\u0014\u000fo{\u001bf4&"), // "yyyy-MM-dd HH:mm:ss"
		decode("|") // "\n"
	};
}
