import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Test helper: runs steps on the event thread and answers the modal dialogs they open, as a user
 * would, from the test thread.
 */
final class Dialogs {

	/** Queues the step on the event thread, without waiting for it. */
	static <T> FutureTask<T> later(final Callable<T> step) {
		FutureTask<T> task = new FutureTask<T>(step);
		// Queued, not waited for, so a step that opens a modal dialog leaves the test thread free
		// to answer it.
		EventQueue.invokeLater(task);
		return task;
	}

	/** Runs the step on the event thread and waits for it. */
	static <T> T now(final Callable<T> step) throws Exception {
		// Ten seconds at most; a step that opens a modal dialog never finishes inside this wait.
		return later(step).get(10, TimeUnit.SECONDS);
	}

	/** Clicks the button with that text, without waiting for its handler. */
	static FutureTask<Object> click(final Container root, final String text) {
		// Looked up off the event thread; no match gives null and the click then throws.
		final JButton button = find(root, JButton.class, text);
		return later(() -> {
			button.doClick();
			return null;
		});
	}

	/** Picks the file in the chooser that is showing; null cancels it. */
	static void choose(final File file) throws Exception {
		// The chooser is looked for inside the showing dialog, after waiting for it.
		final JFileChooser chooser = find(showing(), JFileChooser.class, null);
		now(() -> {
			if (file == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
			return null;
		});
	}

	/** Answers the option pane that is showing with value, or closes it for null. */
	static JOptionPane answer(final Object value) throws Exception {
		final JDialog dialog = showing();
		final JOptionPane pane = find(dialog, JOptionPane.class, null);
		now(() -> {
			if (value == null) {
				// Closes the dialog as its close button would, with no option chosen.
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			} else {
				pane.setValue(value);
			}
			return null;
		});
		return pane;
	}

	/** Builds and shows the converter window as its start does. */
	static ImageToGerberNative start() throws Exception {
		now(() -> {
			new NativeMainRunnable().run();
			return null;
		});
		// Exact class only, so an ImageToGerber frame never stands in for it.
		return frame(ImageToGerberNative.class);
	}

	/** The showing frame of exactly that class. */
	static <T extends Frame> T frame(final Class<T> type) throws Exception {
		return now(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f.getClass() == type && f.isShowing()) {
					return type.cast(f);
				}
			}
			throw new AssertionError("no " + type.getName() + " showing");
		});
	}

	/** Closes every window left by a test. */
	static void disposeAll() throws Exception {
		now(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
	}

	private static JDialog showing() throws InterruptedException {
		// 200 tries of 50 ms wait up to 10 seconds for a dialog to show.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				// The first showing dialog found is returned; with two showing, window order
				// decides.
				if (w instanceof JDialog && w.isShowing()) {
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog showing");
	}

	/** The first component of that type, and with that text for a button. */
	private static <T extends Component> T find(final Container root, final Class<T> type, final String text) {
		for (Component c : root.getComponents()) {
			// With text given, every match is cast to JButton, so text is only for button types.
			if (type.isInstance(c) && (text == null || text.equals(((JButton) c).getText()))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
