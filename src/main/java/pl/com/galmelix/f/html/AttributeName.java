/*
 * Names six attributes as enum constants, BORDER through BGCOLOR.
 */
package pl.com.galmelix.f.html;

public enum AttributeName {
	BORDER, CELLPADDING, CELLSPACING, WIDTH, CLASS, BGCOLOR
}
