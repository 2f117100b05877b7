/*
 * Listens for "colorKeyPressed" changes carrying text like "3,10,200,90". After a Yes in a
 * confirmation dialog, it parses the first part as the color number and forwards it, with the
 * following three parts, to the owner's setColorsFromRows.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class NativeColorKeyListener implements PropertyChangeListener {

	NativeColorKeyListener(final ImageToGerberNative owner) {
		this.owner = owner;
	}

	private ImageToGerberNative owner;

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
				// Takes the parts at indices 1, 2 and 3; a string with fewer parts yields null
				// entries there instead of an exception.
				String[] rgb = Arrays.copyOfRange(split, 1, 4);
				owner.setColorsFromRows(layer, rgb);

			}
		}
	}
}
