/**
 * Builds the main form and shows it; it is meant to run on the event dispatch thread.
 */
final class NativeMainRunnable implements Runnable {

	@Override
	public final void run() {
		// Create and display the form
		new ImageToGerberNative().setVisible(true);
	}
}
