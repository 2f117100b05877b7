/*
 * Action listener that ignores every event; it stores the owner it is given but never reads it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GerberNoOpActionListener implements ActionListener {

	GerberNoOpActionListener(final ImageToGerber owner) {
		this.owner = owner;
	}

	private ImageToGerber owner;

	@Override
	public final void actionPerformed(final ActionEvent event) {
	}
}
