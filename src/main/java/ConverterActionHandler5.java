import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the converter's loadImageButtonActionPerformed handler on the event thread.
 */
final class ConverterActionHandler5 implements ActionListener {
    private ImageToGerber converter;

    ConverterActionHandler5(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
    	converter.loadImageButtonActionPerformed(actionEvent);
    }
}
