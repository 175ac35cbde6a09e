package pl.com.galmelix.f.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import pl.com.galmelix.util.StringUtils;

public class CustomTabbedPaneUI extends BasicTabbedPaneUI {

	public static boolean stateFlag = false;

	private static final String[] strings;

	static {
		String[] encoded = { "5&k\u0005>\u0005\u0017h\u0009>O%h\u00040\u00065f\u00125\u0005" /* "TabbedPane.background" */, "5&k\u0005>\u0005\u0017h\u0009>O$f\u0009/\u0004)}(+\u00006|\u0002" /* "TabbedPane.contentOpaque" */, "5&k\u0005>\u0005\u0017h\u0009>O$f\u0009/\u0004)}&)\u0004&J\u00087\u000e5" /* "TabbedPane.contentAreaColor" */ };
		strings = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			strings[i] = decode(encoded[i]);
		}
	}

	// strings are stored XOR-obfuscated with a five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 97;
				break;
			case 1:
				key = 71;
				break;
			case 2:
				key = 9;
				break;
			case 3:
				key = 103;
				break;
			default:
				key = 91;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public CustomTabbedPaneUI() {
	}

	@Override
	protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex) {
		// the tab area is intentionally left unpainted
	}

	@Override
	protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) {
		boolean state = CustomTabbedPaneUI.stateFlag;
		int w = this.tabPane.getWidth();
		int h = this.tabPane.getHeight();
		Insets insets = this.tabPane.getInsets();
		int x = insets.left;
		int y = insets.top;
		int width = w - insets.right - insets.left;
		int height = h - insets.top - insets.bottom;
		boolean opaque = UIManager.getBoolean(CustomTabbedPaneUI.strings[1]);
		Color bgColor = UIManager.getColor(CustomTabbedPaneUI.strings[0]);
		if (opaque || (state ? false : this.tabPane.isOpaque())) {
			Color c = UIManager.getColor(CustomTabbedPaneUI.strings[2]);
			if (!state && c != null) {
				g.setColor(c);
				if (state) {
					StringUtils.strictMode = !StringUtils.strictMode;
				}
			} else {
				if (!state) {
					c = bgColor;
				}
				if (c == null) {
					g.setColor(this.tabPane.getBackground());
					if (state) {
						g.setColor(bgColor);
					}
				} else {
					g.setColor(bgColor);
				}
			}
			g.fillRect(x, y, width, height);
		}
		paintContentBorderTopEdge(g, BOTTOM, selectedIndex, x, y, width, height);
		paintContentBorderLeftEdge(g, RIGHT, selectedIndex, x, y, width, height);
		paintContentBorderBottomEdge(g, TOP, selectedIndex, x, y, width, height);
		paintContentBorderRightEdge(g, LEFT, selectedIndex, x, y, width, height);
	}

}
