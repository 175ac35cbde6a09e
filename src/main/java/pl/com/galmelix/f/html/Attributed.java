/*
 * Declares an empty marker interface with no methods to implement.
 */
package pl.com.galmelix.f.html;

public interface Attributed
{
}
