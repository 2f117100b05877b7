import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases on its field to the converter's toleranceFieldKeyReleased handler.
 */
final class ConverterKeyReleaseHandler6 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler6(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.toleranceFieldKeyReleased(keyEvent);
    }
}
