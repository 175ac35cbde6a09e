package pl.com.galmelix.f.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders cell values that are components themselves, optionally painting
 * selection colors and alternating row backgrounds.
 *
 */
public class StripedCellRenderer implements TableCellRenderer {

  private boolean striped = false;
  private boolean paintBackground = true;
  private boolean alternate = false;
  // Messages are stored XOR-encoded and decoded on class load.
  private final static String[] strings = { decode(""), decode("") };
  
  
  /**
   * Create a new StripedCellRenderer with the default settings.
   */
  public StripedCellRenderer() {
    super();
  }

  /**
   * Create a new StripedCellRenderer. This constructor will assume that the
   * {@link #setPaintBackground(boolean) setPaintBackground} flag should be
   * <code>true</code>
   * 
   * @param isStriped
   *          <code>true</code> if the Renderer should make the rendered
   *          component opaque
   */
  public StripedCellRenderer(boolean isStriped) {
    super();
    this.striped = isStriped;
  }

  /**
   * Create a new StripedCellRenderer.
   * 
   * @param isStriped
   *          <code>true</code> if the Renderer should make the rendered
   *          component opaque
   * @param paintBackground
   *          <code>true</code> if the Renderer should paint the background
   *          colors on the table
   */
  public StripedCellRenderer(boolean isStriped, boolean paintBackground) {
    super();
    this.striped = isStriped;
    this.paintBackground = paintBackground;
  }

  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 30;
          break;
        case 1:
          key = 23;
          break;
        case 2:
          key = 26;
          break;
        case 3:
          key = 58;
          break;
        default:
          key = 59;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {

    boolean state = CustomTabbedPaneUI.stateFlag;

    if (!state) if (!(value instanceof Component)) {
      throw new IllegalArgumentException(strings[0]);
    }

    Component c = (Component) value;

    if (state) {
      if (paintBackground) {
        ((JComponent) c).setOpaque(true);
      }
      return (c);
    }

    if (paintBackground) {

      if (isSelected) {
        c.setForeground(table.getSelectionForeground());
        c.setBackground(table.getSelectionBackground());
      } else {

        c.setForeground(table.getForeground());
        
        if (alternate) {
          if (row % 2 == 0) {
            Component stripe = table.getDefaultRenderer(Object.class)
                .getTableCellRendererComponent(table, strings[1], false, hasFocus, row, column);
            ((JComponent) c).setBackground(stripe.getBackground());
          } else {
            ((JComponent) c).setBackground(Color.WHITE);
          }
        } else {
          c.setBackground(table.getBackground());
        }
        
      }

    } else if (alternate) {
      if (row % 2 == 0) {
        Component stripe = table.getDefaultRenderer(Object.class)
            .getTableCellRendererComponent(table, strings[1], false, hasFocus, row, column);
        ((JComponent) c).setBackground(stripe.getBackground());
      } else {
        ((JComponent) c).setBackground(Color.WHITE);
      }
    }

    if (striped) {
      if (c instanceof JComponent) {
        ((JComponent) c).setOpaque(true);
      }
    }

    return (c);
  }

  /**
   * @return <code>true</code> if the Renderer will make the rendered
   *         component opaque
   */
  public boolean getStriped() {
    return striped;
  }

  /**
   * @param isStriped
   *          Set to <code>true</code> to make the renderer set the rendered
   *          component opaque
   */
  public void setStriped(boolean isStriped) {
    this.striped = isStriped;
  }

  /**
   * @return <code>true</code> if the Renderer will paint the table's
   *         background
   */
  public boolean getPaintBackground() {
    return paintBackground;
  }

  /**
   * @param paintBackground
   *          Set to <code>true</code> to change the renderer to paint the
   *          table's background
   */
  public void setPaintBackground(boolean paintBackground) {
    this.paintBackground = paintBackground;
  }

  /**
   * @return <code>true</code> if the Renderer will create alternating color
   *         stripes
   */
  public boolean getAlternate() {
    return alternate;
  }

  /**
   * @param alternate
   *          Set to <code>true</code> to change the renderer to paint
   *          alternating color stripes
   */
  public void setAlternate(boolean alternate) {
    this.alternate = alternate;
  }

}
