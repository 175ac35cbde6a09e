/*
 * Extends Attribute with two display flags, hidden and selected, which stay false unless a
 * constructor or setter changes them. TagWriter's writeText and writeRaw wrap the text in an
 * italic tag when hidden is set and a bold tag when selected is set. They write the inherited name
 * and value as a surrounding section only when either one is non-null.
 */
package pl.com.galmelix.f.html;

import java.io.Serializable;

public class Option extends Attribute
implements Serializable, Attributed
{
  private static final long serialVersionUID = -4451000485957563847L;
  private boolean hidden = false;
  private boolean selected = false;

  public Option (String name)
  {
    super(name); } 
  public Option (String name, String value) { super(name, value);
  }
  public Option (String name, int value) {
    super(name, value);
  }

  /**
   * This constructor and the next use Attribute's no-argument constructor, so name and value stay
   * null.
   */
  public Option (boolean hidden) {
    this.hidden = hidden;
  }
  public Option (boolean hidden, boolean selected) {
    this.hidden = hidden;
    this.selected = selected;
  }

  public Option (String name, boolean hidden, boolean selected) {
    super(name);
    this.hidden = hidden;
    this.selected = selected;
  }
  public Option (String name, String value, boolean hidden, boolean selected) {
    super(name, value);
    this.hidden = hidden;
    this.selected = selected;
  }
  public Option (String name, int value, boolean hidden, boolean selected) {
    super(name, value);
    this.hidden = hidden;
    this.selected = selected;
  }

  public boolean isHidden () {
    return this.hidden; } 
  public void setHidden (boolean hidden) { this.hidden = hidden; } 
  public boolean isSelected () {
    return this.selected; } 
  public void setSelected (boolean selected) { this.selected = selected;
  }
}
