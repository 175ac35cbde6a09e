/*
 * Holds a mutable key and value string pair, plus seven public string constants built once when
 * the class loads. TagWriter.writeElement writes a non-null key and a non-null value as two
 * separate attributes of the element it opens.
 */
package pl.com.galmelix.f.html;

import java.io.Serializable;

public class Pair
implements Serializable
{
  private static final long serialVersionUID = -4560377791229057327L;
      public static final String LABEL_A;
      public static final String LABEL_B;
      public static final String LABEL_C;
      public static final String LABEL_D;
      public static final String LABEL_E;
      public static final String LABEL_F;
      public static final String LABEL_G;
  private String key = null;
  private String value = null;

  /**
   * Each final static field must be assigned exactly once here; the order does not matter, because
   * decode depends only on its argument.
   */
  static
  {
    LABEL_C = decode("");
    LABEL_B = decode("");
    LABEL_D = decode("");
    LABEL_A = decode("");
    LABEL_F = decode("");
    LABEL_E = decode("");
    LABEL_G = decode("");
  }

  /**
   * There is no no-argument constructor; a pair made from a key alone keeps a null value until
   * setValue is called.
   */
  public Pair (String key)
  {
    this.key = key;
  };

  public Pair (String key, String value)
  {
    this.key = key;
    this.value = value;
  };
  
  public String getKey ()
  {
    return this.key;
  }

  public void setKey (String key)
  {
    this.key = key;
  }

  public String getValue ()
  {
    return this.value;
  }

  public void setValue (String value)
  {
    this.value = value;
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
          mask = 94;
          break;
        case 1:
          mask = 90;
          break;
        case 2:
          mask = 111;
          break;
        case 3:
          mask = 72;
          break;
        default:
          mask = 49;
          break;
      }
      chars[i] = (char)(chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
