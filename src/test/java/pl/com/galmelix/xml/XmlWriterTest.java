/*
 * Exercises XmlWriter's step-by-step building of tags, attributes and elements in one buffer, its
 * escape and unescape helpers, and XmlWriterBase's attribute elements.
 */
package pl.com.galmelix.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class XmlWriterTest {

	@Test
	void writesTagsAttributesAndElements() {
		XmlWriter writer = new XmlWriter();
		writer.writeTag("a");
		writer.writeEscaped("x<y");
		// appendText opens a tag without closing it, so the attribute calls add to it until
		// finishLine closes it with "/>" and no newline.
		writer.appendText("b");
		writer.writeRawAttribute("k", "v");
		writer.writeIntAttribute("n", 5);
		writer.finishLine();
		// writeElement puts its value into a value attribute, while writeAttribute writes the pair
		// as a child element with text.
		writer.writeElement("e", "1");
		writer.writeAttribute("c", "t");
		writer.newLine();
		writer.writeCloseTag("a");
		assertEquals("<a>x&lt;y<b k=\"v\" n=\"5\"/><e value=\"1\"/><c>t</c>\n</a>", writer.getText());
		// reset empties the buffer for reuse; the next write checks that element values are
		// escaped.
		writer.reset();
		assertEquals(0, writer.length());
		writer.writeElement("e", "\"<&");
		assertEquals("<e value=\"&quot;&lt;&amp;\"/>", writer.getText());
	}

	@Test
	void escapeAndUnescape() {
		String text = "a & <b> \"c\" 'd'";
		assertEquals("a &amp; &lt;b&gt; &quot;c&quot; &apos;d&apos;", XmlWriter.escape(text));
		assertEquals(text, XmlWriter.unescape(XmlWriter.escape(text)));
		// An already escaped entity survives the round trip, so unescape decodes each &amp; only
		// once.
		assertEquals("&lt;", XmlWriter.unescape(XmlWriter.escape("&lt;")));
	}

	@Test
	void baseWritesAttributeElements() {
		XmlWriterBase writer = new XmlWriterBase() {
		};
		writer.append("<x>");
		// With true a newline follows the element; a null name drops the name attribute.
		writer.appendElement("n", "v", true);
		writer.appendAttribute(null, "w");
		assertEquals("<x><attribute name=\"n\" value=\"v\"/>\n<attribute value=\"w\"/>", writer.getText());
		writer.reset();
		writer.appendAttribute(null, "\"<&");
		assertEquals("<attribute value=\"&quot;&lt;&amp;\"/>", writer.getText());
	}
}
