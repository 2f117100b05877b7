import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to jButton1ActionPerformed1, one of two separate jButton1 handlers.
 */
final class ConverterActionHandler4 implements ActionListener {
    private ImageToGerber converter;

    ConverterActionHandler4(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
   	converter.jButton1ActionPerformed1(actionEvent);
    }
}
