package pl.com.galmelix.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

import pl.com.galmelix.util.Preconditions;

/**
 * Dokonuje przekierowania zdarzen generowanych przez parser do wlasciwego handlera
 *
 */
class ForwardingHandler extends DefaultHandler implements LexicalHandler {
	/** Tekst przekazywany przy sprawdzaniu <code>handler</code>. */
	private static final String argumentName = decode(""); 
	
	/** handler, ktory otrzymuje przekierowane zdarzenia */
	private XmlEventHandler handler = null;
	
	/** Ekstraktor, ktory utworzyl ten handler. */
	final XmlExtractor parent;

	/**
	 * Konstruktor
	 *
	 * @param parent ekstraktor tworzacy ten handler
	 * @param handler dostajacy przekierowane zdarzenia
	 */
	public ForwardingHandler(XmlExtractor parent, XmlEventHandler handler) {
		super();
		this.parent = parent;
		Preconditions.requireNonNull(argumentName, handler);
		this.handler = handler;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startDocument()
	 */
	public void startDocument() throws SAXException {
        handler.startDocument();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endDocument()
	 */
	public void endDocument() throws SAXException {
        handler.endDocument();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String namespace, String localName, String qualifiedName, Attributes attr)
			throws SAXException {
        handler.startElement(namespace, localName, qualifiedName, attr);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#startCDATA()
	 */
	@Override
	public void startCDATA() throws SAXException {
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#endCDATA()
	 */
	@Override
	public void endCDATA() throws SAXException {
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#startEntity(java.lang.String)
	 */
	@Override
	public void startEntity(String name) throws SAXException {
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String namespace, String localName, String qualifiedName) throws SAXException {
	        handler.endElement(namespace, localName, qualifiedName);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#endEntity(java.lang.String)
	 */
	@Override
	public void endEntity(String name) throws SAXException {
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#startDTD(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void startDTD(String name, String publicId, String systemId) throws SAXException {
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#endDTD()
	 */
	@Override
	public void endDTD() throws SAXException {
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	public void characters(char[] characters, int start, int length) throws SAXException {
        handler.characters(characters, start, length);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ext.LexicalHandler#comment(char[], int, int)
	 */
	public void comment(char[] characters, int start, int length) throws SAXException {
	        handler.comment(characters, start, length);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#error(org.xml.sax.SAXParseException)
	 */
	public void error(SAXParseException ex) throws SAXException {
		throw ex;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#fatalError(org.xml.sax.SAXParseException)
	 */
	public void fatalError(SAXParseException ex) throws SAXException {
		throw ex;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#warning(org.xml.sax.SAXParseException)
	 */
	public void warning(SAXParseException ex) throws SAXException {
		throw ex;
	}
	
	/**
	 * Delegacja na <code>handler</code>.
	 *
	 * @return tekst z bazowego {@link XmlEventHandler}
	 */
	public String toString() {
        return handler.toString();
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
					mask = 66;
					break;
				case 1:
					mask = 126;
					break;
				case 2:
					mask = 6;
					break;
				case 3:
					mask = 37;
					break;
				default:
					mask = 127;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
