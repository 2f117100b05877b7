import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color1BlueFieldKeyReleased handler.
 */
final class NativeKeyReleaseFirst extends KeyAdapter {

	NativeKeyReleaseFirst(final ImageToGerberNative owner_) {
		this.owner = owner_;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent e) {
		owner.color1BlueFieldKeyReleased(e);
	}
}
