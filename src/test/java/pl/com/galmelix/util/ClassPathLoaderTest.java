/*
 * Compiles a class at run time into a temporary folder and shows that the system class loader can
 * load it only after ClassPathLoader.addFile has put that folder on its path.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs in its own JVM, started with -Djava.system.class.loader=Java8SystemClassLoader (stubs/)
 * and --add-opens java.base/java.net=ALL-UNNAMED (see pom.xml).
 */
class ClassPathLoaderTest {

	@TempDir
	File dir;

	@Test
	void addedFolderIsSeenBySystemClassLoader() throws Exception {
		File source = new File(dir, "Added.java");
		FileUtils.writeText(source, "public class Added { public String toString() { return \"added\"; } }");
		// The source has no package, so with -d the class file lands directly in dir; run returns
		// 0 only when compilation succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), source.getPath()));
		ClassLoader system = ClassLoader.getSystemClassLoader();
		// The lookup must fail before the folder is added, otherwise the later success would prove
		// nothing.
		assertThrows(ClassNotFoundException.class, () -> Class.forName("Added", true, system));

		ClassPathLoader.addFile(dir);

		assertEquals("added", Class.forName("Added", true, system).getDeclaredConstructor().newInstance().toString());
	}
}
