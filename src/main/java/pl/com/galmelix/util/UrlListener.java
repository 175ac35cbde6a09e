package pl.com.galmelix.util;

import java.net.URL;

/**
 * Methods of this interface get invoked during URL fetch operations
 */
public interface UrlListener {

  /**
   * Notifies this listener that the target URL has been successfully fetched
   * @param url The URL that has been loaded
   */
  public void onUrlLoaded(final URL url);
  
  /**
   * Notifies this listener that a specified number of bytes has been fetched on behalf of the 
   * target URL
   * @param url The target URL
   * @param fetchedBytes The total number of bytes fetched
   */
  public void onUrlChanged(final URL url, final long fetchedBytes);
}
