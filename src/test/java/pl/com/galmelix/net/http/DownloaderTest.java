/*
 * Runs Downloader against a local HttpServer. Its /data path serves 16 known bytes and answers a
 * bytes=a-b Range header with status 206 and just those bytes. Its /text path serves UTF-8 text
 * led by three extra bytes. The tests cover downloads into bytes, files and strings, appending a
 * byte range, listener callbacks, and failure on a missing path.
 */
package pl.com.galmelix.net.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import pl.com.galmelix.util.ByteUtils;
import pl.com.galmelix.util.FileUtils;
import pl.com.galmelix.util.UrlListener;

class DownloaderTest {

	private static final byte[] DATA = "0123456789abcdef".getBytes();
	private static final byte[] BOM_TEXT = ByteUtils.concat(ByteUtils.fromHex("efbbbf"), "zażółć".getBytes(java.nio.charset.StandardCharsets.UTF_8));

	@TempDir
	File dir;

	private HttpServer server;
	/**
	 * Holds the Range header of each /data request in order, or null when none was sent, so tests
	 * can check which requests were made.
	 */
	private final List<String> ranges = new ArrayList<String>();

	@BeforeEach
	void startServer() throws IOException {
		// Port 0 lets the system pick a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			ranges.add(range);
			byte[] body = DATA;
			if (range != null) {
				String[] bounds = range.substring("bytes=".length()).split("-");
				// The range end is inclusive, so bytes=2-5 yields the 4 bytes starting at index 2.
				body = ByteUtils.copyOfRange(DATA, Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]) - Integer.parseInt(bounds[0]) + 1);
			}
			exchange.sendResponseHeaders(range == null ? 200 : 206, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.createContext("/text", exchange -> {
			exchange.sendResponseHeaders(200, BOM_TEXT.length);
			exchange.getResponseBody().write(BOM_TEXT);
			exchange.close();
		});
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
	}

	private URL url(String path) throws IOException {
		return new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
	}

	@Test
	void downloadsBytesFilesAndStrings() throws Exception {
		Downloader downloader = new Downloader();
		assertArrayEquals(DATA, downloader.downloadBytes(url("/data")));
		// The sub directory does not exist yet, and downloadToFile must create it for the read
		// below to succeed.
		File file = new File(dir, "sub/data.bin");
		assertEquals(DATA.length, downloader.downloadToFile(url("/data"), file));
		assertArrayEquals(DATA, FileUtils.readBytes(file));
		assertEquals("zażółć", downloader.downloadString(url("/text")));
		assertEquals("\ufeffzażółć", downloader.downloadStringWithCharset(url("/text"), "UTF-8"));
	}

	@Test
	void appendsByteRangeToFile() throws Exception {
		File file = new File(dir, "part.bin");
		FileUtils.writeBytes(file, "xy".getBytes());
		// The result is the file length after appending: the 2 existing bytes plus 4 for bytes 2
		// to 5 gives 6, and the file reads xy2345.
		assertEquals(6, new Downloader().appendToFile(url("/data"), file, 2, 5));
		assertEquals("bytes=2-5", ranges.get(0));
		assertEquals("xy2345", FileUtils.readText(file));
		assertEquals(7, new Downloader().appendToFile(url("/data"), file, 6, 6));
		assertEquals("bytes=6-6", ranges.get(1));
		// A start past the end sends no request and leaves the length at 7, as the range list size
		// of 2 confirms.
		assertEquals(7, new Downloader().appendToFile(url("/data"), file, 8, 7));
		assertEquals(2, ranges.size());
	}

	@Test
	void tellsListenersOfProgressAndCompletion() throws Exception {
		final List<Long> progress = new ArrayList<Long>();
		final List<URL> loaded = new ArrayList<URL>();
		Downloader downloader = new Downloader();
		// A 4-byte buffer over 16 bytes gives at least four progress calls. The last call reports
		// all 16, and onUrlLoaded fires once.
		downloader.setBufferSize(4);
		downloader.addListener(new UrlListener() {
			public void onUrlLoaded(URL url) {
				loaded.add(url);
			}

			public void onUrlChanged(URL url, long fetchedBytes) {
				progress.add(fetchedBytes);
			}
		});
		downloader.downloadBytes(url("/data"));
		assertEquals(Long.valueOf(DATA.length), progress.get(progress.size() - 1));
		assertEquals(true, progress.size() >= 4);
		assertEquals(1, loaded.size());
		assertThrows(IllegalArgumentException.class, () -> downloader.setBufferSize(0));
	}

	@Test
	void missingPageThrows() {
		// No context matches /missing, so the server answers 404 and the download throws
		// IOException.
		assertThrows(IOException.class, () -> new Downloader().downloadBytes(url("/missing")));
	}
}
