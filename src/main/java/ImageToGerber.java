/**
 * The converter window, started with the donation prompt. The ImageToGerber listeners call the
 * handlers it inherits from ImageToGerberNative.
 */
public class ImageToGerber extends ImageToGerberNative
{

    // Main method
    public static void main(String args[]) {
        // Runs on the event thread, where Swing windows are built; the prompt comes first.
        java.awt.EventQueue.invokeLater (new DonationPromptRunnable());
    }//end main

}//END
