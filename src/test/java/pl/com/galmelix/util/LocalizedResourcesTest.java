/*
 * Checks LocalizedResources with a labels bundle and images under the given prefix: plain and
 * class-scoped string lookups, icon loading with caching, and reading and exporting a resource
 * next to the test class.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocalizedResourcesTest {

	@TempDir
	File dir;

	@Test
	void stringsIconsAndResources() throws Exception {
		LocalizedResources resources = new LocalizedResources("pl.com.galmelix.util.labels", "pl/com/galmelix/util/", 4, 0);
		assertEquals("Hello", resources.getString("greeting"));
		assertEquals("Resources", resources.getScopedString(getClass(), "title"));
		// The bundle holds "title" only under the class scope, so the plain key is missing.
		assertThrows(MissingResourceException.class, () -> resources.getString("title"));

		ImageIcon icon = resources.getPrefixedIcon("dot.png");
		assertEquals(3, icon.getIconWidth());
		// The prefixed name and the full path reach the same cached icon instance.
		assertSame(icon, resources.getIcon("pl/com/galmelix/util/dot.png"));
		// A missing image gives null rather than an exception.
		assertNull(resources.getPrefixedIcon("missing.png"));

		byte[] bytes = LocalizedResources.readResource(getClass(), "dot.png");
		File exported = new File(dir, "dot.png");
		LocalizedResources.exportResource(getClass(), "dot.png", exported);
		assertArrayEquals(bytes, FileUtils.readBytes(exported));
	}
}
