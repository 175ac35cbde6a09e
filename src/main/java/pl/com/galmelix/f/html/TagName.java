/*
 * Enumerates tag name constants: _TEXT alongside TABLE, TR and TD.
 */
package pl.com.galmelix.f.html;

public enum TagName {
	_TEXT, TABLE, TR, TD
}
