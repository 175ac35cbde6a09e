/*
 * Paints a one-tab JTabbedPane into a 200 by 100 image and counts the pixels that differ from the
 * look and feel's content area colour. CustomTabbedPaneUI must leave the sampled area plain, while
 * BasicTabbedPaneUI draws something into it.
 */
package pl.com.galmelix.f.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import org.junit.jupiter.api.Test;

class CustomTabbedPaneUITest {

	private static BufferedImage paint(BasicTabbedPaneUI ui) {
		JTabbedPane pane = new JTabbedPane();
		pane.setUI(ui);
		JPanel panel = new JPanel();
		// A transparent page lets the pane's own content area colour show through where the page
		// lies.
		panel.setOpaque(false);
		pane.addTab("tab with a long title", panel);
		pane.setSize(200, 100);
		pane.doLayout();
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		pane.paint(g);
		g.dispose();
		return image;
	}

	private static int differing(BufferedImage image, int rgb) {
		int count = 0;
		// The 3-pixel margin and the stops at x 190 and y 90 keep the outer edges out of the
		// count, so only the interior is sampled.
		for (int y = 3; y < 90; y++) {
			for (int x = 3; x < 190; x++) {
				count += image.getRGB(x, y) == rgb ? 0 : 1;
			}
		}
		return count;
	}

	@Test
	void paintsContentAreaWithoutTabs() {
		int content = UIManager.getColor("TabbedPane.contentAreaColor").getRGB();
		BufferedImage image = paint(new CustomTabbedPaneUI());
		assertEquals(0, differing(image, content));
		// A pixel in row 99, below the sampled area, must differ from the content colour, so the
		// content area does not fill the whole image.
		assertNotEquals(content, image.getRGB(5, 99));
		assertNotEquals(0, differing(paint(new BasicTabbedPaneUI()), content));
	}
}
