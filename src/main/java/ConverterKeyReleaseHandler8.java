import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases on its field to the converter's color1GreenFieldKeyReleased handler.
 */
final class ConverterKeyReleaseHandler8 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler8(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.color1GreenFieldKeyReleased(keyEvent);
    }
}
