/*
 * Holds one mutable name and value, both null until set. TagWriter.writeAttribute writes each
 * non-null part as an attribute of the tag it opens.
 */
package pl.com.galmelix.f.html;

import java.io.Serializable;

public class Attribute
implements Serializable, Attributed
{
  private static final long serialVersionUID = 1838656072428969357L;
  private String name = null;
  private String value = null;

  public Attribute ()
  {
  }

  public Attribute (String name)
  {
    this.name = name;
  };

  public Attribute (String name, String value)
  {
    this.name = name;
    this.value = value;
  };

  public Attribute (String name, int value)
  {
    this.name = name;
    // The number is stored as decimal text, so 42 becomes "42".
    this.value = Integer.toString(value);
  };

  public String getName ()
  {
    return this.name;
  }

  public void setName (String name)
  {
    this.name = name;
  }

  public String getValue ()
  {
    return this.value;
  }

  public void setValue (String value)
  {
    this.value = value;
  }
}
