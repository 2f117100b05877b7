import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases on its field to the converter's color4RedFieldKeyReleased handler.
 */
final class ConverterKeyReleaseHandler3 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler3(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.color4RedFieldKeyReleased(keyEvent);
    }
}
