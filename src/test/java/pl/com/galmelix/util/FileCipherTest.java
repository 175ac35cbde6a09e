/*
 * Checks FileCipher: an encrypted file decrypts to the same bytes and does not contain the
 * plaintext, and the demo main decrypts what it encrypted.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.com.galmelix.SystemOut;

class FileCipherTest {

	@TempDir
	File dir;

	@Test
	void encryptsAndDecryptsFile() throws Exception {
		// A random 16-byte key and IV for each run, so the test rests on no fixed values.
		FileCipher cipher = new FileCipher(FileCipher.defaultTransformation,
				new SecretKeySpec(FileCipher.randomBytes(16), "AES"), new IvParameterSpec(FileCipher.randomBytes(16)));
		byte[] data = "tajne dane, bardzo tajne".getBytes("UTF-8");
		File file = new File(dir, "secret.bin");
		cipher.encrypt(file, data);
		byte[] stored = FileUtils.readBytes(file);
		// The 24 bytes of plaintext are expected to be stored as 32, two 16-byte blocks.
		assertEquals(32, stored.length);
		assertFalse(ByteUtils.indexOf(stored, "tajne".getBytes("UTF-8")) >= 0);
		assertArrayEquals(data, cipher.decrypt(file));
	}

	@Test
	void demoProgramDecryptsWhatItEncrypted() throws Exception {
		String printed;
		try {
			printed = SystemOut.capture(() -> FileCipher.main(new String[0]));
		} finally {
			// main writes encrypted.bin into the working directory; the finally removes it even
			// when main fails.
			new File("encrypted.bin").delete();
		}
		// The text printed before "Key:" must appear again after "IV:", so the decrypted output
		// repeats the original text.
		String[] parts = printed.split("IV:");
		assertTrue(parts[0].startsWith("Ala ma kota. Ala ma kota."), parts[0]);
		assertTrue(parts[1].contains(parts[0].substring(0, parts[0].indexOf("Key:"))), printed);
	}
}
