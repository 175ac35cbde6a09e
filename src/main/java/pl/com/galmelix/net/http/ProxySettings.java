package pl.com.galmelix.net.http;

import pl.com.galmelix.util.StringUtils;

/**
 * Helper class to hold network proxy properties.
 * 
 *
 */
public class ProxySettings {

	private String host = null;
	private String port = null;
	private String nonProxyHosts = null;
	private String username = null;
	private String password = null;

	/**
	 * Creates a default instance of <code>ProxySettings</code>
	 */
	public ProxySettings() {

	}

	/**
	 * Copy constructor. Creates a complete copy of <code>ProxySettings</code>
	 * values.
	 * 
	 * @param source
	 *            - <code>ProxySettings</code> to copy. Can be null.
	 */
	public ProxySettings(ProxySettings source) {
		if (source == null)
			return;
		this.host = source.host;
		this.port = source.port;
		this.nonProxyHosts = source.nonProxyHosts;
		this.username = source.username;
		this.password = source.password;
	}

	/**
	 * Returns defined proxy host name or IP.
	 * 
	 * @return Host value specifying remote proxy host or additional network
	 *         information fro this proxy.
	 * @see #setHost(String)
	 */
	public String getHost() {
		return emptyToNull(host);
	}

	/**
	 * Returns defined proxy port.
	 * 
	 * @return port value specifying remote port that the proxy is listening to
	 *         for http client connections.
	 * @see #setPort(String)
	 */
	public String getPort() {
		return emptyToNull(port);
	}

	/**
	 * Returns defined proxy exclusions.
	 * 
	 * @return non proxy hosts value specifying hosts, that the proxy should not
	 *         be used for.
	 * @see #setNonProxyHosts(String)
	 */
	public String getNonProxyHosts() {
		return emptyToNull(nonProxyHosts);
	}

	/**
	 * Returns defined proxy user name.
	 * 
	 * @return username value specifying remote user name for the proxy.
	 * @see #setUsername(String)
	 */
	public String getUsername() {
		return emptyToNull(username);
	}

	/**
	 * Returns defined proxy password.
	 * 
	 * @return password value specifying remote password value for the proxy.
	 * @see #setPassword(String)
	 */
	public String getPassword() {
		return emptyToNull(password);
	}

	/**
	 * Sets host name or IP address.
	 * 
	 * @param value
	 *            - new value for the proxy host. An empty or null value is
	 *            stored as null.
	 * @see #getHost()
	 */
	public void setHost(String value) {
		host = emptyToNull(value);
	}

	/**
	 * Sets port for host.
	 * 
	 * @param value
	 *            - port value specifying remote port that the proxy is
	 *            listening to for http client connections. An empty or null
	 *            value is stored as null.
	 * @see #getPort()
	 */
	public void setPort(String value) {
		port = emptyToNull(value);
	}

	/**
	 * Sets exclusions for using proxy.
	 * 
	 * @param value
	 *            - non proxy hosts values specifying new exclusions. An empty
	 *            or null value is stored as null.
	 * @see #getNonProxyHosts()
	 */
	public void setNonProxyHosts(String value) {
		nonProxyHosts = emptyToNull(value);
	}

	/**
	 * Sets user name for this proxy.
	 * 
	 * @param value
	 *            - username value specifying remote user name for the proxy.
	 *            An empty or null value is stored as null.
	 * @see #getUsername()
	 */
	public void setUsername(String value) {
		username = emptyToNull(value);
	}

	/**
	 * Sets password for this proxy.
	 * 
	 * @param value
	 *            - password value specifying remote password for the proxy
	 *            user. An empty or null value is stored as null.
	 * @see #getPassword()
	 */
	public void setPassword(String value) {
		password = emptyToNull(value);
	}

	/**
	 * Helper method that replaces empty string with null value.
	 * 
	 * @param source
	 *            - string value to check. Can be null.
	 * @return if source is null, then result is null, if source is empty, then
	 *         result is null. Otherwise - result value is the source string.
	 */
	protected String emptyToNull(String source) {
		if (StringUtils.isEmpty(source))
			return null;
		return source;
	}

}
