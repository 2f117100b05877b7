import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the converter's updatePreviewsButtonActionPerformed handler on the event
 * thread.
 */
final class ConverterActionHandler2 implements ActionListener {
    private ImageToGerber converter;

    ConverterActionHandler2(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
        converter.updatePreviewsButtonActionPerformed(actionEvent);
    }
}
