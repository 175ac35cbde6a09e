/*
 * Tracks one open block for TagWriter: the record the block was opened with, and a counter that
 * hands out zero-based positions for the values written inside it. TagWriter keeps these frames on
 * a stack and reads only the top one.
 */
package pl.com.galmelix.f.html;

import pl.com.galmelix.util.Preconditions;

class BlockFrame
{
  final TagWriter owner;
  private Record item;
  private int index;
  private static final String label = decode("");

  public BlockFrame (TagWriter owner, Record item) {
    this.owner = owner;
    // Starting at -1 makes the first nextIndex call return 0, then 1, 2 and so on.
    this.index = -1;
    Preconditions.requireNonNull(label, item);
    this.item = item;
  }

  public Record getItem () {
    return this.item; } 
  public int nextIndex () { return ++this.index;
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
          mask = 93;
          break;
        case 1:
          mask = 78;
          break;
        case 2:
          mask = 62;
          break;
        case 3:
          mask = 71;
          break;
        default:
          mask = 39;
          break;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
