import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to jButton1ActionPerformed2, one of two separate jButton1 handlers.
 */
final class ConverterActionHandler6 implements ActionListener {
    private ImageToGerber converter;

    ConverterActionHandler6(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
    	converter.jButton1ActionPerformed2(actionEvent);
    }
}
