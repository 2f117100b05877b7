import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color2RedFieldKeyReleased handler.
 */
final class GerberKeyReleaseSecond extends KeyAdapter {

	GerberKeyReleaseSecond(final ImageToGerber owner) {
		this.owner = owner;
	}

	private ImageToGerber owner;

	@Override
	public final void keyReleased(final KeyEvent e) {
		owner.color2RedFieldKeyReleased(e);
	}
}
