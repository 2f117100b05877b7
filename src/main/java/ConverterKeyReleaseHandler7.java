import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases on its field to the converter's color1RedFieldKeyReleased handler.
 */
final class ConverterKeyReleaseHandler7 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler7(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.color1RedFieldKeyReleased(keyEvent);
    }
}
