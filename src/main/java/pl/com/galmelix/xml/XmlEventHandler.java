/*
 * Declares the callbacks that a SAX-style event source calls in document order, so that an
 * implementation can build formatted text and then return it from toString.
 */
package pl.com.galmelix.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface XmlEventHandler {

  /**
   * Call this before startDocument: both implementations here write the stored prolog text only
   * from within startDocument.
   */
  public void setValue(String value);

  public void startDocument() throws SAXException;

  public void endDocument() throws SAXException;

  public void startElement(
      String uri,
      String localName,
      String qName,
      Attributes attributes) throws SAXException;

  public void endElement(
      String uri,
      String localName,
      String qName) throws SAXException;

  public void characters(
      char[] data,
      int start,
      int length) throws SAXException;

  public void comment(
      char[] data,
      int start,
      int length) throws SAXException;

  public String toString();

}
