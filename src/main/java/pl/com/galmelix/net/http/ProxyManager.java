package pl.com.galmelix.net.http;

import java.net.Authenticator;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import pl.com.galmelix.util.Preconditions;
import pl.com.galmelix.util.StringUtils;

/**
 * Class <code>ProxyManager</code> is a singleton helper class to configure java
 * to use proxy in HTTP traffic. It is used to set system properties.
 *
 */
public class ProxyManager {

	private static ProxyManager instance = null;

	private TreeMap<Protocol, ProxySettings> settings;

	private static final String[] STRINGS = { decode(""), decode(""), decode("p%vN") /* "true" */, decode("*'qD|}\u0007lYp") /* ".proxyPort" */, decode("*'qD|}\u0002pNv") /* ".proxyUser" */,
			decode("n6uJ*j2w\u0005qw2PRwp2n{vk/jNw") /* "java.net.useSystemProxies" */, decode("*'qD|}\u0007bXws8qO") /* ".proxyPassword" */, decode("*9lETv8{RLk$wX") /* ".nonProxyHosts" */, decode("*'qD|}\u001flXp") /* ".proxyHost" */, decode("l#w[>+xt\\s*2{Jit;f\u0005gk:,") /* "http://www.example.com/" */ };

	/**
	 * Decodes a string constant stored XOR-masked.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 4;
				break;
			case 1:
				key = 87;
				break;
			case 2:
				key = 3;
				break;
			case 3:
				key = 43;
				break;
			default:
				key = 4;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Private constructor, allows instantiation only inside class.
	 */
	private ProxyManager() {
		settings = new TreeMap<Protocol, ProxySettings>();
	}

	/**
	 * Returns singleton instance.
	 * 
	 * @return returns One and only instance of this class. The class is
	 *         designed to be a singleton class.
	 */
	public synchronized static ProxyManager getInstance() {
		if (instance == null) {
			instance = new ProxyManager();
		}
		return instance;
	}

	/**
	 * Sets proxy settings for given protocol and saves its copy. The method
	 * sets system properties so changes after the modification will be ignored.
	 * If proxySettings is null, then it clears settings for given protocol.
	 * Multiple proxies for multiple protocols can be set by calling this
	 * method.
	 * 
	 * @param protocol
	 *            - protocol, key to the map of protocols. Cannot be null.
	 * @param proxySettings
	 *            - new settings, they will be stored as a copy. Can be null, if
	 *            we need to clear settings.
	 * 
	 * @throws NullPointerException
	 *             is thrown when protocol value is null.
	 * @see ProxySettings#ProxySettings()
	 */
	public synchronized void setProxySettings(Protocol protocol, ProxySettings proxySettings) {
		Preconditions.requireNonNull(STRINGS[0], protocol);
		if (proxySettings != null) {
			this.settings.put(protocol, new ProxySettings(proxySettings));
		} else {
			this.settings.remove(protocol);
		}
		applySettings();
	}

	/**
	 * Removes proxy definitions for given protocol.
	 * 
	 * @param protocol
	 *            - protocol name, that will be removed from the list. Cannot
	 *            be null.
	 * @throws NullPointerException
	 *             is thrown when protocol value is null.
	 */
	public synchronized void removeProxySettings(Protocol protocol) {
		Preconditions.requireNonNull(STRINGS[0], protocol);
		this.settings.remove(protocol);
		applySettings();
	}

	/**
	 * Removes all proxy definitions.
	 */
	public synchronized void clearProxySettings() {
		this.settings.clear();
		applySettings();
	}

	/**
	 * Returns copy of proxy definitions for given protocol (maintained in this
	 * class).
	 * 
	 * @param protocol
	 *            - protocol for which we need to obtain definitions. Cannot be
	 *            null.
	 * @return new instance of <code>ProxySettings</code> with the content of
	 *         internal Proxy Settings. Can return null, if no settings exist
	 *         for the protocol.
	 * @throws NullPointerException
	 *             is thrown when protocol value is null.
	 */
	public synchronized ProxySettings getProxySettings(Protocol protocol) {
		Preconditions.requireNonNull(STRINGS[0], protocol);
		ProxySettings settings = this.settings.get(protocol);
		if (settings != null) {
			settings = new ProxySettings(settings);
		}
		return settings;
	}

	public synchronized Set<Protocol> getProtocols() {
		return new TreeSet<Protocol>(this.settings.keySet());
	}

	/**
	 * Applies given settings to Java. You can use this method to refresh your
	 * settings, if the system properties were changed from outside. It is
	 * not necessary to use this method if you use any methods from this class.
	 */
	public synchronized void applySettings() {
		if (this.settings.size() == 0) {
			System.setProperty(STRINGS[5], STRINGS[2]);
			for (Protocol protocol : Protocol.values()) {
				String name = protocol.name().toLowerCase();
				System.clearProperty(name + STRINGS[8]);
				System.clearProperty(name + STRINGS[3]);
				System.clearProperty(name + STRINGS[4]);
				System.clearProperty(name + STRINGS[6]);
				System.clearProperty(name + STRINGS[7]);
			}
			return;
		}
		System.clearProperty(STRINGS[5]);
		for (Protocol protocol : Protocol.values()) {
			ProxySettings setting = new ProxySettings(this.settings.get(protocol));
			String name = protocol.name().toLowerCase();
			setOrClearProperty(name + STRINGS[8], setting.getHost());
			setOrClearProperty(name + STRINGS[3], setting.getPort());
			setOrClearProperty(name + STRINGS[4], setting.getUsername());
			setOrClearProperty(name + STRINGS[6], setting.getPassword());
			setOrClearProperty(name + STRINGS[7], setting.getNonProxyHosts());
		}
		Authenticator.setDefault(new ProxyAuthenticator(this));
	}

	/**
	 * Sets system property or clears it. This is a helper method to clean
	 * properties of system - either sets them or clears. If null or empty
	 * value is passed, then it will clear java's property.
	 * 
	 * @param name
	 *            - name of java-property. Cannot be null.
	 * @param value
	 *            - string value to set. Can be empty.
	 */
	private static void setOrClearProperty(String name, String value) {
		Preconditions.requireNonEmpty(STRINGS[1], name);
		if (StringUtils.isEmpty(value)) {
			System.clearProperty(name);
		} else {
			System.setProperty(name, value);
		}
	}

	/**
	 * Prints the proxies the default <code>ProxySelector</code> returns for a
	 * fixed test URI.
	 * 
	 * @param args
	 *            - not used
	 */
	public static void printDefaultProxies(String[] args) {
		try {
			System.setProperty(STRINGS[5], STRINGS[2]);
			ProxySelector proxySelector = ProxySelector.getDefault();
			for (Proxy proxy : proxySelector.select(new URI(STRINGS[9]))) {
				System.out.println(proxy);
			}
		} catch (Exception u) {
			u.printStackTrace();
		}
	}

	/**
	 * Gives the authenticator access to the stored settings.
	 */
	static TreeMap<Protocol, ProxySettings> getSettings(ProxyManager manager) {
		return manager.settings;
	}

}
