/*
 * Pairs an AttributeName type with a string label and renders both as one formatted piece of text,
 * showing the type by its lower-cased name. Items sort by that lower-cased type name alone, so two
 * items of the same type compare equal whatever their labels.
 */
package pl.com.galmelix.f.html;

public class Item
implements Renderable, Comparable<Item>
{
  private AttributeName type = null;
  private String label = null;
  private static final String formatPattern = decode("\u0016A\u0010:*@\u0010"); // "%s=\"%s\""

  public Item (AttributeName itemType, String itemValue)
  {
    setType(itemType);
    setLabel(itemValue);
  }

  public void setType (AttributeName value)
  {
    this.type = value; } 
  /**
   * Throws NullPointerException when no type has been set; lower-casing uses the default locale.
   */
  public String getTypeKey () { return this.type.toString().toLowerCase();
  }

  public void setLabel (String value)
  {
    this.label = value; } 
  public String getLabel () {
    return this.label;
  }

  @Override
  public String toString() {
    return String.format(formatPattern, getTypeKey(), getLabel());
  }

  @Override
  public void appendTo(StringBuilder sb) {
    // Appends exactly what toString returns, so both renderings always match.
    sb.append(toString());
  }

  @Override
  public int compareTo(Item other)
  {
    return getTypeKey().compareTo(other.getTypeKey());
  }

  // Removes the XOR mask from an embedded string constant.
  private static String decode (String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 5)
      {
        case 0:
          mask = 51;
          break;
        case 1:
          mask = 50;
          break;
        case 2:
          mask = 45;
          break;
        case 3:
          mask = 24;
          break;
        default:
          mask = 15;
          break;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
