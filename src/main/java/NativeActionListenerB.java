import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events on to the owner's updatePreviewsButtonActionPerformed handler.
 */
final class NativeActionListenerB implements ActionListener {

	NativeActionListenerB(final ImageToGerberNative owner_) {
		this.owner = owner_;
	}

	private ImageToGerberNative owner;

	@Override
	public final void actionPerformed(final ActionEvent e) {
		owner.updatePreviewsButtonActionPerformed(e);
	}
}
