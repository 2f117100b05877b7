import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color2RedFieldKeyReleased handler.
 */
final class NativeKeyReleaseSecond extends KeyAdapter {

	NativeKeyReleaseSecond(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent e) {
		owner.color2RedFieldKeyReleased(e);
	}
}
