package pl.com.galmelix.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import pl.com.galmelix.util.StringUtils;
import pl.com.galmelix.f.html.Attribute;
import pl.com.galmelix.f.html.Option;
import pl.com.galmelix.f.html.TagWriter;

public class XmlFormatter implements XmlEventHandler {

  private static final String[] strings = {
      decode("y\u0002\u0002bWj\u0002"), // "#000000"
      decode("fQ]6\u0002d"), // "<code>"
      decode("g\u0010"), // "=\""
      decode("w\u001f\u000c"), // "-->"
      decode("f\u0013\u001f\u007f"), // "<!--"
      decode("{\u001f\u001f"), // "!--"
      decode("f\u001dQ=\u0003?\u000c"), // "</code>"
      decode("f\u001d"), // "</"
      decode("u\u000c"), // "/>"
      decode("y\n\u0002bWj\u0002"), // "#800000"
      decode("y\u0002\u0002jWj\u0002"), // "#008000"
      decode("y\u0002\u0002bW\u001ct") // "#0000FF"
  };

  private static final Option markupStyle = new Option(strings[11]);
  private static final Option nameStyle = new Option(strings[9]);
  private static final Option commentStyle = new Option(strings[10]);
  private static final Option valueStyle = new Option(strings[0], true, false);

  private TagWriter printer = new TagWriter();

  private String declaration = null;

  private int state = -1;
  private String lastName = null;
  private int column = 0;
  private int depth = 0;
  private static int indentStep = 4;

  @Override
  public void setValue(String value) {
    declaration = value;
  }

  @Override
  public void startDocument() throws SAXException {
    printer.writeDirect(strings[1]);

    if (XmlWriter.mode == 0) {
      if (declaration == null) {
        return;
      }

      printer.writeText(declaration, markupStyle);
    }
    printer.writeNewline();
  }

  @Override
  public void endDocument() throws SAXException {
    printer.writeDirect(strings[6]);
  }

  @Override
  public void startElement(
      String uri,
      String localName,
      String qName,
      Attributes attributes) throws SAXException {

    int mode = XmlWriter.mode;
    int i = state;

    if (mode == 0) {
      if (state == 0) {
        printer.writeText(">", markupStyle);
        depth += indentStep;
      }
    }

    if (mode == 0) {
      if (state != -1) {
        printer.writeNewline();
      }
      indent(depth);

      printer.writeText("<", markupStyle);
      printer.writeText(qName, nameStyle);
      i = 0;
    }

    do {
      if (i >= attributes.getLength()) {
        state = 0;
        lastName = qName;
        break;
      }
      String attName = attributes.getQName(i);
      String attValue = attributes.getValue(i);
      printer.writeText(" ");
      printer.writeText(attName, nameStyle);
      printer.writeText(strings[2], markupStyle);
      printer.writeText(attValue, valueStyle);
      printer.writeText("\"", markupStyle);
      i++;
    } while (mode == 0);

    if (StringUtils.strictMode) {
      mode++;
      XmlWriter.mode = mode;
    }

  }

  @Override
  public void endElement(
      String uri,
      String localName,
      String qName) throws SAXException {

    int mode = XmlWriter.mode;

    if (mode == 0) {
      if (state == 0) {
        if (qName.equals(lastName)) {
          printer.writeText(strings[8], markupStyle);
        } else {
          printer.writeText(">", markupStyle);
        }
      } else if (state == 3) {
        printer.writeNewline();
      }
    }

    if (mode == 0) {
      if (state == 0) {
        if (qName.equals(lastName)) {
          state = 1;
          lastName = qName;
          return;
        }
      }
    }

    if (mode == 0) {
      if (state == 1) {
        printer.writeNewline();
        depth -= indentStep;
        indent(depth);
      } else if (state == 3) {
        indent(depth);
      }
    } else if (state == 1) {
      indent(depth);
    }

    printer.writeText(strings[7], markupStyle);
    printer.writeText(qName, nameStyle);
    printer.writeText(">", markupStyle);
    state = 1;
    lastName = qName;
  }

  @Override
  public void characters(char[] data, int start, int length)
      throws SAXException {

    String value = new String(data, start, length).trim();
    if (XmlWriter.mode == 0) {
      if (value.length() > 0) {

        if (state == 0) {
          printer.writeText(">", markupStyle);
        }
        printer.writeAttribute(new Attribute(strings[0]));
        printer.openEmpty();

        if (state != 3 && value.length() <= 80) {
          printer.writeText(value);
          state = 2;
        } else {
          depth += indentStep;

          // long text is wrapped into indented lines of 80 characters
          int count = state == 3 ? column : 0;
          for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch >= ' ') {
              if (count % 80 == 0 && (state != 3 || count > 0)) {
                printer.writeNewline();
                indent(depth);
              }
              printer.writeText(Character.toString(ch));
              count++;
            }
          }

          depth -= indentStep;
          state = 3;
          column = count;
        }

        printer.closeEmpty();
        printer.endSection();

      }
      lastName = null;

    }
  }

  @Override
  public void comment(char[] data, int start, int length) throws SAXException {

    int mode = XmlWriter.mode;
    String text = new String(data, start, length).trim();
    int current = text.length();
    if (mode == 0) {
      if (current <= 0) {
        return;
      }
      current = state;
    }

    if (current == 0) {
      printer.writeText(">", markupStyle);
      depth += indentStep;
    }

    printer.writeNewline();
    indent(depth);
    printer.writeText(strings[4], markupStyle);

    String[] lines = StringUtils.split(text, "\n");
    int i = lines.length;
    if (mode == 0) {
      if (lines.length == 1) {

        printer.writeText(" " + text + " ", commentStyle);
        printer.writeText(strings[3], markupStyle);
        state = 1;
        lastName = strings[5];
        return;
      }
      i = 0;
    }

    for (; i < lines.length; i++) {
      printer.writeNewline();

      indent(depth + indentStep);
      printer.writeText(lines[i].trim(), commentStyle);
    }

    printer.writeNewline();
    indent(depth);
    printer.writeText(strings[3], markupStyle);
    state = 1;
    lastName = strings[5];

  }

  @Override
  public String toString() {
    return printer.render();
  }

  private void indent(int step) {
    printer.writeEmptyLines(step);
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    do {
      int key;
      switch (i % 5) {
        case 0:
          key = 90;
          break;
        case 1:
          key = 50;
          break;
        case 2:
          key = 50;
          break;
        case 3:
          key = 82;
          break;
        default:
          key = 103;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

}
