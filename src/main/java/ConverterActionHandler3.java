import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the converter's loadColorsButtonActionPerformed handler on the event thread.
 */
final class ConverterActionHandler3 implements ActionListener {
    private ImageToGerber converter;

    ConverterActionHandler3(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
        converter.loadColorsButtonActionPerformed(actionEvent);
    }
}
