import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the converter's saveColorsButtonActionPerformed handler on the event thread.
 */
final class ConverterActionHandler4 implements ActionListener {
    private ImageToGerber converter;

    ConverterActionHandler4(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
   	converter.saveColorsButtonActionPerformed(actionEvent);
    }
}
