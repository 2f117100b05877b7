/*
 * When the window is being closed, asks for a donation through a modal two-button dialog and ends
 * the JVM once a button is picked; the first button also opens the donation page in the default
 * browser before exiting.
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

final class DonationExitWindowListener extends WindowAdapter {
    DonationExitWindowListener(ImageToGerber converter)
    {
    }

    @Override
	public final void windowClosing(WindowEvent evt) {
    	  // Ask for a donation before exiting
          Object[] options = {"Contribute",
                        "No"};
          int n=JOptionPane.showOptionDialog(null," \n               Free software that works fine?                           \n\n                Contribute to software developer!           ",
              "Image To Gerber Converter",JOptionPane.DEFAULT_OPTION,
              JOptionPane.INFORMATION_MESSAGE,null,options,options[0]);
              // Index 0 is the first option; browsing failures are only logged, so the exit below
              // still runs.
              if (n==0){
                  // Without desktop support the browser step is skipped silently.
                  if (Desktop.isDesktopSupported()) {
                        try {
                            Desktop.getDesktop().browse(new URI("https://www.paypal.com/cgi-bin/webscr?cmd=_donations&business=YOUR_BUSINESS_ID&lc=AU&item_name=ExampleSoftware&currency_code=EUR&bn=PP%2dDonationsBF%3abtn_donateCC_LG%2egif%3aNonHosted"));
                        } catch (IOException ex) {
                            Logger.getLogger(ImageToGerber.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (URISyntaxException ex) {
                            Logger.getLogger(ImageToGerber.class.getName()).log(Level.SEVERE, null, ex);
                        }
                   }
                    System.exit(0);
              } else if (n==1){
                    // Dismissing the dialog without a button returns JOptionPane.CLOSED_OPTION
                    // (-1), which matches neither branch, so the application keeps running.
                    System.exit(0);
              }
    }
}
