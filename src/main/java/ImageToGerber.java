import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * The converter window, started with the donation prompt. The ImageToGerber listeners call the
 * handlers below by their own names; each one hands on to the window's handler for that control.
 */
public class ImageToGerber extends ImageToGerberNative
{

    // Main method
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater (new DonationPromptRunnable());
    }//end main

/*****************************************************************************************
 *****************************************************************************************/

    void jComboBox2ActionPerformed (ActionEvent evt)
    {
            exportGerbersButtonActionPerformed (evt);
    }

    void jButton3ActionPerformed (ActionEvent evt)
    {
            updatePreviewsButtonActionPerformed (evt);
    }

    void jButton2ActionPerformed (ActionEvent evt)
    {
            loadColorsButtonActionPerformed (evt);
    }

    void jButton1ActionPerformed1 (ActionEvent evt)
    {
            saveColorsButtonActionPerformed (evt);
    }

    void jComboBox1ActionPerformed (ActionEvent evt)
    {
            loadImageButtonActionPerformed (evt);
    }

    void jButton1ActionPerformed2 (ActionEvent evt)
    {
            whatsThisColorButtonActionPerformed (evt);
    }

/*****************************************************************************************
 *****************************************************************************************/

    void doKeyReleasedAction173 (KeyEvent evt)
    {
            color1BlueFieldKeyReleased (evt);
    }

    void doKeyReleasedAction273 (KeyEvent evt)
    {
            color2RedFieldKeyReleased (evt);
    }

    void doKeyReleasedAction373 (KeyEvent evt)
    {
            color2GreenFieldKeyReleased (evt);
    }

    void doKeyReleasedAction473 (KeyEvent evt)
    {
            color2BlueFieldKeyReleased (evt);
    }

    void doKeyReleasedAction573 (KeyEvent evt)
    {
            color3RedFieldKeyReleased (evt);
    }

    void inputFileHexaJTextField1KeyReleased (KeyEvent evt)
    {
            color3GreenFieldKeyReleased (evt);
    }

    void JTextField1KeyReleased (KeyEvent evt)
    {
            color3BlueFieldKeyReleased (evt);
    }

    void JTextField2KeyReleased (KeyEvent evt)
    {
            color4RedFieldKeyReleased (evt);
    }

    void JTextField3KeyReleased (KeyEvent evt)
    {
            color4GreenFieldKeyReleased (evt);
    }

    void JTextField4KeyReleased (KeyEvent evt)
    {
            color4BlueFieldKeyReleased (evt);
    }

    void jTextField5KeyReleased (KeyEvent evt)
    {
            toleranceFieldKeyReleased (evt);
    }

    void JTextField5KeyReleased (KeyEvent evt)
    {
            color1RedFieldKeyReleased (evt);
    }

    void JTextField6KeyReleased (KeyEvent evt)
    {
            color1GreenFieldKeyReleased (evt);
    }

}//END
