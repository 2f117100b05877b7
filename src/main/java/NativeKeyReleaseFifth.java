import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color3RedFieldKeyReleased handler.
 */
final class NativeKeyReleaseFifth extends KeyAdapter {

	NativeKeyReleaseFifth(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.color3RedFieldKeyReleased(ke);
	}
}
