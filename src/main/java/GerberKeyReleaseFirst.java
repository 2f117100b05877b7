import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's doKeyReleasedAction173 handler.
 */
final class GerberKeyReleaseFirst extends KeyAdapter {

	GerberKeyReleaseFirst(final ImageToGerber owner) {
		this.owner = owner;
	}

	private ImageToGerber owner;

	@Override
	public final void keyReleased(final KeyEvent e) {
		owner.doKeyReleasedAction173(e);
	}
}
