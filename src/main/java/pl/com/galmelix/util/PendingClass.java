package pl.com.galmelix.util;

/**
 * A class entry of a jar that waits to be defined by its class loader
 */
class PendingClass {

public String name;
public byte[] bytes;
public int attempts;

final JarClassLoader owner;

public PendingClass(final JarClassLoader owner, String name) {
	this.owner = owner;
	this.name = name;
	}
}
