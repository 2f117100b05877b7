import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color1GreenFieldKeyReleased handler.
 */
final class NativeKeyReleaseThirteenth extends KeyAdapter {

	NativeKeyReleaseThirteenth(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent evt) {
		owner.color1GreenFieldKeyReleased(evt);
	}
}
