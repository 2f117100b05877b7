import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events on to the owner's loadImageButtonActionPerformed handler.
 */
final class NativeActionListenerE implements ActionListener {

	NativeActionListenerE(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void actionPerformed(final ActionEvent e) {
		owner.loadImageButtonActionPerformed(e);
	}
}
