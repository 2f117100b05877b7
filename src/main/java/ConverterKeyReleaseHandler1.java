import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases on its field to the converter's color3GreenFieldKeyReleased handler.
 */
final class ConverterKeyReleaseHandler1 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler1(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.color3GreenFieldKeyReleased(keyEvent);
    }
}
