import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to jTextField5KeyReleased, distinct from the capitalised JTextField5
 * handler.
 */
final class ConverterKeyReleaseHandler6 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler6(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.jTextField5KeyReleased(keyEvent);
    }
}
