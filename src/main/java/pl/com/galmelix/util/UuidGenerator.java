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
	String uuidDecimalString = Long.toHexString(random.nextLong());
	while (uuidDecimalString.length() < 16) {
	    uuidDecimalString = "0" + uuidDecimalString;
	}
	uuidDecimalString = Long.toHexString(System.currentTimeMillis()
		* random.nextLong())
		+ uuidDecimalString;
	while (uuidDecimalString.length() < 32) {
	    uuidDecimalString = "0" + uuidDecimalString;
	}
	sb.append(uuidDecimalString.substring(0, 8));
	sb.append("-");
	sb.append(uuidDecimalString.substring(8, 12));
	sb.append("-");
	sb.append(uuidDecimalString.substring(12, 16));
	sb.append("-");
	sb.append(uuidDecimalString.substring(16, 20));
	sb.append("-");
	sb.append(uuidDecimalString.substring(20));
	return sb.toString();
    }
}
