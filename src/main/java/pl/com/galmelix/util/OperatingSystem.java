package pl.com.galmelix.util;

public class OperatingSystem {

	private OperatingSystem() {
	}

	// Encoded string table, decoded when the class loads.
	private static final String[] STRINGS = { decode(toChars("E\u0001\u0018RY")) /* "sunos" */, decode(toChars("A\u001d\u0018")) /* "win" */, decode(toChars("W\u001d\u000e")) /* "aix" */,
			decode(toChars("X\u0001\u000e")) /* "nux" */, decode(toChars("[\u0015\u0015")) /* "mac" */, decode(toChars("X\u001d\u000e")) /* "nix" */ };

	private static String osName = System.getProperty(decode(toChars("Y\u0007XSK[\u0011"))).toLowerCase(); // "os.name"

	public static OsType detectOs() {
		int mode = Preconditions.mode;
		int indexOf = osName.indexOf(STRINGS[1]);
		if (mode == 0) {
			if (indexOf >= 0) {
				return OsType.Windows;
			}
			indexOf = osName.indexOf(STRINGS[4]);
		}
		if (mode == 0) {
			if (indexOf >= 0) {
				return OsType.Mac;
			}
			indexOf = osName.indexOf(STRINGS[5]);
		}
		if (mode == 0) {
			if (indexOf >= 0) {
				return OsType.Unix;
			}
			indexOf = osName.indexOf(STRINGS[3]);
		}
		if (mode == 0) {
			if (indexOf >= 0) {
				return OsType.Unix;
			}
			indexOf = osName.indexOf(STRINGS[2]);
		}
		if (mode == 0) {
			if (indexOf >= 0) {
				return OsType.Unix;
			}
			indexOf = osName.indexOf(STRINGS[0]);
		}
		if (indexOf >= 0) {
			return OsType.Solaris;
		}
		return null;
	}

	public static boolean isWindows() {
		return detectOs() == OsType.Windows;
	}

	public static boolean isMac() {
		return detectOs() == OsType.Mac;
	}

	public static boolean isUnix() {
		return detectOs() == OsType.Unix;
	}

	public static boolean isSolaris() {
		return detectOs() == OsType.Solaris;
	}

	/**
	 * First decoding step: a single-character literal gets an extra XOR mask.
	 */
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x2a;
		}
		return chars;
	}

	/**
	 * Second decoding step: XORs every character with a repeating five-value key.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 54;
				break;
			case 1:
				mask = 116;
				break;
			case 2:
				mask = 118;
				break;
			case 3:
				mask = 61;
				break;
			default:
				mask = 42;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
