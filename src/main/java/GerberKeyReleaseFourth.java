import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's doKeyReleasedAction473 handler.
 */
final class GerberKeyReleaseFourth extends KeyAdapter {

	GerberKeyReleaseFourth(final ImageToGerber owner) {
		this.owner = owner;
	}

	private ImageToGerber owner;

	@Override
	public final void keyReleased(final KeyEvent e) {
		owner.doKeyReleasedAction473(e);
	}
}
