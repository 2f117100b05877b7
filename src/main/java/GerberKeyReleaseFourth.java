import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color2BlueFieldKeyReleased handler.
 */
final class GerberKeyReleaseFourth extends KeyAdapter {

	GerberKeyReleaseFourth(final ImageToGerber owner) {
		this.owner = owner;
	}

	private ImageToGerber owner;

	@Override
	public final void keyReleased(final KeyEvent e) {
		owner.color2BlueFieldKeyReleased(e);
	}
}
