package pl.com.galmelix.xml;

public abstract class XmlWriterBase {

  private StringBuffer buffer = new StringBuffer();

  public void append(String string) {
    appendText(string, false);
  }

  public void appendText(String text, boolean newLine) {
    if (text == null) {
      return;
    }

    buffer.append(text);
    appendNewline(newLine);
  }

  private void appendNewline(boolean newLine) {
    if (newLine) {
      buffer.append(strings[4]);
    }
  }

  public void appendAttribute(String name, String value) {
    appendElement(name, value, false);
  }

  public void appendElement(String name, String value, boolean newLine) {
    buffer.append(strings[2]);
    String text = name;

    if (XmlWriter.mode == 0) {
      if (text != null) {
        buffer.append(strings[1]);
        buffer.append(name);
        buffer.append("\"");
      }
      text = value;
    }

    if (text != null) {
      buffer.append(strings[0]);
      buffer.append(XmlWriter.escape(value));
      buffer.append("\"");
    }

    buffer.append(strings[3]);
    appendNewline(newLine);
  }

  public void reset() {
    buffer = new StringBuffer();
  }

  public int getLength() {
    return buffer.length();
  }

  public String getText() {
    return buffer.toString();
  }

  private static final String[] strings = {
      decode("AidhX\u0004\"'"), // " value=\""
      decode("AqdiH\\="), // " name=\""
      decode("]~qp_\u0008}ppH"), // "<attribute"
      decode("N!"), // "/>"
      decode("k") // "\n"
  };

  // XOR-decodes an obfuscated string literal
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    do {
      int key;
      switch (i % 5) {
        case 0:
          key = 97;
          break;
        case 1:
          key = 31;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 4;
          break;
        default:
          key = 45;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

}
