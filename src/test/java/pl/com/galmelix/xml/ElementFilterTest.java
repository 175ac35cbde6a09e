/*
 * Runs XML through ElementFilter on top of a namespace-aware SAX reader and records the start
 * tags, end tags and text it passes on, so the result shows exactly what the filter lets through.
 */
package pl.com.galmelix.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import org.junit.jupiter.api.Test;

class ElementFilterTest {

	/**
	 * element and attribute go straight to the ElementFilter constructor; events are written as
	 * tags by qualified name.
	 */
	private static String filter(String element, String attribute, String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		ElementFilter filter = new ElementFilter(reader, element, attribute);
		final StringBuilder events = new StringBuilder();
		filter.setContentHandler(new DefaultHandler() {
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				events.append('<').append(qName).append('>');
			}

			public void endElement(String uri, String localName, String qName) {
				events.append("</").append(qName).append('>');
			}

			public void characters(char[] ch, int start, int length) {
				events.append(ch, start, length);
			}
		});
		filter.parse(new InputSource(new StringReader(xml)));
		return events.toString();
	}

	@Test
	void passesOnlyChosenElements() throws Exception {
		String xml = "<r xmlns:n=\"urn:n\"><a>1<b>2</b></a><n:b>3</n:b><c>4</c><a>5</a></r>";
		// Only a subtrees pass, their children included; r and c are dropped.
		assertEquals("<a>1<b>2</b></a><a>5</a>", filter("a", null, xml));
		// With only the second argument set, b elements pass whatever their prefix.
		assertEquals("<b>2</b><n:b>3</n:b>", filter(null, "b", xml));
		// Text after a nested a still passes, so the inner end tag does not end the outer element.
		assertEquals("<a>1<a>2</a>3</a>", filter("a", null, "<r><a>1<a>2</a>3</a><c>4</c></r>"));
		// An empty element name throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> filter("", null, xml));
		// Malformed input reaches the caller as SAXParseException.
		assertThrows(SAXParseException.class, () -> filter("a", null, "<r><a></r>"));
	}
}
