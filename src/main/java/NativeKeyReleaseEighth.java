import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color4RedFieldKeyReleased handler.
 */
final class NativeKeyReleaseEighth extends KeyAdapter {

	NativeKeyReleaseEighth(final ImageToGerberNative owner_) {
		this.owner = owner_;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.color4RedFieldKeyReleased(ke);
	}
}
