import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color3GreenFieldKeyReleased handler.
 */
final class NativeKeyReleaseSixth extends KeyAdapter {

	NativeKeyReleaseSixth(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.color3GreenFieldKeyReleased(ke);
	}
}
