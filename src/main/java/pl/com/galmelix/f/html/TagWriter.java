package pl.com.galmelix.f.html;

import java.util.ArrayList;

import pl.com.galmelix.util.StringUtils;
import pl.com.galmelix.xml.XmlWriter;

public class TagWriter
{
  private XmlWriter out = new XmlWriter();
  private ArrayList<BlockFrame> frames = new ArrayList<BlockFrame>();
  private static final String[] strings = new String[] { decodeString(prepareChars("&\u001br ")) /* "size" */, decodeString(prepareChars("6\u001dd*k")) /* "color" */, decodeString(prepareChars("3\u001df1")) /* "font" */, decodeString(prepareChars("=\u0000m#")) /* "href" */, decodeString(prepareChars("-")) /* "a" */, decodeString(prepareChars(";\u0013e ")) /* "name" */, decodeString(prepareChars("!\u0013z\"|!")) /* "target" */, decodeString(prepareChars("&\u0007e(x'\u000b")) /* "summary" */, decodeString(prepareChars("'\u0017d")) /* "rel" */, decodeString(prepareChars("s\u001cj6in")) /* "&nbsp;" */, decodeString(prepareChars("<\u0016")) /* "id" */, decodeString(prepareChars("!\u0016")) /* "td" */, decodeString(prepareChars("\"\u0010z")) /* "wbr" */, decodeString(prepareChars("!\u0000")) /* "tr" */, decodeString(prepareChars("!\u001b|)|")) /* "title" */, decodeString(prepareChars("<\u0016")) /* "id" */, decodeString(prepareChars("i\u0002z '")) /* "<pre>" */, decodeString(prepareChars("i]x7|kx")) /* "</pre>\n" */, decodeString(prepareChars("7\u0000")) /* "br" */ };
  private static final String[][] TAG_PAIRS = new String[][]
  {
      new String[]
      {
        decodeString(prepareChars("E")), // "\t"
        strings[9]
      }
  };
  public static int flag = 0;

  public int count ()
  {
    return this.out.length();
  }

  @Override
  public String toString ()
  {
    return this.out.getText();
  }

  public String render ()
  {
    StringBuffer sb = this.out.getBuffer();
    sb.insert(0, strings[16]);
    sb.append(strings[17]);
    String s = sb.toString();
    for (int i = 0; i < TAG_PAIRS.length; i++)
    {
      s = StringUtils.replace(s, TAG_PAIRS[i][0], TAG_PAIRS[i][1]);
    }
    sb.delete(0, strings[16].length());
    sb.delete(sb.length() - strings[17].length(), sb.length());
    return s;
  }

  public void writeText (String text)
  {
    writeText(text, null);
  }

  public void writeText (String text, Option option)
  {
    if (option != null)
    {
      if ((option.getName() != null) || (option.getValue() != null))
      {
        writeAttribute(option);
      }
      if (option.isHidden())
      {
        this.out.writeTag("i");
      }
      if (option.isSelected())
      {
        this.out.writeTag("b");
      }
    }
    this.out.writeEscaped(text);
    if (option != null)
    {
      if (option.isSelected())
      {
        this.out.writeCloseTag("b");
      }
      if (option.isHidden())
      {
        this.out.writeCloseTag("i");
      }
      if ((option.getName() != null) || (option.getValue() != null))
      {
        endSection();
      }
    }
  }

  public void writeRaw (String text)
  {
    writeRaw(text, null);
  }

  public void writeRaw (String text, Option option)
  {
    if (option != null)
    {
      if ((option.getName() != null) || (option.getValue() != null))
      {
        writeAttribute(option);
      }
      if (option.isHidden())
      {
        this.out.writeTag("i");
      }
      if (option.isSelected())
      {
        this.out.writeTag("b");
      }
    }
    this.out.writeRaw(text);
    if (option != null)
    {
      if (option.isSelected())
      {
        this.out.writeCloseTag("b");
      }
      if (option.isHidden())
      {
        this.out.writeCloseTag("i");
      }
      if ((option.getName() != null) || (option.getValue() != null))
      {
        endSection();
      }
    }
  }

  public void writeNewline ()
  {
    this.out.writeTag(strings[18]);
  }

  public void writeNewlines (int lineCount)
  {
    for (int i = 0; i < lineCount; i++)
    {
      writeNewline();
    }
  }

  public void writeSpace ()
  {
    this.out.writeTag(strings[12]);
  }

  public void startBlock ()
  {
    this.frames.add(new BlockFrame(this, new Record()));
    this.out.writeTag(strings[13]);
  }

  public void writeItem (Record item)
  {
    if (item == null)
    {
      item = new Record();
    }
    this.frames.add(new BlockFrame(this, item));
    this.out.appendText(strings[13]);
    if (item.getId() >= 0)
    {
      this.out.writeIntAttribute(strings[15], item.getId());
    }
    if (item.getTitle() != null)
    {
      this.out.writeRawAttribute(strings[14], item.getTitle());
    }
    if (item.getSummary() != null)
    {
      this.out.writeRawAttribute(strings[7], item.getSummary());
    }
    if (item.getCode() != null)
    {
      this.out.writeRawAttribute(strings[5], item.getCode());
    }
    if (item.getLink() != null)
    {
      this.out.writeRawAttribute(strings[3], item.getLink());
    }
    this.out.endLine();
  }

