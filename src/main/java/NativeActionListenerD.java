import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events on to the owner's saveColorsButtonActionPerformed handler.
 */
final class NativeActionListenerD implements ActionListener {

	NativeActionListenerD(final ImageToGerberNative owner_) {
		this.owner = owner_;
	}

	private ImageToGerberNative owner;

	@Override
	public final void actionPerformed(final ActionEvent e) {
		owner.saveColorsButtonActionPerformed(e);
	}
}
