package pl.com.galmelix.xml;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Do wydobywania danych z tekstu XML przy pomocy handlera
 *
 */
public class XmlExtractor {
    /** Zakodowane teksty uzywane przy parsowaniu. */
    private static final String[] TEXTS = {
        decode("L4lr\r"), // "<?xml"
        decode("R4*"), // "\"?>"
        decode(""),
        decode("\u0018\u007f`o[_$lr\r^dfxN\u0003jl0\u0011\u0002ddz\u0013\u0004bqlN\u001cnlv\u0002\u0011g9w\u0000\u001eoxz\u0013"), // "http://xml.org/sax/properties/lexical-handler"
        decode("L4lr\rP}qm\u0012\u0019dz\"CA%$=A\u0015ewp\u0005\u0019es\"C"), // "<?xml version=\"1.0\" encoding=\""
        decode("O5"), // "?>"
        decode("%_R2Y"), // "UTF-8"
        decode("\u0015ewp\u0005\u0019es\"C"), // "encoding=\""
        decode("\u0018\u007f`o[_$uo\u0000\u0013cq1\u000e\u0002l;g\u000c\u001c$rz\u0000\u0004~fz\u0012_e{q\u0017\u0011g}{\u0000\u0004bzxN\u001cdu{L\u0015s`z\u0013\u001ejx2\u0005\u0004o") // "http://apache.org/xml/features/nonvalidating/load-external-dtd"
    };

    /** The handler. */
    private XmlEventHandler handler = null;

    /**
     * Create parser factory.
     * 
     * @return the SAX parser factory
     * @throws SAXNotRecognizedException the SAX not recognized exception
     * @throws SAXNotSupportedException the SAX not supported exception
     * @throws ParserConfigurationException the parser configuration exception
     */
    public static SAXParserFactory createParserFactory() 
            throws SAXNotRecognizedException, SAXNotSupportedException, ParserConfigurationException {
    	
    	SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        configureFactory(parserFactory);
        
        return parserFactory;
    }

    /**
     * Konfiguruje dostarczona fabryke
     *
     * @param parserFactory konfigurowana fabryka parserow
     * @throws SAXNotRecognizedException w razie bledu
     * @throws SAXNotSupportedException w razie bledu
     * @throws ParserConfigurationException w razie bledu
     */
	public static void configureFactory(SAXParserFactory parserFactory) throws SAXNotRecognizedException,
			SAXNotSupportedException, ParserConfigurationException {
		parserFactory.setFeature(TEXTS[8], false);
		// Zewnetrzne encje nie sa wczytywane
		parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	}

    /**
     * Konstruktor
     */
    public XmlExtractor() {
    }

    /**
     * Konstruktor.
     *
     * @param handler handler implementujacy interfejs {@link XmlEventHandler}
     */
    public XmlExtractor(XmlEventHandler handler) {
    	this.handler = handler;
    }

    /**
     * Gets the handler.
     *
     * @return handler jezeli jest ustawiony lub null
     */
    public XmlEventHandler getHandler() {
        return handler;
    }

    /**
     * Ustawia nowy handler
     *
     * @param handler nowy handler
     */
    public void setHandler(XmlEventHandler handler) {
        this.handler = handler;
    }

	/**
	 * Wydobywa dane przy pomocy wlasciwego handlera
	 *
	 * @param xml tekst do przetworzenia
	 * @return dane z handlera
	 * @throws IllegalArgumentException gdy nie ustawiono handlera lub przetwarzanie sie nie powiodlo
	 */
	public String extractText(String xml) {
        String result = null;
        if (handler == null) {
        	throw new IllegalArgumentException(TEXTS[2]);
        }
        
        boolean hasDeclaration = true;
        String encoding = null;
        String text = xml;
        
        while (true) {
            try {
            	ForwardingHandler forwardingHandler = new ForwardingHandler(this, handler);

                if (text.indexOf(TEXTS[0]) >= 0) {
                	try {
                    	String declaration = text.substring(text.indexOf(TEXTS[0]), text.indexOf(TEXTS[5]) + TEXTS[5].length());
                    	handler.setValue(declaration);
                		try {
                			encoding = declaration.indexOf(TEXTS[7]) < 0 ? null : declaration.substring(declaration.indexOf(TEXTS[7]) + TEXTS[7].length(), declaration.indexOf(TEXTS[5]) - 1);
                		}
                		catch (Exception e) {
                			encoding = null;
                		}
                	}
                	catch (Exception e) {
                		handler.setValue(null);
                	}
                } else {
                	hasDeclaration = false;
                	if (encoding != null) {
                		text = TEXTS[4] + encoding + TEXTS[1] + text;
                	}
                }
                
                SAXParser saxParser = createParserFactory().newSAXParser();
                saxParser.setProperty(TEXTS[3], forwardingHandler);
            	saxParser.parse(new ByteArrayInputStream(text.getBytes(encoding != null ? encoding : TEXTS[6])), forwardingHandler);

                result = handler.toString();
    		} catch (SAXException ex) {
    			// Bez deklaracji ponawiane jest jednokrotnie z domyslnym kodowaniem
    			if (hasDeclaration || encoding != null) {
    				throw new IllegalArgumentException();
    			}
    			encoding = TEXTS[6];
            } catch (Exception ex) {
            	throw new IllegalArgumentException();
    		}
            
            if (result != null) {
            	return result;
            }
        }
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
					mask = 112;
					break;
				case 1:
					mask = 11;
					break;
				case 2:
					mask = 20;
					break;
				case 3:
					mask = 31;
					break;
				default:
					mask = 97;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
