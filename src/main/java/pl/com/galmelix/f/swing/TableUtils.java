package pl.com.galmelix.f.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableColumn;

import pl.com.galmelix.util.Preconditions;
import pl.com.galmelix.util.StringUtils;

/**
 * Static helpers for sizing table columns and components, expanding trees
 * and converting colors.
 *
 */

public class TableUtils {
  private TableUtils() {
    // default no-op;
  }

  // Messages are stored XOR-encoded and decoded on class load.
  private final static String[] strings = { decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode("") };

  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 6;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 6;
          break;
        case 3:
          key = 107;
          break;
        default:
          key = 112;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
    
  /**
   * Fixes the width of the given column of the table by calling
   * fixColumnWidth().
   */
  public static void setColumnWidth(JTable table,int column,int width) {
    Preconditions.requireNonNull(strings[4],table);
    Preconditions.requireNonNegative(strings[5],column);
    Preconditions.requireNonNegative(strings[2],width);
    
    fixColumnWidth(table.getColumnModel().getColumn(column),width);
  }

  public static void fixColumnWidth(TableColumn column,int width) {
    Preconditions.requireNonNull(strings[3],column);
    Preconditions.requireNonNegative(strings[2],width);

    column.setResizable(false);
    column.setWidth(width);
    column.setMinWidth(width);
    column.setMaxWidth(width);
    column.setPreferredWidth(width);
  }

  /**
   * Sets the various size flags of the component comp to the specified
   * dim. Size flags that are set are: Component.size(),
   * Component.preferredSize(), Component.minimumSize() and
   * Component.maximumSize().
   * 
   * @param comp A Component whose minimum, maximum, and preferred size shold be set.
   * @param dim A Dimension that specifies the desired minimum/maximum/preferred
   *  size of the component.
   */
  public static void setFixedSize(Component comp,Dimension dim) {
    Preconditions.requireNonNull(strings[1],comp);
    Preconditions.requireNonNull(strings[0],dim);
    
    comp.setSize(dim);
    comp.setPreferredSize(dim);
    comp.setMinimumSize(dim);
    comp.setMaximumSize(dim);
  }

  /**
   * Expands the rows of the specified JTree by calling expandRow(int)
   * for each row.
   * 
   * @param tree The JTree instance on which this operation must be performed.
   */
  public static void expandAll(JTree tree) {
    boolean state = CustomTabbedPaneUI.stateFlag;
    Preconditions.requireNonNull(strings[6],tree);

    for(int i=0;i<tree.getRowCount();++i) {
      tree.expandRow(i);
      if (state) {
        break;
      }
    }
  }

  /**
   * Converts the specified String into an immutable Color object instance.
   * The String is expected in the form #RRGGBB; the first character is not
   * checked. For example, a red color may be represented by the string
   * "#FF0000".
   *
   * @param str A String that represents an RGB color.
   * @return the color, or <code>null</code> if the string is
   *         <code>null</code> or not seven characters long
   */
  public static Color parseHexColor(final String str) {
    Color result = null;

    if (str != null && (str.length() == 7)) {
      String redStr = str.substring(1, 3);
      String greenStr = str.substring(3, 5);
      String blueStr = str.substring(5, 7);
      int red = Integer.valueOf(redStr, 16).intValue();
      int green = Integer.valueOf(greenStr, 16).intValue();
      int blue = Integer.valueOf(blueStr, 16).intValue();
 
      result = new Color(red, green, blue);
    }
 
    return (result);
  }

  /**
   * Converts a Color object into a string of the form "RRGGBB".
   * ("#" should be prepended by the caller if needed.)
   *
   * @param color The color to be formatted.
   */
  public static String formatHexColor(final Color color) {
    String result = null;

    if (!CustomTabbedPaneUI.stateFlag) if (color == null) {
      return (result);
    }
 
    int red = color.getRed();
    int green = color.getGreen();
    int blue = color.getBlue();
 
    String redStr = Integer.toHexString(red);
    String greenStr = Integer.toHexString(green);
    String blueStr = Integer.toHexString(blue);
 
    result = "" + StringUtils.leftPad(redStr, 2, '0')
        + StringUtils.leftPad(greenStr, 2, '0')
        + StringUtils.leftPad(blueStr, 2, '0');

    return (result);
  }

}
