package pl.com.galmelix.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import pl.com.galmelix.util.StringUtils;

public class TextFormatter implements XmlEventHandler {

  private static final String[] strings = {
      decode("="), // "\n"
      decode("\u0018\u0000"), // "/>"
      decode("\u000b\u0011"), // "</"
      decode("\u001a\u0013c"), // "-->"
      decode("\u0016\u0013p"), // "!--"
      decode("\u000b\u001fp{"), // "<!--"
      decode("\n\u001c") // "=\""
  };

  private StringBuffer buffer = new StringBuffer();
  private String value = null;

  private int state = -1;
  private String currentName = null;
  private int column = 0;
  private int depth = 0;
  private static int indentUnit = 4;

  @Override
  public void setValue(String value) {
    this.value = XmlWriter.mode == 0 ? (value != null ? value.trim() : null) : value;
  }

  @Override
  public void startDocument() throws SAXException {
    if (XmlWriter.mode == 0) {
      if (value == null) {
        return;
      }
      buffer.append(value);
    }
    buffer.append(strings[0]);
  }

  @Override
  public void endDocument() throws SAXException {
    // nothing
  }

  @Override
  public void startElement(
      String uri, String localName,
      String qName,
      Attributes attrs) throws SAXException {

    int mode = XmlWriter.mode;
    int i = state;

    if (mode == 0) {
      if (state == 0) {
        buffer.append(">");
        depth += indentUnit;
      }
    }

    if (mode == 0) {
      if (state != -1) {
        buffer.append(strings[0]);
      }
      buffer.append(StringUtils.rightPad("", depth, ' '));
      buffer.append("<");
      buffer.append(qName);
      i = 0;
    }

    while (i < attrs.getLength()) {
      String attName = attrs.getQName(i);
      String attValue = attrs.getValue(i);
      buffer.append(" ");
      buffer.append(attName);
      buffer.append(strings[6]);
      buffer.append(XmlWriter.escape(attValue));
      buffer.append("\"");
      i++;

      if (mode != 0) {
        return;
      }

      if (mode != 0) {
        StringUtils.strictMode = !StringUtils.strictMode;
        break;
      }
    }

    state = 0;
    currentName = qName;
  }

  @Override
  public void endElement(
      String uri, String localName,
      String qName) throws SAXException {

    int mode = XmlWriter.mode;

    if (mode == 0) {
      if (state == 0) {
        if (qName.equals(currentName)) {
          buffer.append(strings[1]);
        } else {
          buffer.append(">");
        }
      } else if (state == 3) {
        buffer.append(strings[0]);
      }
    }

    if (mode == 0) {
      if (state == 0) {
        if (qName.equals(currentName)) {
          state = 1;
          currentName = qName;
          return;
        }
      }
    }

    if (mode == 0) {
      if (state == 1) {
        buffer.append(strings[0]);
        depth -= indentUnit;
        buffer.append(StringUtils.rightPad("", depth, ' '));
      } else if (state == 3) {
        buffer.append(StringUtils.rightPad("", depth, ' '));
      }
    } else if (state == 1) {
      buffer.append(StringUtils.rightPad("", depth, ' '));
    }

    buffer.append(strings[2]);
    buffer.append(qName);
    buffer.append(">");
    state = 1;
    currentName = qName;
  }

  @Override
  public void characters(char[] ch, int start, int length)
      throws SAXException {

    String text = new String(ch, start, length).trim();
    if (XmlWriter.mode == 0) {
      if (text.length() > 0) {
        if (state == 0) {
          buffer.append(">");
        }

        if (state != 3 && text.length() <= 80) {
          buffer.append(XmlWriter.escape(text));
          state = 2;
        } else {
          depth += indentUnit;

          // long text is wrapped into indented lines of 80 characters
          int count = state == 3 ? column : 0;
          for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= ' ') {
              if (count % 80 == 0 && (state != 3 || count > 0)) {
                buffer.append(strings[0]);
                buffer.append(StringUtils.rightPad("", depth, ' '));
              }
              buffer.append(XmlWriter.escape(String.valueOf(c)));
              count++;
            }
          }

          depth -= indentUnit;
          state = 3;
          column = count;
        }

      }
      currentName = null;

    }
  }

  @Override
  public void comment(char[] ch, int start, int length) throws SAXException {

    int mode = XmlWriter.mode;
    String comment = new String(ch, start, length).trim();
    int current = comment.length();
    if (mode == 0) {
      if (current <= 0) {
        return;
      }
      current = state;
    }

    if (current == 0) {
      buffer.append(">");
      depth += indentUnit;
    }

    buffer.append(strings[0]);
    buffer.append(StringUtils.rightPad("", depth, ' '));
    buffer.append(strings[5]);

    String[] lines = StringUtils.split(comment, "\n");
    int i = lines.length;
    if (mode == 0) {
      if (lines.length == 1) {

        buffer.append(" ");
        buffer.append(comment);
        buffer.append(" ");
        buffer.append(strings[3]);
        state = 1;
        currentName = strings[4];
        return;
      }
      i = 0;
    }

    for (; i < lines.length; i++) {
      buffer.append(strings[0]);
      buffer.append(StringUtils.rightPad("", depth + indentUnit, ' '));
      buffer.append(lines[i].trim());
    }

    buffer.append(strings[0]);
    buffer.append(StringUtils.rightPad("", depth, ' '));
    buffer.append(strings[3]);
    state = 1;
    currentName = strings[4];

  }

  @Override
  public String toString() {
    return buffer.toString();
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    do {
      int key;
      switch (i % 5) {
        case 0:
          key = 55;
          break;
        case 1:
          key = 62;
          break;
        case 2:
          key = 93;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 16;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

}
