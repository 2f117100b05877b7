import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events on to the owner's exportGerbersButtonActionPerformed handler.
 */
final class NativeActionListenerA implements ActionListener {

	NativeActionListenerA(final ImageToGerberNative owner_) {
		this.owner = owner_;
	}

	private ImageToGerberNative owner;

	@Override
	public final void actionPerformed(final ActionEvent e) {
		owner.exportGerbersButtonActionPerformed(e);
	}
}