  public void endBlock ()
  {
    if (this.frames.size() > 0)
    {
      this.frames.remove(this.frames.size() - 1);
    }
    this.out.writeCloseTag(strings[13]);
  }

  public void finishValue ()
  {
    writeValue(null);
  }

  public void writeValue (String value)
  {
    BlockFrame current = currentFrame();
    if (current != null)
    {
      int i = current.nextIndex();
      if (value == null)
      {
        // The first value of a block uses the category when one is set; after that note and detail alternate.
        if ((current.getItem().getCategory() != null) && (i == 0))
        {
          value = current.getItem().getCategory();
        }
        else if ((i + 1) % 2 == 0)
        {
          value = current.getItem().getNote();
        }
        else
        {
          value = current.getItem().getDetail();
        }
      }
    }
    this.out.appendText(strings[11]);
    this.out.writeRawAttribute(strings[7], value);
    this.out.endLine();
  }

  public void closeValue ()
  {
    this.out.writeCloseTag(strings[11]);
  }

  public void startLine ()
  {
    this.out.writeTag(strings[4]);
  }

  public void writeLine (String value)
  {
    this.out.appendText(strings[4]);
    this.out.writeRawAttribute(strings[7], value);
    this.out.endLine();
  }

  public void writeLineNumber (int number)
  {
    this.out.appendText(strings[4]);
    this.out.writeIntAttribute(strings[10], number);
    this.out.endLine();
  }

  public void writeElement (StringPair node, Pair option, String value)
  {
    this.out.appendText(strings[4]);
    if (node != null)
    {
      if (node.getFirst() != null) {
        this.out.writeRawAttribute(strings[5], node.getFirst());
      }
      if (node.getSecond() != null)
      {
        this.out.writeRawAttribute(strings[3], node.getSecond());
      }
    }
    if (option != null)
    {
      if (option.getKey() != null) {
        this.out.writeRawAttribute(strings[6], option.getKey());
      }
      if (option.getValue() != null)
      {
        this.out.writeRawAttribute(strings[8], option.getValue());
      }
    }
    if (value != null)
    {
      this.out.writeRawAttribute(strings[7], value);
    }
    this.out.endLine();
  }

  public void writeElement (StringPair node, Pair option)
  {
    writeElement(node, option, null);
  }

  public void writeElement (StringPair node)
  {
    writeElement(node, null);
  }

  public void writeElement (Pair option)
  {
    writeElement(null, option);
  }

  public void endLine ()
  {
    this.out.writeCloseTag(strings[4]);
  }

  public void writeComment (String comment)
  {
    if (comment != null)
    {
      this.out.writeAttribute(strings[4], comment);
      return;
    }
    this.out.writeAttribute(strings[4], "");
  }

  public void writeWrapped (String text, StringPair tags, Pair attribs)
  {
    writeElement(tags, attribs);
    writeText(text);
    endLine();
  }

  public void writeWrapped (String text, StringPair tags)
  {
    writeWrapped(text, tags, null);
  }

  public void writeWrapped (String text, Pair attribs)
  {
    writeWrapped(text, null, attribs);
  }

  public void writeParagraph (String text, Option paraOpt)
  {
    startLine();
    writeText(text, paraOpt);
    endLine();
  }

  public void writeEmptyLine ()
  {
    this.out.writeRaw(strings[9]);
  }

  public void writeEmptyLines (int lineCount)
  {
    for (int i = 0; i < lineCount; i++)
    {
      writeEmptyLine();
    }
  }

  public void writeAttribute (Attribute att)
  {
    this.out.appendText(strings[2]);
    if (att != null)
    {
      if (att.getName() != null) {
        this.out.writeRawAttribute(strings[1], att.getName());
      }
      if (att.getValue() != null)
      {
        this.out.writeRawAttribute(strings[0], att.getValue());
      }
    }
    this.out.endLine();
  }

  public void endSection ()
  {
    this.out.writeCloseTag(strings[2]);
  }

  public void writeDirect (String html)
  {
    this.out.writeRaw(html);
  }

  public void openEmpty ()
  {
    this.out.writeTag("b");
  }

  public void closeEmpty ()
  {
    this.out.writeCloseTag("b");
  }

  public void openBlank ()
  {
    this.out.writeTag("u");
  }

  public void closeBlank ()
  {
    this.out.writeCloseTag("u");
  }

  private BlockFrame currentFrame ()
  {
    BlockFrame retval = null;
    if (this.frames.size() > 0)
    {
      retval = this.frames.get(this.frames.size() - 1);
    }
    return retval;
  }

  // A single-character constant gets an extra mask before decoding.
  private static char[] prepareChars (String phrase) {
    char[] reverse = phrase.toCharArray();
    if (reverse.length<2)
    {
      if (reverse.length==0) return reverse;
      reverse[0]^=0x19;
    }
    return reverse;
  };

  // Removes the XOR mask from an embedded string constant.
  private static String decodeString (char[] encoded)
  {
    for (int j = 0; j < encoded.length; j++)
    {
      int mask;
      switch (j % 5)
      {
        case 0:
          mask = 85;
          break;
        case 1:
          mask = 114;
          break;
        case 2:
          mask = 8;
          break;
        case 3:
          mask = 69;
          break;
        default:
          mask = 25;
          break;
      }
      encoded[j] = ((char)(encoded[j] ^ mask));
    }
    return new String(encoded).intern();
  }
}
