import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color2BlueFieldKeyReleased handler.
 */
final class NativeKeyReleaseFourth extends KeyAdapter {

	NativeKeyReleaseFourth(final ImageToGerberNative owner_) {
		owner = owner_;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.color2BlueFieldKeyReleased(ke);
	}
}
