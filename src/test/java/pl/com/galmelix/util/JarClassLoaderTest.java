/*
 * Builds a jar holding a class, its superclass and a text entry, then checks that JarClassLoader
 * finds jars in a folder, lists only class entries by binary name, defines the classes itself with
 * the superclass resolved from the same jar, and leaves the jar file closed.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarClassLoaderTest {

	@TempDir
	File dir;

	@Test
	void loadsJarWhoseClassComesBeforeItsSuperclass() throws Exception {
		File source = new File(dir, "Sub.java");
		FileUtils.writeText(source, "package p; class Base {} public class Sub extends Base {}");
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), source.getPath()));
		File jars = new File(dir, "lib");
		jars.mkdir();
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(jars, "classes.jar")));
		// Sub is stored before Base, so loading Sub must find its superclass further on in the
		// jar; readme.txt gets the source text and is no class.
		for (String name : new String[] { "p/Sub.class", "p/Base.class", "p/readme.txt" }) {
			jar.putNextEntry(new JarEntry(name));
			jar.write(FileUtils.readBytes(new File(dir, name.endsWith(".class") ? name : "Sub.java")));
		}
		jar.close();
		// A non-jar file in the folder must add no classes and cause no failure.
		FileUtils.writeText(new File(jars, "notes.txt"), "not a jar");

		JarClassLoader loader = new JarClassLoader();
		loader.addDirectory(jars.getPath());
		// Adding a jar that does not exist must not throw.
		loader.addJar(new File(dir, "missing.jar"));

		assertEquals(new HashSet<String>(Arrays.asList("p.Base", "p.Sub")), new HashSet<String>(Arrays.asList(loader.getClassNames())));
		Class<?> sub = loader.loadClass("p.Sub");
		assertEquals("p.Base", sub.getSuperclass().getName());
		assertEquals(loader, sub.getClassLoader());
		// the jar is closed again: no file descriptor of this process (Linux) points at it
		File[] descriptors = new File("/proc/self/fd").listFiles();
		for (int i = 0; descriptors != null && i < descriptors.length; i++) {
			assertFalse(descriptors[i].getCanonicalPath().endsWith("classes.jar"));
		}
	}
}
