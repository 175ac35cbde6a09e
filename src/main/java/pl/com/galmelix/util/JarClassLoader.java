package pl.com.galmelix.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * A classloader for extending classpaths with jar files during runtime
 */
public class JarClassLoader extends ClassLoader {

private ArrayList<String> loadedClassNames = new ArrayList<String>();

private ArrayList<PendingClass> pendingClasses = new ArrayList<PendingClass>();

private static final String[] STRINGS = { decode(""), decode("6\u0000k]k") /* "class" */, decode("{\u000ffOk&") /* ".class" */, decode("{\u0006k\\") /* ".jar" */, decode(""), decode("") };

/**
 * Restores an encoded string constant
 */
private static String decode(String s) {
	char[] chars = s.toCharArray();
	for (int i = 0; i < chars.length; i++) {
		int key;
		switch (i % 5) {
			case 0:
				key = 85;
				break;
			case 1:
				key = 108;
				break;
			case 2:
				key = 10;
				break;
			case 3:
				key = 46;
				break;
			default:
				key = 24;
				break;
			}
		chars[i] = (char) (chars[i] ^ key);
		}
	return new String(chars).intern();
	}

/**
 * Constructs a JarClassLoader based on the classloader of this class
 */
public JarClassLoader() {
	super(JarClassLoader.class.getClassLoader());
	}

/**
 * Defines and resolves the specified class entry; if that fails the entry
 * is queued to be retried later on
 */
private void defineClassEntry(PendingClass e) {
	try {
		Class<?> c = defineClass(e.name, e.bytes, 0, e.bytes.length);
		resolveClass(c);
		loadedClassNames.add(e.name);
	} catch (Throwable t) {
		e.attempts++;
		pendingClasses.add(e);
		}
	}

/**
 * Stores a specific jar in this classloader's classpath<br>
 * All class entries of the input file are defined, a missing file is ignored
 * @param file The jar file to add, must be not null
 */
public void addJar(File file) throws IOException {
	Preconditions.requireNonNull(STRINGS[0], file);

	if (file.exists()) {
		JarFile jar = new JarFile(file);
		Enumeration<JarEntry> entries = jar.entries();
		while (entries.hasMoreElements()) {
			JarEntry e = entries.nextElement();
			String className = e.getName();
			String ext = FileUtils.getExtension(className);
			if (STRINGS[1].equals(ext)) {
				String name = className.substring(0, className.lastIndexOf(STRINGS[2]));
				// class names should be dot separated, not slashed
				name = name.replace('/', '.');
				PendingClass entry = new PendingClass(this, null);
				entry.name = name;
				entry.bytes = FileUtils.readBytes(jar.getInputStream(e));
				defineClassEntry(entry);
				}
			}
		jar.close();
		}
	
	// retry the classes that could not be defined so far
	for (int i = 0, size = pendingClasses.size(); i < size; i++) {
		PendingClass entry = pendingClasses.remove(0);
		defineClassEntry(entry);
		}
	}

/**
 * Stores a specific jar in this classloader's classpath
 * @param path The jar file to add
 */
public void addJar(String path) throws IOException {
	Preconditions.requireNonEmpty(STRINGS[5], path);

	File f = new File(path);
	addJar(f);
	}

/**
 * Adds the matching files of the specified directory via <tt>addJar(File)</tt>.<br>
 * Nothing is added if the directory does not exist
 * @param dir The input directory to be added, must be not null
 */
public void addDirectory(File dir) throws IOException {
	Preconditions.requireNonNull(STRINGS[4], dir);

	if (dir.exists())
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (int index = 0; index < files.length; index++) {
				File file = files[index];
				if (!file.isDirectory() && file.getName().indexOf(STRINGS[3]) > 0)
					addJar(file);
				}
			}
	}

/**
 * Adds the matching files of the specified directory via <tt>addJar(File)</tt>
 * @param path The input directory to be added
 */
public void addDirectory(String path) throws IOException {
	Preconditions.requireNonEmpty(STRINGS[4], path);

	File f = new File(path);
	addDirectory(f);
	}

/**
 * Returns the list of classes that were loaded by this classloader.<br>
 * The returned instance is a copy of this classloader's internal list and can be subsequently
 * altered
 */
public String[] getClassNames() {
	return loadedClassNames.toArray(new String[loadedClassNames.size()]);
	}

/**
 * Returns an iterator of this classloader's internal class names list.<br>
 * Removals via the returned iterator directly affect this class loader's internal list
 */
public Iterator<String> classNameIterator() {
	return loadedClassNames.iterator();
	}
}
