/*
 * Handles "colorKeyPressed" property changes whose new value is a comma-separated string such as
 * "2,120,45,200". It asks the user to confirm, and on Yes passes the leading number and the next
 * three parts to the owner's setColorsFromRows.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class GerberColorKeyListener implements PropertyChangeListener {

	GerberColorKeyListener(final ImageToGerber owner_) {
		this.owner = owner_;
	}

	private ImageToGerber owner;

	@Override
	public final void propertyChange(final PropertyChangeEvent evt) {

		String propertyName = evt.getPropertyName();

		String newValue = (String) evt.getNewValue();

		System.out.println("PropertyChanged");
		if ("colorKeyPressed".equals(propertyName)) {
			final String[] split = newValue.split(",");

			JFrame f = new JFrame("Confirmation");

			int ok = JOptionPane
					.showConfirmDialog(f,
							"Key " + split[0]
									+ " typed, do you want to set color number "
									+ split[0] + " to the current values? ",
							"WhatsMyColor        JE", JOptionPane.YES_NO_OPTION);
			// The frame only owns the dialog, so it goes with it.
			f.dispose();
			if (ok == JOptionPane.YES_OPTION) {

				int layer = Integer.valueOf(split[0]);
				// Indices 1 to 3 are the three channel values; if the string has fewer than four
				// parts, the missing entries come back null.
				String[] rgb = Arrays.copyOfRange(split, 1, 4);
				owner.setColorsFromRows(layer, rgb);

			}
		}
	}
}
