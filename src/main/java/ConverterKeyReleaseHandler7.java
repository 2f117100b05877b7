import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards to JTextField5KeyReleased, distinct from the lower-case jTextField5 handler.
 */
final class ConverterKeyReleaseHandler7 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler7(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.JTextField5KeyReleased(keyEvent);
    }
}
