/*
 * Renders a java.io.File as a table cell. Column 0 shows the name with the platform system icon,
 * column 1 shows the length in bytes right-aligned, and column 2 shows the last-modified time
 * centred. Each call builds a fresh JLabel through LabelFactory and colours it from the table.
 * Type checking and the handling of selected cells depend on the shared
 * CustomTabbedPaneUI.stateFlag, which is read at call time.
 */
package pl.com.galmelix.f.swing;

import java.awt.Component;
import java.io.File;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.TableCellRenderer;

import pl.com.galmelix.util.DateFormats;

public class FileCellRenderer implements TableCellRenderer {

  /**
   * Adds four pixels of horizontal padding on each side. All three label kinds below pass this one
   * border.
   */
  private static final Border cellBorder = BorderFactory.createEmptyBorder(0, 4, 0, 4);

  /**
   * Obtained once per renderer from a throwaway JFileChooser and used only for the column 0 icon.
   */
  private FileSystemView fileSystemView = null;
  // Messages are stored XOR-encoded and decoded on class load.
  private final static String[] strings = { decode("&dn&}\u0012P:;4\u007fU_e=2"), decode("") }; // "yyyy-MM-dd HH:mm"


  public FileCellRenderer() {
    fileSystemView = new JFileChooser().getFileSystemView();
  }

  /**
   * Reverses the per-character XOR used for the stored messages, cycling five key values by index.
   * XOR is its own inverse, so the same routine would also encode. The result is interned.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 95;
          break;
        case 1:
          key = 29;
          break;
        case 2:
          key = 23;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 80;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
   
  @Override
  public Component getTableCellRendererComponent(JTable table,Object value,
    boolean isSelected,boolean hasFocus,int row,int column) {
    
    // Read once, so every branch below sees the same flag value for this cell.
    boolean state = CustomTabbedPaneUI.stateFlag;

    // The type check runs only while the flag is false. With the flag set, a non-File value fails
    // at the cast below with ClassCastException instead.
    if (!state) if (!(value instanceof File)) {
      throw new IllegalArgumentException(strings[1]);
    }
    
    File file = (File) value;
    
    JLabel component = null;

    switch (column) {
      case 0:
        component = LabelFactory.createLabel(file.getName(), fileSystemView.getSystemIcon(file),
            JLabel.LEFT, cellBorder);
        break;
      case 1:
        // Size in bytes as a plain decimal with no grouping, so 1536 shows as "1536".
        // File.length() gives 0 for a missing file.
        component = LabelFactory.createLabel(Long.toString(file.length()), JLabel.RIGHT, cellBorder);
        break;
      case 2:
        // Converts the epoch-millisecond timestamp to a Date and formats it with the pattern held
        // in strings[0].
        component = LabelFactory.createLabel(DateFormats.format(new Date(file.lastModified()), strings[0]),
            JLabel.CENTER, cellBorder);
        break;
    }
  
    // While the flag is false, a selected cell returns here with the selection colours. Otherwise
    // control falls through and the table's normal colours are applied.
    if (isSelected) {
      component.setForeground(table.getSelectionForeground());
      component.setBackground(table.getSelectionBackground());
      if (!state) return component;
    }
    
    component.setForeground(table.getForeground());
    component.setBackground(table.getBackground());
    
    return component;
  }
}
