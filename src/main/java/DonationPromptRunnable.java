/*
 * Builds and shows the converter's main frame, then shows a modal two-button donation prompt over
 * it; the first button opens the donation page in the default browser, while the second button or
 * closing the prompt does nothing further.
 */
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Show the main frame and ask for a donation
 */
final class DonationPromptRunnable implements Runnable {

    @Override
	public final void run() {

        ImageToGerber form=new ImageToGerber();
        // The frame is shown first so it is already on screen behind the prompt, because
        // showOptionDialog blocks until the user answers.
        form.setVisible(true);
        Object[] options = {"Click here to Donate",
                        "Maybe another time"};

        int m=JOptionPane.showOptionDialog(null," \n"
                + "  If you find imageToGerber useful please consider donating to allow us keep it completely free. \n\n"
                + "       In case you need a custom solution just email to us and tell us about your needs and your budget.    \n"
                + "                                                                                                                              support@imagetools.example",
            "Image To Gerber Converter",JOptionPane.DEFAULT_OPTION,
            JOptionPane.INFORMATION_MESSAGE,null,options,options[0]);
            // Index 0 is the first option, "Click here to Donate".
            if (m==0){
                 if (Desktop.isDesktopSupported()) {
                          // I/O or URI errors are logged under the ImageToGerber logger name and
                          // swallowed, so the frame stays open either way.
                          try {
                              Desktop.getDesktop().browse(new URI("https://www.paypal.com/cgi-bin/webscr?cmd=_donations&business=YOUR_BUSINESS_ID&lc=AU&item_name=ExampleSoftware&currency_code=EUR&bn=PP%2dDonationsBF%3abtn_donateCC_LG%2egif%3aNonHosted"));
                          } catch (IOException ex) {
                              Logger.getLogger(ImageToGerber.class.getName()).log(Level.SEVERE, null, ex);
                          } catch (URISyntaxException ex) {
                              Logger.getLogger(ImageToGerber.class.getName()).log(Level.SEVERE, null, ex);
                          }
                     }
            }
    }
}
