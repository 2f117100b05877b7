import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events on to the owner's doActionPerformedAction147 handler.
 */
final class NativeActionListenerC implements ActionListener {

	NativeActionListenerC(final ImageToGerberNative owner_) {
		this.owner = owner_;
	}

	private ImageToGerberNative owner;

	@Override
	public final void actionPerformed(final ActionEvent e) {
		owner.doActionPerformedAction147(e);
	}
}
