/*
 * Runs SplashFrame.showSplash on a separate thread and finds its visible SplashWindow among all
 * open windows. It then checks that the window takes the image's size, that the call blocks for at
 * least the 600 ms delay, and that both windows are disposed afterwards.
 */
package pl.com.galmelix.f.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class SplashFrameTest {

	private static SplashWindow visibleSplash() {
		for (Window window : Window.getWindows()) {
			if (window instanceof SplashWindow && window.isVisible()) {
				return (SplashWindow) window;
			}
		}
		return null;
	}

	@Test
	void showsImageForDelayThenCloses() throws Exception {
		final SplashFrame frame = new SplashFrame(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), 600);
		long start = System.currentTimeMillis();
		Thread shown = new Thread(frame::showSplash);
		shown.start();
		SplashWindow window = null;
		// Polling every 10 ms stops once the window shows or the thread ends. If the thread ends
		// first, window stays null and the size check fails.
		while (window == null && shown.isAlive()) {
			Thread.sleep(10);
			window = visibleSplash();
		}
		assertEquals(120, window.getWidth());
		assertEquals(80, window.getHeight());
		shown.join();
		assertTrue(System.currentTimeMillis() - start >= 600);
		assertFalse(window.isDisplayable());
		assertFalse(frame.isDisplayable());
		assertThrows(IllegalArgumentException.class, () -> new SplashFrame(null, 1));
	}
}
