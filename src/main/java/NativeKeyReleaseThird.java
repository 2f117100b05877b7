import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color2GreenFieldKeyReleased handler.
 */
final class NativeKeyReleaseThird extends KeyAdapter {

	NativeKeyReleaseThird(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.color2GreenFieldKeyReleased(ke);
	}
}
