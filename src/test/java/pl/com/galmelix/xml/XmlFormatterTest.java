/*
 * Checks that running an XML string through XmlExtractor with an XmlFormatter yields
 * syntax-highlighted HTML. It also checks that the formatter's toString returns that same HTML.
 */
package pl.com.galmelix.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class XmlFormatterTest {

	/**
	 * Font tags the expected output uses to wrap markup punctuation, element and attribute names,
	 * and text or attribute values.
	 */
	private static final String MARKUP = "<font color=\"#0000FF\">";
	private static final String NAME = "<font color=\"#800000\">";
	private static final String VALUE = "<font color=\"#000000\">";

	@Test
	void highlightsDocumentAsHtml() {
		XmlFormatter formatter = new XmlFormatter();
		// The input holds a declaration, an attribute, a comment, text, a nested element and an
		// empty element, so each kind of node has its own assertion below.
		String html = new XmlExtractor(formatter).extractText("<?xml version=\"1.0\"?><a x=\"1\"><!-- c --><b>t</b><e/></a>");
		assertTrue(html.startsWith("<pre><code>" + MARKUP + "&lt;?xml version=&quot;1.0&quot;?&gt;</font><br>"), html);
		assertTrue(html.endsWith("</code></pre>\n"), html);
		// Attribute values are expected in italics, with the surrounding quotes emitted as &quot;
		// inside separate markup fonts.
		assertTrue(html.contains(MARKUP + "&lt;</font>" + NAME + "a</font> " + NAME + "x</font>" + MARKUP + "=&quot;</font>"
				+ VALUE + "<i>1</i></font>" + MARKUP + "&quot;</font>" + MARKUP + "&gt;</font><br>"), html);
		// A child of the root is indented by four non-breaking spaces, and comment text gets a
		// font of its own.
		assertTrue(html.contains("&nbsp;&nbsp;&nbsp;&nbsp;" + MARKUP + "&lt;!--</font><font color=\"#008000\"> c </font>"
				+ MARKUP + "--&gt;</font>"), html);
		// Element text content is expected in bold.
		assertTrue(html.contains(MARKUP + "&lt;</font>" + NAME + "b</font>" + MARKUP + "&gt;</font>" + VALUE + "<b>t</b></font>"
				+ MARKUP + "&lt;/</font>" + NAME + "b</font>" + MARKUP + "&gt;</font>"), html);
		assertTrue(html.contains(MARKUP + "&lt;</font>" + NAME + "e</font>" + MARKUP + "/&gt;</font>"), html);
		assertTrue(html.contains(MARKUP + "&lt;/</font>" + NAME + "a</font>" + MARKUP + "&gt;</font></code>"), html);
		assertEquals(html, formatter.toString());
	}
}
