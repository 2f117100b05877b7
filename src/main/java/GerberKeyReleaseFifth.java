import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color3RedFieldKeyReleased handler.
 */
final class GerberKeyReleaseFifth extends KeyAdapter {

	GerberKeyReleaseFifth(final ImageToGerber owner) {
		this.owner = owner;
	}

	private ImageToGerber owner;

	@Override
	public final void keyReleased(final KeyEvent e) {
		owner.color3RedFieldKeyReleased(e);
	}
}
