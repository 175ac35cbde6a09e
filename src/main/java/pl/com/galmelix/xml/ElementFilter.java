package pl.com.galmelix.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

import pl.com.galmelix.util.StringUtils;

/**
 * Filtruje elementy zgodnie z podanymi kryteriami
 *
 */
public class ElementFilter extends XMLFilterImpl {
	/** Komunikat bledu wyrzucany jesli argumenty konstruktora sa puste */
	private static final String errorMessage = decode("");
	
	/** kwalifikowana nazwa szukanego elementu */
	private String elementName = null;
	/** lokalna nazwa szukanego elementu */
	private String elementLocalName = null;
	/** liczba otwartych szukanych elementow; zdarzenia sa przekazywane dalej, gdy wieksza od zera */
	private int matched = 0;

	/**
	 * Konstruktor
	 *
	 * @param xmlReader filtrowany czytnik
	 * @param element kwalifikowana nazwa szukanego elementu
	 * @param localName lokalna nazwa szukanego elementu
	 */
	public ElementFilter(XMLReader xmlReader, String element, String localName) {
		super(xmlReader);
		if (! (StringUtils.isEmpty(element) && StringUtils.isEmpty(localName))) {
			this.elementName = element;
			this.elementLocalName = localName;
		} else {
			throw new IllegalArgumentException(errorMessage);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String localName, String qName, Attributes attr) throws SAXException {
		if (elementName != null && elementName.equals(qName)) {
			matched++;
		} else if (elementLocalName != null && elementLocalName.equals(localName)) {
			matched++;
		}
		if (matched > 0) {
			super.startElement(uri, localName, qName, attr);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (matched > 0) {
			super.endElement(uri, localName, qName);
		}
		
		if (elementName != null && elementName.equals(qName)) {
			matched--;
		} else if (elementLocalName != null && elementLocalName.equals(localName)) {
			matched--;
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (matched > 0) {
			super.characters(ch, start, length);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#error(org.xml.sax.SAXParseException)
	 */
	public void error(SAXParseException ex) throws SAXException {
		throw ex;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#fatalError(org.xml.sax.SAXParseException)
	 */
	public void fatalError(SAXParseException ex) throws SAXException {
		throw ex;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.XMLFilterImpl#warning(org.xml.sax.SAXParseException)
	 */
	public void warning(SAXParseException ex) throws SAXException {
		throw ex;
	}

	/**
	 * Odtwarza tekst zakodowany w tej klasie.
	 *
	 * @param encoded zakodowany tekst
	 * @return odkodowany tekst
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 9;
					break;
				case 1:
					mask = 110;
					break;
				case 2:
					mask = 23;
					break;
				case 3:
					mask = 122;
					break;
				default:
					mask = 61;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
