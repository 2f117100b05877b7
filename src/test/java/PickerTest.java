/*
 * Shows a small window of a known colour at the screen's top-left corner, opens the picker, and
 * moves the real pointer onto it with Robot, so the test needs a display. After the picker's frame
 * takes that colour, a typed '3' asks for confirmation, and answering yes copies the colour into
 * layer 3.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.JWindow;

import org.junit.After;
import org.junit.Test;

/** Job 9, in a JVM of its own: every picker panel built in a JVM answers the number keys. */
public class PickerTest {

	@After
	public void closeWindows() throws Exception {
		Dialogs.disposeAll();
	}

	@Test
	public void typedNumberSetsThatLayerToThePixelUnderThePointer() throws Exception {
		Color known = new Color(12, 34, 56);
		ImageToGerberNative window = Dialogs.start();
		Dialogs.now(() -> {
			JWindow s = new JWindow();
			s.getContentPane().setBackground(known);
			s.setBounds(0, 0, 40, 40);
			s.setVisible(true);
			return s;
		});
		Dialogs.click(window, "WhatsThisColor").get(10, TimeUnit.SECONDS);
		assertTrue(WhatsMyColorJE.frame.isShowing());
		new Robot().mouseMove(20, 20);
		// the panels poll the pointer every 250 ms
		for (int i = 0; i < 40 && !known.equals(WhatsMyColorJE.frame.getContentPane().getBackground()); i++) {
			Thread.sleep(100);
		}
		assertEquals(known, WhatsMyColorJE.frame.getContentPane().getBackground());
		Thread.sleep(500);
		// Queued without waiting, since the handler blocks in the confirmation until it is
		// answered.
		FutureTask<Object> typing = Dialogs.later(() -> {
			WhatsMyColorJE.frame.dispatchEvent(new KeyEvent(WhatsMyColorJE.frame, KeyEvent.KEY_TYPED, 0, 0,
					KeyEvent.VK_UNDEFINED, '3'));
			return null;
		});
		Dialogs.answer(JOptionPane.YES_OPTION);
		typing.get(10, TimeUnit.SECONDS);
		// Red and blue of (12,34,56) reach layer 3's fields and its colour.
		assertEquals("12", window.color3RedField.getText());
		assertEquals("56", window.color3BlueField.getText());
		assertEquals(known, window.layerColor3);
		// the hidden frame that owned the confirmation is released with it
		assertFalse(Dialogs.now(() -> Arrays.stream(Frame.getFrames())
				.anyMatch(f -> "Confirmation".equals(f.getTitle()) && f.isDisplayable())));
	}
}
