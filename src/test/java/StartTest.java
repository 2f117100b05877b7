/*
 * Starts the window both ways and dismisses the close prompt. The plain start shows the window
 * with an icon, the four default layer colours, tolerance 0 and the picker frame hidden; the
 * donation start leaves a working window once its prompt is declined.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

/** Jobs 1, 2 and 10: the two starts and the close prompt. */
public class StartTest {

	@After
	public void closeWindows() throws Exception {
		Dialogs.disposeAll();
	}

	@Test
	public void startShowsTheWindowWithIconDefaultsAndHiddenPicker() throws Exception {
		ImageToGerberNative.main(new String[0]);
		ImageToGerberNative window = Dialogs.frame(ImageToGerberNative.class);
		assertNotNull(window.getIconImage());
		assertEquals(new Color(0, 0, 0), window.layerColor1);
		assertEquals(new Color(255, 0, 0), window.layerColor2);
		assertEquals(new Color(0, 255, 0), window.layerColor3);
		assertEquals(new Color(0, 255, 255), window.layerColor4);
		assertEquals(0, window.tolerance);
		assertFalse(Dialogs.now(() -> WhatsMyColorJE.frame.isVisible()));
	}

	@Test
	public void donationStartLeavesAWorkingWindowAfterMaybeAnotherTime() throws Exception {
		ImageToGerber.main(new String[0]);
		// Setting the value closes the prompt; its options are checked afterwards.
		JOptionPane prompt = Dialogs.answer("Maybe another time");
		assertArrayEquals(new Object[] { "Click here to Donate", "Maybe another time" }, prompt.getOptions());
		// Found by exact class, so this is the ImageToGerber frame, not a plain
		// ImageToGerberNative one.
		ImageToGerber window = Dialogs.frame(ImageToGerber.class);
		Dialogs.click(window, "Update Previews").get(10, TimeUnit.SECONDS);
		assertEquals("Cannot update previews, image is null.", window.statusLabel.getText());
	}

	@Test
	public void closingAsksForAContribution() throws Exception {
		ImageToGerberNative window = Dialogs.start();
		// Queued without waiting, since the close handler blocks in the modal prompt.
		FutureTask<Object> closing = Dialogs.later(() -> {
			window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		JOptionPane prompt = Dialogs.answer(null);
		assertArrayEquals(new Object[] { "Contribute", "No" }, prompt.getOptions());
		closing.get(10, TimeUnit.SECONDS);
		// Closing the prompt with no choice leaves the window showing.
		assertTrue(window.isShowing());
	}
}
