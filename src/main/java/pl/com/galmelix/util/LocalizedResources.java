package pl.com.galmelix.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Fetches loadable resources and localized strings.<br>A <tt>LocalizedResources</tt> is associated
 * with a single bundle-type resource. An exception is thrown if the specified resource is not found.<br> 
 * The key prefix string is prepended to icon resource names
 */
public class LocalizedResources {
	
private String keyPrefix = null;

private ResourceBundle bundle = null;

private ExpiringCache iconCache = null;

/**
 * Constructs a localizable resource handler associated with the specified bundle-level resource.<p>
 * The locale is set to the current default locale 
 * @param resourceBundle The resource bundle name, must exist<br>
 * @param keyPrefix A recurring prefix that is present in all keys that should be fetched from this bundle<br>
 * @param maxCacheSize The maximum number of items in the image cache<br>
 * @param timeToLive The time to live (in milliseconds) before a cache entry expires.
 * A time interval of zero means that entries never expire
 */
public LocalizedResources(final String resourceBundle, final String keyPrefix, final int maxCacheSize,
	final long timeToLive) {
	
	this(resourceBundle, keyPrefix, maxCacheSize, timeToLive, null);
	}

/**
 * Constructs a localizable resource handler associated with the specified bundle-level resource.<p>
 * If the Locale instance exists, the specified locale is used<br>Otherwise the
 * current default locale is used
 * @param resourceBundle The resource bundle name, must exist<br>
 * @param keyPrefix A recurring prefix that is present in all keys that should be fetched from this bundle<br>
 * @param maxCacheSize The maximum number of items in the image cache<br>
 * @param timeToLive The time to live (in milliseconds) before a cache entry expires.
 * A time interval of zero means that entries never expire
 * @param locale Optional Locale instance to use for retrieving the bundle strings
 */
public LocalizedResources(final String resourceBundle, final String keyPrefix, final int maxCacheSize,
	final long timeToLive, final Locale locale) {

	if (locale != null)
		this.bundle = ResourceBundle.getBundle(resourceBundle, locale);
	else
		this.bundle = ResourceBundle.getBundle(resourceBundle);
	

	this.keyPrefix = keyPrefix;
	this.iconCache = new ExpiringCache(maxCacheSize, timeToLive);
	}

/**
 * Returns the simple name of the specified class
 */
private String simpleName(final Class<?> _class) {
	final String s = _class.getName();
	return s.substring(s.lastIndexOf(".") + 1);
	}

/**
 * Returns a resource string associated with the specified key.<br>
 * @param key The key of the requested resource
 * @return A string instance
 * @exception MissingResourceException if the specified resource is not found
 */
public String getString(final String key) {
	return getScopedString(null, key);
	}

/**
 * Returns a resource string associated with the specified key.<br>
 * If the first argument contains a valid class reference, the simple name of the class
 * is used to construct a scoped unique key.<br>
 * Otherwise the key is only prefixed with a dot
 * @param parent The parent object, usually <tt>getClass()</tt>
 * @param key The key of the requested resource
 * @return A string instance
 * @exception MissingResourceException if the specified resource is not found
 */
public String getScopedString(final Class<?> parent, final String key) {
	if (parent != null)
		return bundle.getString(simpleName(parent) + "." + key);
	else
		return bundle.getString("." + key);
	}

/**
 * Returns an ImageIcon instance associated with the specified resource.<br>
 * The resource name should not contain the key prefix, only the name of the resource itself
 * @return The icon, or null if it cannot be loaded
 */
public ImageIcon getIcon(final String key) {
	ImageIcon i = (ImageIcon)iconCache.get(key);
	if (i == null) {
		// get the class loader that was used to load this class
		ClassLoader loader = LocalizedResources.class.getClassLoader();
		URL url = loader.getResource(key);
		if (url != null) {
			Toolkit tk = Toolkit.getDefaultToolkit();
			Image img = tk.createImage(url);

			if (img != null) {
				i = new ImageIcon(img);
				iconCache.put(key, i);
				}
			}
		}
	return i;
	}

/**
 * Returns an ImageIcon instance associated with the specified resource.<br>
 * The specified resource name is prefixed with the selected key prefix at the time when this object was
 * constructed 
 * @return The icon, or null if it cannot be loaded
 */
public ImageIcon getPrefixedIcon(final String key) {
	return getIcon(keyPrefix + key);
	}

/**
 * Reads the contents of the specified resource given by the first class reference, along with the second namespace argument.
 */
public static byte[] readResource(final Class<?> _class, final String resName) throws IOException {
	// in the case of an IOException, the stream gets closed but the exception is rethrown in order to allow the caller to
	// control its behavior as needed
	InputStream res = null;
	try {
		res = _class.getResourceAsStream(resName);
		return FileUtils.readBytes(res);
	} finally {
		if (res != null)
			res.close();
		}
	}

/**
 * Exports a single bundle resource to the specified file.<br>
 * If the file exists it silently gets overwritten otherwise it is created if it doesn't exist yet.<p>
 * If the file cannot be created, an <tt>IOException</tt> gets thrown accordingly
 * @param res The full resource name like &lt;some_parent_package&gt;&lt;resource_name&gt; 
 * @param dstFile The target file to write into, must not be null
 * @exception IOException if the file cannot be created
 */
public static void exportResource(Class<?> _class, String res, File dstFile) throws IOException {
	// if exceptions are thrown, they will be passed through to the caller
	InputStream fis = null;
	FileOutputStream fos = null;
	try {
		fis = _class.getResourceAsStream(res);
		fos = new FileOutputStream(dstFile);
		FileUtils.copy(fis, fos);
	} finally {
		if (fis != null)
			fis.close();
		if (fos != null) {
			fos.flush();
			fos.close();
			}
		}
	}

}
