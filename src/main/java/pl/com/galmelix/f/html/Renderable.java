/*
 * Implementations append their rendered text to the given builder, as Item does.
 */
package pl.com.galmelix.f.html;

public abstract interface Renderable
{
  public abstract void appendTo (StringBuilder builder);
}
