/*
 * Runnable that carries one pointer location to the panel's updateColors, so the update runs
 * wherever the task is queued.
 */
import java.awt.Point;

final class PointerMoveTask implements Runnable {

	private WhatsMyColorJE panel;
	private final Point point;

	PointerMoveTask(final WhatsMyColorJE owner, final Point location) {
		this.panel = owner;
		point = location;
	}

	@Override
	public final void run() {
		panel.updateColors(point);
	}
}
