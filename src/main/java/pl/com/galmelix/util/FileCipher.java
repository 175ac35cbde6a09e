package pl.com.galmelix.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class implements symmetric block cipher encryption algorithms for
 * encrypting and decrypting files.
 */
public class FileCipher {

	/**
	 * Table of strings stored in encoded form.
	 */
	private static final String[] STRINGS = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("\u001f"), // " "
		decode("Z\u001b}6\u000bO\u0001{ \\]\u001cp"), // "encrypted.bin"
		decode("t\u0010g~"), // "Key:"
		decode("v#$"), // "IV:"
		decode("~0M"), // "AES"
		decode("~\u0019\u007fd\u001f^Uu+\u0006^[>") // "Ala ma kota. "
	};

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
					key = 63;
					break;
				case 1:
					key = 117;
					break;
				case 2:
					key = 30;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 114;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Uniform tool method for decrypting file with specified cipher
	 * transformation, key and initialization vector.
	 *
	 * <b>N.B.</b> Decrypted data will be placed in program memory as array
	 * of bytes.
	 *
	 * @param file input file with encrypted data.
	 * @param transformation name of transformation to be used.
	 * For examples see {@link Cipher#getInstance(String)}.
	 * @param key secret key to decrypt.
	 * @param iv initialization vector to decrypt.
	 * @return array of decrypted bytes.
	 *
	 * @throws NoSuchAlgorithmException if transformation is
	 * in an invalid format, or if no transformation is available.
	 * @throws NoSuchPaddingException if transformation contains a padding
	 * scheme that is not available.
	 * @throws InvalidKeyException if key is inappropriate for initializing
	 * this cipher.
	 * @throws InvalidAlgorithmParameterException if given parameters are
	 * inappropriate for this cipher.
	 * <br/>
	 * @throws IOException if an I/O error occurs.
	 * @throws NullPointerException if file, transformation, key or iv is null.
	 * @throws IllegalArgumentException if trasformation is empty.
	 */
	public static byte[] decryptFile(
		File file, String transformation, SecretKey key, IvParameterSpec iv
	) throws
		NoSuchAlgorithmException, NoSuchProviderException,
		NoSuchPaddingException, InvalidKeyException,
		InvalidAlgorithmParameterException, IOException {

		Preconditions.requireNonNull(STRINGS[0], file);
		Preconditions.requireNonEmpty(STRINGS[2], transformation);
		Preconditions.requireNonNull(STRINGS[1], key);
		Preconditions.requireNonNull(STRINGS[3], iv);

		ByteArrayOutputStream result = new ByteArrayOutputStream();

		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.DECRYPT_MODE, key, iv);

		InputStream inStream = null;
		OutputStream outStream = null;
		try {
			inStream = new FileInputStream(file);
			outStream = new CipherOutputStream(result, cipher);
			FileUtils.copy(inStream, outStream);
		} finally {
			if (inStream != null) inStream.close();
			if (outStream != null) outStream.close();
		}
		return result.toByteArray();
	}

	/**
	 * Uniform tool method for encrypting file from specified array of bytes,
	 * with specified cipher transformation, key and initialization vector.
	 *
	 * <b>N.B.</b> Unencrypted data must be placed in program memory as array
	 * of bytes.
	 *
	 * @param file output file with encrypted data.
	 * @param transformation name of transformation to be used.
	 * For examples see {@link Cipher#getInstance(String)}.
	 * @param key secret key to encrypt.
	 * @param iv initialization vector to encrypt.
	 * @param data array of data to encrypt.
	 *
	 * @throws NoSuchAlgorithmException if transformation is
	 * in an invalid format, or if no transformation is available.
	 * @throws NoSuchPaddingException if transformation contains a padding
	 * scheme that is not available.
	 * @throws InvalidKeyException if key is inappropriate for initializing
	 * this cipher.
	 * @throws InvalidAlgorithmParameterException if given parameters are
	 * inappropriate for this cipher.
	 * <br/>
	 * @throws IOException if an I/O error occurs.
	 * @throws NullPointerException if file, transformation, key, iv or data
	 * is null.
	 */
	public static void encryptFile(
		File file, String transformation, SecretKey key, IvParameterSpec iv,
		byte[] data
	) throws
		NoSuchAlgorithmException, NoSuchProviderException,
		NoSuchPaddingException, InvalidKeyException,
		InvalidAlgorithmParameterException, IOException {

		Preconditions.requireNonNull(STRINGS[0], file);
		Preconditions.requireNonEmpty(STRINGS[2], transformation);
		Preconditions.requireNonNull(STRINGS[1], key);
		Preconditions.requireNonNull(STRINGS[3], iv);
		Preconditions.requireNonNull(STRINGS[4], data);

		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);

		InputStream inStream = null;
		OutputStream outStream = null;
		try {
			inStream = new CipherInputStream(
				new ByteArrayInputStream(data),
				cipher
			);
			outStream = new FileOutputStream(file);
			FileUtils.copy(inStream, outStream);
		} finally {
			if (inStream != null) inStream.close();
			if (outStream != null) outStream.close();
		}
	}

	/**
	 * Field for storing name of transformation to be used.
	 * For examples see {@link Cipher#getInstance(String)}.
	 */
	private String transformation = null;
	/**
	 * Field for storing secret key to encrypt.
	 */
	private SecretKey key = null;
	/**
	 * Field for storing initialization vector to encrypt.
	 */
	private IvParameterSpec iv = null;

	/**
	 * Constructor creates new instance of {@code FileCipher} for encrypting
	 * files with specified cipher transformation, key and initialization vector.
	 *
	 * @param transformation name of transformation to be used.
	 * For examples see {@link Cipher#getInstance(String)}.
	 * @param key secret key to encrypt.
	 * @param iv initialization vector to encrypt.
	 *
	 * @throws NullPointerException if transformation, key or iv is null.
	 * @throws IllegalArgumentException if trasformation is empty.
	 */
	public FileCipher(String transformation, SecretKey key, IvParameterSpec iv) {
		Preconditions.requireNonEmpty(STRINGS[2], transformation);
		Preconditions.requireNonNull(STRINGS[1], key);
		Preconditions.requireNonNull(STRINGS[3], iv);

		this.transformation = transformation;
		this.key = key;
		this.iv = iv;
	}

	/**
	 * Tool method for decrypting specified file with specified cipher
	 * transformation, key and initialization vector.
	 *
	 * <b>N.B.</b> Decrypted data will be placed in program memory as array
	 * of bytes.
	 *
	 * @param file input file with encrypted data.
	 * @return array of decrypted bytes.
	 *
	 * @throws NoSuchAlgorithmException if transformation is
	 * in an invalid format, or if no transformation is available.
	 * @throws NoSuchPaddingException if transformation contains a padding
	 * scheme that is not available.
	 * @throws InvalidKeyException if key is inappropriate for initializing
	 * this cipher.
	 * @throws InvalidAlgorithmParameterException if given parameters are
	 * inappropriate for this cipher.
	 * <br/>
	 * @throws IOException if an I/O error occurs.
	 * @throws NullPointerException if file is null.
	 */
	public byte[] decrypt(File file) throws
		NoSuchAlgorithmException, NoSuchProviderException,
		NoSuchPaddingException, InvalidKeyException,
		InvalidAlgorithmParameterException, IOException {

		return decryptFile(file, transformation, key, iv);
	}

	/**
	 * Tool method for encrypting specified file with specified cipher
	 * transformation, key and initialization vector.
	 *
	 * <b>N.B.</b> Unencrypted data must be placed in program memory as array
	 * of bytes.
	 *
	 * @param file output file with encrypted data.
	 * @param data array of data to encrypt.
	 *
	 * @throws NoSuchAlgorithmException if transformation is
	 * in an invalid format, or if no transformation is available.
	 * @throws NoSuchPaddingException if transformation contains a padding
	 * scheme that is not available.
	 * @throws InvalidKeyException if key is inappropriate for initializing
	 * this cipher.
	 * @throws InvalidAlgorithmParameterException if given parameters are
	 * inappropriate for this cipher.
	 * <br/>
	 * @throws IOException if an I/O error occurs.
	 * @throws NullPointerException if file is null.
	 */
	public void encrypt(File file, byte[] data) throws
		NoSuchAlgorithmException, NoSuchProviderException,
		NoSuchPaddingException, InvalidKeyException,
		InvalidAlgorithmParameterException, IOException {

		encryptFile(file, transformation, key, iv, data);
	}

	/**
	 * Method generates array of random bytes.
	 *
	 * @param length number of bytes to return.
	 * @return array of random bytes.
	 */
	public static byte[] randomBytes(final int length) {
		byte result[] = new byte[length];
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < result.length; ++i) {
			result[i] = (byte) random.nextInt(0x100);
		}
		return result;
	}

	/**
	 * Default cipher transformation
	 */
	public static final String defaultTransformation = decode("~0Mk1}61\u00149|&+\u0014\u0013[\u0011w*\u0015"); // "AES/CBC/PKCS5Padding"

	/**
	 * Method for demonstration symmetric block cipher encryption algorithm
	 * support by classes of implied provider.
	 *
	 * @param args array of program arguments.
	 * Ignored in current implementation.
	 */
	public static void main(String[] args) {
		byte[] key = randomBytes(16);
		byte[] iv = randomBytes(16);

		try {
			SecretKey k = new SecretKeySpec(key, STRINGS[9]);
			IvParameterSpec vec = new IvParameterSpec(iv);
			String text = STRINGS[10];
			for (int i = 0; i < 9; ++i) {
				text += text;
			}
			System.out.println(text);
			byte[] data = text.getBytes();

			encryptFile(
				new File(STRINGS[6]), defaultTransformation, k, vec, data
			);

			System.out.println(STRINGS[7]);
			for (int i = 0; i < key.length; ++i) {
				System.out.print(key[i]);
				System.out.print(STRINGS[5]);
			}
			System.out.println();
			System.out.println(STRINGS[8]);
			for (int i = 0; i < iv.length; ++i) {
				System.out.print(iv[i]);
				System.out.print(STRINGS[5]);
			}
			System.out.println();
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println();
		try {
			SecretKey k = new SecretKeySpec(key, STRINGS[9]);
			IvParameterSpec vec = new IvParameterSpec(iv);
			byte[] data = decryptFile(
				new File(STRINGS[6]), defaultTransformation, k, vec
			);
			String text = new String(data);
			System.out.println(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
