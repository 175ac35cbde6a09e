/*
 * Stand-in for the system class loader of Java 8 (the launcher's application class loader), which
 * was a URLClassLoader: ClassPathLoader.addURL casts the system class loader to URLClassLoader, and
 * on Java 9 and later that cast fails. Start the JVM with
 * -Djava.system.class.loader=Java8SystemClassLoader and --add-opens java.base/java.net=ALL-UNNAMED;
 * this loader starts with no URLs of its own and delegates to the JVM's application class loader.
 */
import java.net.URL;
import java.net.URLClassLoader;

public class Java8SystemClassLoader extends URLClassLoader {

	public Java8SystemClassLoader(ClassLoader parent) {
		super(new URL[0], parent);
	}
}
