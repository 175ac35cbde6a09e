package pl.com.galmelix.net.http;

/**
 * Protocols whose proxy is set with the <code>&lt;protocol&gt;.proxyHost</code> system properties.
 */
public enum Protocol {
	HTTP, HTTPS, FTP
}
