import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color4GreenFieldKeyReleased handler.
 */
final class NativeKeyReleaseNinth extends KeyAdapter {

	NativeKeyReleaseNinth(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.color4GreenFieldKeyReleased(ke);
	}
}
