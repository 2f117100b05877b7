import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;

/**
 * Daemon thread that polls the pointer every 250 ms, so it never keeps the JVM alive.
 */
public final class PointerWatcher extends Thread {

	private Point lastLocation;
	private PointerListener listener;

	public PointerWatcher() {
		setDaemon(true);
		setPriority(Thread.MIN_PRIORITY);
	}

	public final void setListener(final PointerListener listener) {
		this.listener = listener;
	}

	private static Point currentPointerLocation() {
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		return pointerInfo.getLocation();
	}

	// This is the method that is executed when the thread is run.
	// It should only be called indirectly, by its start() method.
	@Override
	public final void run() {
		lastLocation = currentPointerLocation();
		while (true) {
			try {
				// An interrupt does not stop the thread; it just starts the next poll early.
				sleep(250);

			} catch (InterruptedException ex) {
				// ignored, polling simply continues
			}
			Point location = currentPointerLocation();
			// Only notifies when the position has changed, so a still pointer causes no updates.
			if (!location.equals(lastLocation)) {
				lastLocation = location;
				if (listener != null) {
					// Passes a clone so the listener cannot change lastLocation.
					listener.onPointerMoved((Point) lastLocation.clone());
				}
			}
		}
	}
}
