import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's toleranceFieldKeyReleased handler.
 */
final class NativeKeyReleaseEleventh extends KeyAdapter {

	NativeKeyReleaseEleventh(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.toleranceFieldKeyReleased(ke);
	}
}
