package pl.com.galmelix.net.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;

import pl.com.galmelix.util.Preconditions;
import pl.com.galmelix.util.StringUtils;
import pl.com.galmelix.util.UrlListener;

/**
 * Very simple download manager that helps download files or contents of URLs.
 * Supports notification about progress via listeners.
 *
 */
public class Downloader {

	private int bufferSize = 2024;
	private Proxy proxy = null;

	private ArrayList<UrlListener> listeners = new ArrayList<UrlListener>();

	private static final String[] STRINGS = { decode("k$\".?") /* "Range" */, decode("[<8,)\u0004") /* "bytes=" */, decode(""), decode(""), decode("") };

	/**
	 * Decodes a string constant stored XOR-masked.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 57;
				break;
			case 1:
				key = 69;
				break;
			case 2:
				key = 76;
				break;
			case 3:
				key = 73;
				break;
			default:
				key = 90;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Returns numbers of bytes transferred every time the listener is notified
	 * about progress
	 * 
	 * @return number of bytes transfered every time the listener is called
	 */
	public int getBufferSize() {
		return bufferSize;
	}

	public void setBufferSize(int bufferSize) {
		Preconditions.requireInRange(STRINGS[4], bufferSize, 1, 1024 * 1024 * 4);
		this.bufferSize = bufferSize;
	}

	public Proxy getProxy() {
		return proxy;
	}

	public void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}

	public void addListener(UrlListener listener) {
		listeners.add(listener);
	}

	public void removeListener(UrlListener listener) {
		listeners.remove(listener);
	}

	public byte[] downloadBytes(URL url) throws IOException {
		Preconditions.requireNonNull(STRINGS[3], url);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		transfer(url, out, -1, -1);
		return out.toByteArray();
	}

	public long downloadToFile(URL url, File file) throws IOException {
		Preconditions.requireNonNull(STRINGS[3], url);
		Preconditions.requireNonNull(STRINGS[2], file);
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			transfer(url, out, -1, -1);
		} finally {
			if (out != null) {
				out.close();
			}
		}
		return file.length();
	}

	public long appendToFile(URL url, File file, long offset, long length) throws IOException {
		Preconditions.requireNonNull(STRINGS[3], url);
		Preconditions.requireNonNull(STRINGS[2], file);
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file, true);
			transfer(url, out, offset, length);
		} finally {
			if (out != null) {
				out.close();
			}
		}
		return file.length();
	}

	private void transfer(URL url, OutputStream out, long offset, long length)
			throws IOException {
		byte[] buffer = new byte[bufferSize];

		InputStream in = null;
		HttpURLConnection connection = null;
		if (proxy != null)
			connection = (HttpURLConnection) url.openConnection(proxy);
		else
			connection = (HttpURLConnection) url.openConnection();
		try {
			if (offset >= 0 && length >= 0) {
				if (offset > length) {
					// the range is empty: nothing is left to append
					return;
				}
				connection.setRequestProperty(STRINGS[0], STRINGS[1] + offset + "-" + length);
			}
			in = connection.getInputStream();
			long bytesread = 0;
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				bytesread += n;
				notifyProgress(url, bytesread);
			}
			notifyComplete(url);
		} finally {
			if (in != null)
				in.close();

			if (out != null)
				out.flush();
		}
	}

	/**
	 * Retrieving content of an URL. The method downloads the full content as
	 * an array of bytes and converts it to a String using
	 * {@link StringUtils#decode(byte[])}.
	 * 
	 * As alternative, you can use
	 * {@link Downloader#downloadStringWithCharset(URL url, String charset)} to
	 * retrieve file contents as a String, given you know JAVA charset name.
	 * 
	 * @param url
	 *            url, that will be fetched
	 * @return content of given url as string
	 * @throws java.io.IOException
	 *             as thrown by download methods
	 */
	public String downloadString(URL url) throws IOException {
		Preconditions.requireNonNull(STRINGS[3], url);
		return downloadStringWithCharset(url, null);
	}

	/**
	 * Retrieving content of an URL, using given charset, independent of HTTP
	 * header. The method downloads the full content as an array of bytes and
	 * converts it to a String using the given charset. If the charset is null
	 * or empty, {@link StringUtils#decode(byte[])} is used instead.
	 * 
	 * As alternative, you can use {@link Downloader#downloadString(URL url)}.
	 * 
	 * @param url
	 *            url, that will be fetched
	 * @param charset
	 *            charset - as defined in JAVA to use - for decoding given input
	 * @return content of given URL, decoded using given charset
	 * @throws IOException
	 *             as thrown by download methods
	 */
	public String downloadStringWithCharset(URL url, String charset) throws IOException {
		Preconditions.requireNonNull(STRINGS[3], url);
		String result;
		if (charset != null && charset.length() > 0) {
			result = new String(downloadBytes(url), charset);
		} else {
			result = StringUtils.decode(downloadBytes(url));
		}
		return result;
	}

	private void notifyProgress(URL url, long processedBytes) {
		for (UrlListener listener : listeners) {
			listener.onUrlChanged(url, processedBytes);
		}
	}

	private void notifyComplete(URL url) {
		for (UrlListener listener : listeners) {
			listener.onUrlLoaded(url);
		}
	}

}
