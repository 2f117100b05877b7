import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases on its field to the converter's color4GreenFieldKeyReleased handler.
 */
final class ConverterKeyReleaseHandler4 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler4(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.color4GreenFieldKeyReleased(keyEvent);
    }
}
