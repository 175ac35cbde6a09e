package pl.com.galmelix.f.base64;

class Base64Tables {
	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private Base64Tables() {
	}

	// the 64 characters of the standard Base64 alphabet, indexed by digit value
	static char[] getAlphabet() {
		return ALPHABET.toCharArray();
	}

	// the digit value of each ASCII character, -1 for characters outside the alphabet
	static byte[] getDecodeTable() {
		byte[] table = new byte[128];
		for (int i = 0; i < table.length; i++) {
			table[i] = (byte)ALPHABET.indexOf(i);
		}
		return table;
	}
}
