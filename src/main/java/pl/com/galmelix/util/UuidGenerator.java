/*
 * Builds an identifier from a shared Random: a 16-hex-digit random part gets the hex of time
 * multiplied by another random long as a prefix, is left-padded to 32 digits and split into
 * 8-4-4-4-12 groups.
 */
package pl.com.galmelix.util;

import java.util.Random;

/**
 * <p>
 * Prosty generator identyfikatorow w formacie zblizonym do UUID.
 */
public class UuidGenerator {

    private static Random random = new Random();

    /** 
     * Konstruktor prywatny. 
     */
    private UuidGenerator() {
        // Konstruktor niedostepny
    }

    /**
     * Generowanie nowego UUID
     * 
     * @return UUID
     */
    public static String generate() {
	StringBuffer sb = new StringBuffer();
	String uuidHexString = Long.toHexString(random.nextLong());
	// toHexString drops leading zeros, so 0xabc gives "abc"; padding keeps this part at 16 digits.
	while (uuidHexString.length() < 16) {
	    uuidHexString = "0" + uuidHexString;
	}
	uuidHexString = Long.toHexString(System.currentTimeMillis()
		* random.nextLong())
		+ uuidHexString;
	// The prefix has 1 to 16 digits, so padding always yields exactly 32.
	while (uuidHexString.length() < 32) {
	    uuidHexString = "0" + uuidHexString;
	}
	sb.append(uuidHexString.substring(0, 8));
	sb.append("-");
	sb.append(uuidHexString.substring(8, 12));
	sb.append("-");
	sb.append(uuidHexString.substring(12, 16));
	sb.append("-");
	sb.append(uuidHexString.substring(16, 20));
	sb.append("-");
	sb.append(uuidHexString.substring(20));
	return sb.toString();
    }
}
