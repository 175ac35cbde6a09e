/*
 * Answers proxy authentication requests with the username and password stored for the request's
 * protocol in the ProxyManager, falling back to HTTP and to empty credentials, and returns null
 * for non-proxy requests.
 */
package pl.com.galmelix.net.http;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Helper class to handle authentications for the proxy.
 * 
 *
 */
class ProxyAuthenticator extends Authenticator {

	/**
	 * Pointer to class with data.
	 */
	final ProxyManager manager;

	public ProxyAuthenticator(ProxyManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		if (getRequestorType() != RequestorType.PROXY) {
			return null;
		}
		Protocol protocol = null;
		if (getRequestingURL() != null) {
			// Uppercasing turns a scheme such as "http" into an enum constant name; valueOf never
			// returns null, so the HTTP fallback below applies only when no requesting URL is
			// known.
			protocol = Protocol.valueOf(getRequestingURL().getProtocol().toUpperCase());
		}
		if (protocol == null) {
			protocol = Protocol.HTTP;
		}
		ProxySettings setting;
		// ProxyManager's synchronized methods lock this same instance, so the map is not read
		// while they change it.
		synchronized (manager) {
			setting = ProxyManager.getSettings(manager).get(protocol);
		}
		if (setting != null) {
			String password = setting.getPassword();
			return new PasswordAuthentication(setting.getUsername(), (password == null ? "" : password).toCharArray());
		}
		return new PasswordAuthentication("", "".toCharArray());
	}

}
