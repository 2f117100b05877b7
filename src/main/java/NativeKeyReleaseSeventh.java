import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's color3BlueFieldKeyReleased handler.
 */
final class NativeKeyReleaseSeventh extends KeyAdapter {

	NativeKeyReleaseSeventh(final ImageToGerberNative owner_) {
		this.owner = owner_;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.color3BlueFieldKeyReleased(ke);
	}
}
