/*
 * Renders each JTree row by showing the Component stored as the user object of a
 * DefaultMutableTreeNode, and wraps any other user object in a JLabel showing its text. When
 * colored, the cell's foreground and background come from the renderer's selection or
 * non-selection colors. When opaque, a JComponent cell is made opaque so that background shows.
 * Both flags are fixed at construction.
 */
package pl.com.galmelix.f.swing;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ComponentTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = -6314374039310566625L;

	/**
	 * False by default, so cells keep their own opacity unless a constructor that takes this flag
	 * turns it on.
	 */
	private boolean opaque = false;
	/**
	 * True by default; only the two-argument constructor can turn coloring off.
	 */
	private boolean colored = true;

	/**
	 * Text of the IllegalArgumentException raised when a value is not a tree node; it is built
	 * once, when the class loads.
	 */
	private static final String errorMessage;

	// the message is stored XOR-obfuscated with a five-value key
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 115;
				break;
			case 1:
				key = 48;
				break;
			case 2:
				key = 78;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 66;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		errorMessage = new String(chars).intern();
	}

	public ComponentTreeCellRenderer() {
		super();
	}

	public ComponentTreeCellRenderer(boolean opaque) {
		super();
		this.opaque = opaque;
	}

	public ComponentTreeCellRenderer(boolean opaque, boolean colored) {
		super();
		this.opaque = opaque;
		this.colored = colored;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		boolean state = CustomTabbedPaneUI.stateFlag;
		if (!state && !(value instanceof DefaultMutableTreeNode)) {
			throw new IllegalArgumentException(ComponentTreeCellRenderer.errorMessage);
		}
		Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
		Component component;
		// A null user object gets a label with no text rather than a NullPointerException.
		if (!state && !(userObject instanceof Component)) {
			component = new JLabel(userObject == null ? "" : userObject.toString());
		} else {
			component = (Component) userObject;
		}
		if (state) {
			return component;
		}
		// The stored component instance itself is recolored on each call, so colors set here stay
		// on it between paints.
		if (this.colored) {
			if (sel) {
				component.setForeground(this.getTextSelectionColor());
				component.setBackground(this.getBackgroundSelectionColor());
				if (state) {
					component.setForeground(this.getTextNonSelectionColor());
					component.setBackground(this.getBackgroundNonSelectionColor());
				}
			} else {
				component.setForeground(this.getTextNonSelectionColor());
				component.setBackground(this.getBackgroundNonSelectionColor());
			}
		}
		// Opacity is only ever switched on here, never back off, and plain AWT components that are
		// not JComponents are left unchanged.
		if (this.opaque) {
			if (component instanceof JComponent) {
				((JComponent) component).setOpaque(true);
			}
		}
		return component;
	}

}
