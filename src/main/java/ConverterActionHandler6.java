import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the converter's whatsThisColorButtonActionPerformed handler on the event
 * thread.
 */
final class ConverterActionHandler6 implements ActionListener {
    private ImageToGerber converter;

    ConverterActionHandler6(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
    	converter.whatsThisColorButtonActionPerformed(actionEvent);
    }
}
