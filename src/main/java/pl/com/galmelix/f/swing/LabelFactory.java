/*
 * Builds JLabels from text plus an optional icon, alignment, border and font setting. Overloads
 * fill in defaults and delegate to three full forms: one leaves the font unchanged, one derives a
 * style from the label's default font, and one sets a given Font. An omitted alignment becomes
 * JLabel.LEADING, and an omitted icon or border becomes null.
 */
package pl.com.galmelix.f.swing;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class LabelFactory {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private LabelFactory() {
		// default no-op
	}

	public static JLabel createLabel(String text,Border border) {
		return createLabel(text,null,border);
	}

	public static JLabel createLabel(String text,Icon icon) {
		return createLabel(text,icon,JLabel.LEADING,null);
	}

	public static JLabel createLabel(String text,Icon icon,Border border) {
		return createLabel(text,icon,JLabel.LEADING,border);
	}

	public static JLabel createLabel(String text,int horizontalAlignment,Border border) {
		return createLabel(text,null,horizontalAlignment,border);
	}

	/**
	 * JLabel accepts only LEFT, CENTER, RIGHT, LEADING or TRAILING here and throws
	 * IllegalArgumentException for any other value.
	 */
	public static JLabel createLabel(String text,Icon icon,int horizontalAlignment,Border border) {
		JLabel label = new JLabel(text,icon,horizontalAlignment);
		label.setBorder(border);
		return label;
	}

	/**
	 * The two nulls resolve to the (String, Icon, Border, int) overload, so the int is treated as
	 * a style.
	 */
	public static JLabel createLabel(String text,int style) {
		return createLabel(text,null,null,style);
	}

	public static JLabel createLabel(String text,Border border,int style) {
		return createLabel(text,null,border,style);
	}

	public static JLabel createLabel(String text,Icon icon,int style) {
		return createLabel(text,icon,null,style);
	}

	public static JLabel createLabel(String text,Icon icon,Border border,int style) {
		return createLabel(text,icon,JLabel.LEADING,border,style);
	}

	public static JLabel createLabel(String text,Icon icon,int horizontalAlignment,Border border,int style) {
		JLabel label = new JLabel(text,icon,horizontalAlignment);
		label.setBorder(border);
		// deriveFont(int) treats the int as a style such as Font.BOLD, or BOLD | ITALIC, and keeps
		// the current family and size. Passing a point size here would not resize the font.
		label.setFont(label.getFont().deriveFont(style));
		return label;

	}

	public static JLabel createLabel(String text,Font font) {
		return createLabel(text,null,null,font);
	}

	public static JLabel createLabel(String text,Border border,Font font) {
		return createLabel(text,null,border,font);
	}

	public static JLabel createLabel(String text,Icon icon,Font font) {
		return createLabel(text,icon,null,font);
	}

	public static JLabel createLabel(String text,Icon icon,Border border,Font font) {
		return createLabel(text,icon,JLabel.LEADING,border,font);
	}

	public static JLabel createLabel(String text,Icon icon,int horizontalAlignment,Border border,Font font) {
		JLabel label = new JLabel(text,icon,horizontalAlignment);
		label.setBorder(border);
		// A null font makes the label inherit its parent's font.
		label.setFont(font);
		return label;
	}
}
