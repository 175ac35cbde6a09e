import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Arrays;

import pl.com.galmelix.f.base64.Base64DecodingInputStream;
import pl.com.galmelix.f.base64.Base64EncodingReader;

/**
 * Encodes a few bytes as Base64 text and decodes the text back.
 * Run from the project root after the build: java -cp target/classes examples/Example.java
 */
public class Example {
	public static void main(String[] args) throws Exception {
		byte[] input = { 'g', 'a', 'l', 'm', 'e', 'l', 'i', 'x', 0, (byte) 0xff };

		StringBuilder text = new StringBuilder();
		Base64EncodingReader encoder = new Base64EncodingReader(new ByteArrayInputStream(input));
		char[] chars = new char[16];
		int count;
		while ((count = encoder.read(chars)) != -1) {
			text.append(chars, 0, count);
		}
		encoder.close();

		byte[] decoded = new Base64DecodingInputStream(new StringReader(text.toString())).readAllBytes();

		System.out.println("input:   " + Arrays.toString(input));
		System.out.println("encoded: " + text);
		System.out.println("decoded: " + Arrays.toString(decoded));
		System.out.println("equal:   " + Arrays.equals(input, decoded));
	}
}
