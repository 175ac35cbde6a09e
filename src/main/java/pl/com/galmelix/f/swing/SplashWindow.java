/*
 * Shows a splash image in a decoration-free window owned by the given frame. The window is sized
 * to the image and centred on screen as soon as it is constructed, and paint draws the image at
 * the origin. Construction can also invert the shared CustomTabbedPaneUI.stateFlag.
 */
package pl.com.galmelix.f.swing;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import pl.com.galmelix.util.StringUtils;

class SplashWindow extends Window {

	private static final long serialVersionUID = 6956468323044736897L;
  private Image image;
  final SplashFrame owner;
  
  SplashWindow(SplashFrame owner, Frame parent, Image splash) {
    super(parent);
    // Captured at entry, so the toggle below inverts the value seen before construction.
    boolean state = CustomTabbedPaneUI.stateFlag;
    this.owner = owner;
    image = splash;
    
    // The observer from SplashFrame is null, so an image that is not yet loaded reports -1 for
    // width and height.
    setSize(image.getWidth(SplashFrame.getObserver()), image.getHeight(SplashFrame.getObserver()));
    
    // Center the window on the screen.
    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle winDim = this.getBounds();
    setLocation((screenDim.width - winDim.width) / 2, (screenDim.height - winDim.height) / 2);
    
    // Shown at once, so the window is already visible when the constructor returns.
    setVisible(true);
    
    // Toggles the shared state flag when requested.
    if (StringUtils.invertStateFlag) {
      CustomTabbedPaneUI.stateFlag = !state;
    }
  }

  @Override
  public void paint(Graphics g) {
    if (image != null) {
      // Passing this window as the observer lets it repaint as more image data arrives.
      g.drawImage(image, 0, 0, this);
    }
  }
}
