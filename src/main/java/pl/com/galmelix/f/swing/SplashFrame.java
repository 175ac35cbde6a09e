package pl.com.galmelix.f.swing;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

import javax.swing.JFrame;

import pl.com.galmelix.util.Preconditions;

/**
 * Displays a splash screen image while the application loads.
 *
 */
public class SplashFrame extends JFrame {

  private static final long serialVersionUID = 4186325335650960622L;
  
  private Image image = null;
  private int delay = 0;
  private MediaTracker tracker;

  private static final ImageObserver observer = null;
  
  // Messages are stored XOR-encoded and decoded on class load.
  private final static String[] strings = { decode(""), decode("") };

  /**
   * Creates a splash screen for the given image and display time.
   * @param image The image to show.
   * @param delay Time to display the splash screen in milliseconds.
   */
  public SplashFrame(final Image image,final int delay) {
    super();

    Preconditions.requireNonNull(strings[1],image);

    this.image = image;
    this.delay = delay;
  }

  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 71;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 121;
          break;
        case 3:
          key = 62;
          break;
        default:
          key = 60;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /** Shows the splashscreen for the given amount of time. */
  public void showSplash() {
    // Get the image.
    tracker = new MediaTracker(this);
    setSize(image.getWidth(observer), image.getHeight(observer));

    // Center the window on the screen.
    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle winDim = this.getBounds();
    setLocation((screenDim.width - winDim.width) / 2, (screenDim.height - winDim.height) / 2);

    tracker.addImage(image, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException ie) {
      System.out.println(strings[0]);
      }

    SplashWindow ws = new SplashWindow(this, this, image);

    try { 
      Thread.sleep(delay);
    } catch (InterruptedException e) {
      System.out.println(e);
    }
    ws.dispose();
    this.dispose();
  }
  
  static ImageObserver getObserver() {
    return observer;
  }
}
