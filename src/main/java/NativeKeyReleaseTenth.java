import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases on to the owner's doKeyReleasedAction107 handler.
 */
final class NativeKeyReleaseTenth extends KeyAdapter {

	NativeKeyReleaseTenth(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.doKeyReleasedAction107(ke);
	}
}
