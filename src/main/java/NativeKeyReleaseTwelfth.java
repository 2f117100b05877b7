import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color1RedFieldKeyReleased handler.
 */
final class NativeKeyReleaseTwelfth extends KeyAdapter {

	NativeKeyReleaseTwelfth(final ImageToGerberNative owner_) {
		this.owner = owner_;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent evt) {
		owner.color1RedFieldKeyReleased(evt);
	}
}
