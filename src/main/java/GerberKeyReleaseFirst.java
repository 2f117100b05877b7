import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color1BlueFieldKeyReleased handler.
 */
final class GerberKeyReleaseFirst extends KeyAdapter {

	GerberKeyReleaseFirst(final ImageToGerber owner) {
		this.owner = owner;
	}

	private ImageToGerber owner;

	@Override
	public final void keyReleased(final KeyEvent e) {
		owner.color1BlueFieldKeyReleased(e);
	}
}
