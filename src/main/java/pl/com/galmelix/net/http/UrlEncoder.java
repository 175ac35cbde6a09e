package pl.com.galmelix.net.http;

/**
 * Helper class for encoding urls. Encodes all url-special and non-ascii chars.
 * 
 *
 */
public class UrlEncoder {

	private static final String SHORT_HEX_PREFIX = decode("@\u0014"); // "%0"
	
	private UrlEncoder() {
		
	}

	/**
	 * Decodes a string constant stored XOR-masked.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 101;
				break;
			case 1:
				key = 36;
				break;
			case 2:
				key = 103;
				break;
			case 3:
				key = 39;
				break;
			default:
				key = 84;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static String toPercentHex(int i) {
		String fs = Integer.toHexString(i);
		if (fs.length() == 1) {
			return SHORT_HEX_PREFIX+fs;
		}
		return "%"+fs;
	}
	
	/**
	 * Encodes special chars for urls, including non ascii chars.
	 * It will not encode these chars (unreserved marks):
	 * -_.!~*'()
	 * 
	 * @param string String to be encoded.
	 * @param encodeSlash whether '/' is encoded as well
	 * @return Encoded string
	 */
	public static String encode(String string, boolean encodeSlash) {
		StringBuffer result = new StringBuffer();
		int c;
		for (int i=0; i<string.length(); i++) {
			c = string.codePointAt(i);
			if (('A'<=c && c<='Z')
				|| ('a'<=c && c<='z')
				|| ('0'<=c && c<='9')
				|| c=='-' || c=='_' || c=='.' || c=='!' || c=='~' || c=='*' || c=='\'' || c=='(' || c==')') {
				result.append((char)c);
			} else if ((!encodeSlash)&&(c=='/')) {
				result.append((char)c);
			} else {
				if (c<=127) {
					// 0xxxxxxx - ascii - just translate to hex
					result.append(toPercentHex(c));
				} else if (c<=2047) {
					// 110xxxxx 10xxxxxx - 11 bits
					result.append(toPercentHex(0xc0|(c>>6)));
					result.append(toPercentHex(0x80|(c&0x3f)));
				} else if (c<=0xffff) {
					// 1110xxxx 10xxxxxx 10xxxxxx - 16 bits
					result.append(toPercentHex(0xe0|(c>>12)));
					result.append(toPercentHex(0x80|((c>>6)&0x3f)));
					result.append(toPercentHex(0x80|(c&0x3f)));
				} else {
					// 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx - 21 bits, a surrogate pair
					result.append(toPercentHex(0xf0|(c>>18)));
					result.append(toPercentHex(0x80|((c>>12)&0x3f)));
					result.append(toPercentHex(0x80|((c>>6)&0x3f)));
					result.append(toPercentHex(0x80|(c&0x3f)));
					i++;
				}				
			}
		}
		return result.toString();
	}

}
