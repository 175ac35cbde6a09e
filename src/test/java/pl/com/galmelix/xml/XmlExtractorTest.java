/*
 * Checks the pretty printing that XmlExtractor with a TextFormatter produces: one element per
 * line, four spaces per level, comments kept and re-indented, long text wrapped, escapes kept, and
 * the XML declaration kept only as given.
 */
package pl.com.galmelix.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class XmlExtractorTest {

	private static String pretty(String xml) {
		return new XmlExtractor(new TextFormatter()).extractText(xml);
	}

	@Test
	void prettyPrintsDocument() {
		String words = "word word word word word word word word word word word word word word word word word ";
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root a=\"1\" b=\"2\"><!-- note --><item>text</item>"
				+ "<empty/><long>" + words + "end</long><nested><in k=\"v\"/></nested><!--\n line one\n line two\n--></root>";
		// The 85 characters of words are wrapped after 80, sixteen copies of "word " with the
		// trailing space; the remaining "word " and "end" follow on the next line.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<root a=\"1\" b=\"2\">\n"
				+ "    <!-- note -->\n"
				+ "    <item>text</item>\n"
				+ "    <empty/>\n"
				+ "    <long>\n"
				+ "        " + words.substring(0, 80) + "\n"
				+ "        " + words.substring(80) + "end\n"
				+ "    </long>\n"
				+ "    <nested>\n"
				+ "        <in k=\"v\"/>\n"
				+ "    </nested>\n"
				+ "    <!--\n"
				+ "        line one\n"
				+ "        line two\n"
				+ "    -->\n"
				+ "</root>", pretty(xml));
		// Entities stay escaped in attributes and in text.
		assertEquals("<a k=\"x&lt;y\">p&amp;q</a>", pretty("<a k=\"x&lt;y\">p&amp;q</a>"));
	}

	@Test
	void documentsWithoutDeclarationOrEncoding() {
		// No declaration is added when the input has none.
		assertEquals("<a>\n    <b>zażółć</b>\n</a>", pretty("<a><b>zażółć</b></a>"));
		assertEquals("<?xml version=\"1.0\"?>\n<a/>", pretty("<?xml version=\"1.0\"?><a/>"));
	}

	@Test
	void declaredEncodingIsUsed() {
		assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-2\"?>\n<a>źdźbło</a>",
				pretty("<?xml version=\"1.0\" encoding=\"ISO-8859-2\"?><a>źdźbło</a>"));
	}

	@Test
	void errors() {
		// An XmlExtractor built without a formatter throws on use; unbalanced or unclosed elements
		// give IllegalArgumentException, not a parser exception.
		assertThrows(IllegalArgumentException.class, () -> new XmlExtractor().extractText("<a/>"));
		assertThrows(IllegalArgumentException.class, () -> pretty("<a><b></a>"));
		assertThrows(IllegalArgumentException.class, () -> pretty("<?xml version=\"1.0\"?><a>"));
	}
}
