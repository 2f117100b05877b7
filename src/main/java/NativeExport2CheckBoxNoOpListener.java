/*
 * Action listener that ignores every event; its owner reference is stored but never read.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NativeExport2CheckBoxNoOpListener implements ActionListener {

	NativeExport2CheckBoxNoOpListener(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

	@Override
	public final void actionPerformed(final ActionEvent event) {
	}
}
