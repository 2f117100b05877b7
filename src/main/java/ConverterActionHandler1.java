import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the converter's exportGerbersButtonActionPerformed handler on the event
 * thread.
 */
final class ConverterActionHandler1 implements ActionListener {
    private ImageToGerber converter;

    ConverterActionHandler1(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
        converter.exportGerbersButtonActionPerformed(actionEvent);
    }
}
