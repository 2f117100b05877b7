import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards combo box selections to the converter's jComboBox2 handler on the event thread.
 */
final class ConverterActionHandler1 implements ActionListener {
    private ImageToGerber converter;

    ConverterActionHandler1(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
        converter.jComboBox2ActionPerformed(actionEvent);
    }
}
