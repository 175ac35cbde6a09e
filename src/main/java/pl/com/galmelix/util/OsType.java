/*
 * Enumerates four operating system families: Windows, Mac, Unix and Solaris.
 */
package pl.com.galmelix.util;

public enum OsType {
	Windows, Mac, Unix, Solaris
}
