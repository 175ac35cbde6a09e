/*
 * Renders File entries in a JList by configuring and returning this one JLabel on every call, so
 * its text, icon and colours are overwritten for each row. It counts renders per list model,
 * detecting a new model by a change in its hashCode, and requests system icons only once the count
 * exceeds the model's size. Type checking, counting, display-name mode and icons are active only
 * while CustomTabbedPaneUI.stateFlag is false.
 */
package pl.com.galmelix.f.swing;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.filechooser.FileSystemView;

/**
 * List cell renderer for File values that shows the file name or the
 * system display name, together with the system icon of the file.
 *
 */

public class FileListCellRenderer extends JLabel implements ListCellRenderer {

  private static final long serialVersionUID = -5361615331955472405L;

  /**
   * Counts calls since the model was last seen to change. It is reset to 0 on a change and then
   * incremented, so the first call after a change leaves it at 1.
   */
  private int renderCount = 0;

  /**
   * Holds the model's hashCode at the last reset. It starts at 0, so a first model whose hashCode
   * is 0 does not trigger a reset.
   */
  private int lastModelHash = 0;

  /**
   * When true and the flag is false, the label is based on FileSystemView's display name instead
   * of File.getName().
   */
  private boolean showSystemName = false;
  
  private FileSystemView fileSystemView = null;
  
  // The message is stored XOR-encoded and decoded on class load.
  private final static String errorMessage = decode("");

  public FileListCellRenderer() {
    this(false);
  }

  public FileListCellRenderer(boolean showSystemName) {
    super();

    this.showSystemName = showSystemName;

    // Made opaque so the row background colours set below are actually painted; a JLabel is
    // non-opaque by default.
    setOpaque(true);

    fileSystemView =new JFileChooser().getFileSystemView();
  }

  /**
   * Uses the same five-key cycling XOR as the table renderer's decoder, with its own key values.
   * The result is interned.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 100;
          break;
        case 1:
          key = 48;
          break;
        case 2:
          key = 127;
          break;
        case 3:
          key = 122;
          break;
        default:
          key = 103;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  public Component getListCellRendererComponent(JList list,Object value,
    int index,boolean isSelected,boolean cellHasFocus) {

    // 'matches' is reused below: first as the type check, then as the model-changed test, then as
    // the selection state, then for the name comparison.
    boolean state = CustomTabbedPaneUI.stateFlag;
    boolean matches = value instanceof File;

    if(!state) {
      if (!matches)
        throw new IllegalArgumentException(errorMessage);

      // A model change is detected only by hashCode, so two distinct models with equal hashCodes
      // count as the same model.
      matches = (list.getModel().hashCode() != lastModelHash);
    }
    if(!state) {
      if (matches) {
        renderCount = 0;

        lastModelHash = list.getModel().hashCode();

      }
      // For a 10-row model, the 1st through 10th calls after a change leave renderCount at 1
      // through 10, so icons start on the 11th call.
      renderCount++;
      matches = isSelected;
    }

    if (matches) {
    	setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
    } else {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }

    File file = (File) value;
    
    if(!state && showSystemName) {
      String name = file.getName();
      String displayName = fileSystemView.getSystemDisplayName(file);
  
      // When the file name begins with the display name, the rest of the file name is appended.
      // For example, name "report.txt" and display name "report" give "report.txt". An empty name
      // leaves the display name unchanged.
      if (name != null) {
        matches = name.length() > 0;
        if (matches) { 
          matches = name.startsWith(displayName);
        }
        if (matches) {
          displayName = displayName + name.substring(displayName.length());
        }
      }
      setText(displayName);
    } else {
      setText(file.getName());
    }

    // Any Throwable from the size or icon lookup falls back to no icon instead of failing the
    // paint.
    try {
      // System icons are fetched only once every row of the current model
      // has been rendered.
      if(!state && renderCount > list.getModel().getSize()) {
        setIcon(fileSystemView.getSystemIcon(file));
        return this;
      }

      // Reached before the model has been rendered past its size, and on every call while the flag
      // is set. Clearing the icon stops the shared label from showing the previous row's icon.
      setIcon(null);
    } catch (Throwable e) {
      setIcon(null);
    }

    return this;
  }
}
