/*
 * On a window-closing request, shows a two-button dialog. The first button opens a donation web
 * page in the default browser, when the desktop supports it, and then exits. The second button
 * exits straight away. The constructor ignores the owner it receives.
 */
import java.awt.Desktop;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

final class NativeWindowCloseListener extends WindowAdapter {

	NativeWindowCloseListener(final ImageToGerberNative owner) {
	}

	@Override
	public final void windowClosing(final WindowEvent e) {

		String[] options = new String[] { "Contribute", "No" };
		int responce = JOptionPane
				.showOptionDialog(
						null,
						" "
								+ "\n"
								+ "               Free software that works fine?                           "
								+ "\n"
								+ "\n"
								+ "                Contribute to software developer!           ",
						"Image To Gerber Converter", JOptionPane.DEFAULT_OPTION,
						JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		// showOptionDialog returns the index of the chosen button, so "Contribute" (0) equals
		// YES_OPTION and "No" (1) equals NO_OPTION. Dismissing the dialog returns CLOSED_OPTION,
		// which matches neither branch, so the JVM keeps running.
		if (responce == JOptionPane.YES_OPTION) {
			if (Desktop.isDesktopSupported()) {

				try {
					Desktop.getDesktop()
							.browse(
									new URI(
											"https://www.paypal.com/cgi-bin/webscr?cmd=_donations&business=YOUR_PAYPAL_BUTTON_ID&lc=AU&item_name=ExampleDeveloper&currency_code=EUR&bn=PP%2dDonationsBF%3abtn_donateCC_LG%2egif%3aNonHosted"));

				} catch (IOException ex) {
					Logger.getLogger(ImageToGerberNative.class.getName()).log(
							Level.SEVERE, null, ex);
				} catch (URISyntaxException ex) {
					Logger.getLogger(ImageToGerberNative.class.getName()).log(
							Level.SEVERE, null, ex);
				}
			}
			// Browser failures are only logged, so the exit still happens.
			System.exit(0);
		} else if (responce == JOptionPane.NO_OPTION) {
			System.exit(0);
		}
	}
}
