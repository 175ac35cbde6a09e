/*
 * Checks ProxyManager, which copies per-protocol ProxySettings into the protocol.proxyHost family
 * of system properties and answers proxy credential requests through the default Authenticator.
 * Both are JVM-wide state, so each test ends by clearing the settings and removing the default
 * authenticator.
 */
package pl.com.galmelix.net.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pl.com.galmelix.SystemOut;

class ProxyManagerTest {

	private final ProxyManager manager = ProxyManager.getInstance();

	@AfterEach
	void clear() {
		manager.clearProxySettings();
		Authenticator.setDefault(null);
	}

	private static ProxySettings settings(String host, String user, String password) {
		ProxySettings settings = new ProxySettings();
		settings.setHost(host);
		settings.setPort("3128");
		settings.setUsername(user);
		settings.setPassword(password);
		settings.setNonProxyHosts("localhost");
		return settings;
	}

	@Test
	void setsAndClearsSystemPropertiesPerProtocol() {
		manager.setProxySettings(Protocol.HTTP, settings("proxy.test", "user", "secret"));
		// For FTP the user is null and the password empty, and no ftp.proxyPassword property
		// results from the empty password.
		manager.setProxySettings(Protocol.FTP, settings("ftp.test", null, ""));
		assertEquals("proxy.test", System.getProperty("http.proxyHost"));
		assertEquals("3128", System.getProperty("http.proxyPort"));
		assertEquals("user", System.getProperty("http.proxyUser"));
		assertEquals("secret", System.getProperty("http.proxyPassword"));
		assertEquals("localhost", System.getProperty("http.nonProxyHosts"));
		assertEquals("ftp.test", System.getProperty("ftp.proxyHost"));
		assertNull(System.getProperty("ftp.proxyPassword"));
		assertNull(System.getProperty("https.proxyHost"));
		// While a proxy is set, java.net.useSystemProxies stays unset, and clearing all settings
		// sets it to true.
		assertNull(System.getProperty("java.net.useSystemProxies"));
		assertEquals("proxy.test", manager.getProxySettings(Protocol.HTTP).getHost());

		manager.removeProxySettings(Protocol.FTP);
		assertNull(manager.getProxySettings(Protocol.FTP));
		// Removing FTP drops only its properties and entry, so HTTP stays in the protocol list and
		// in the system properties.
		assertEquals("[HTTP]", manager.getProtocols().toString());
		assertNull(System.getProperty("ftp.proxyHost"));
		assertEquals("proxy.test", System.getProperty("http.proxyHost"));

		manager.clearProxySettings();
		assertNull(System.getProperty("http.proxyHost"));
		assertNull(System.getProperty("http.proxyPassword"));
		assertNull(System.getProperty("ftp.proxyHost"));
		assertEquals("true", System.getProperty("java.net.useSystemProxies"));
	}

	@Test
	void authenticatorAnswersWithStoredUser() throws Exception {
		manager.setProxySettings(Protocol.HTTPS, settings("proxy.test", "user", "secret"));
		// A proxy request over https returns the stored user and password.
		PasswordAuthentication https = Authenticator.requestPasswordAuthentication("proxy.test", null, 3128, "https", "", "basic",
				new URL("https://www.example.com/"), Authenticator.RequestorType.PROXY);
		assertEquals("user", https.getUserName());
		assertEquals("secret", new String(https.getPassword()));
		PasswordAuthentication http = Authenticator.requestPasswordAuthentication("proxy.test", null, 3128, "http", "", "basic",
				new URL("http://www.example.com/"), Authenticator.RequestorType.PROXY);
		// A proxy request over http, with no HTTP settings stored, gets an empty user name rather
		// than null.
		assertEquals("", http.getUserName());
		// A request for a server rather than a proxy gets null.
		assertNull(Authenticator.requestPasswordAuthentication("www.example.com", null, 443, "https", "", "basic",
				new URL("https://www.example.com/"), Authenticator.RequestorType.SERVER));
	}

	@Test
	void printsDefaultProxies() throws Exception {
		// With null as the argument, the output must start with DIRECT, "HTTP @" or "SOCKS @". The
		// (?s) flag lets .* span further lines, and \R? allows one trailing line break.
		String printed = SystemOut.capture(() -> ProxyManager.printDefaultProxies(null));
		assertFalse(printed.trim().isEmpty());
		assertTrue(printed.matches("(?s)(DIRECT|HTTP @ .*|SOCKS @ .*)\\R?"), printed);
	}
}
