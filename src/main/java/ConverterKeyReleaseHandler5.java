import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases on its field to the converter's color4BlueFieldKeyReleased handler.
 */
final class ConverterKeyReleaseHandler5 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler5(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.color4BlueFieldKeyReleased(keyEvent);
    }
}
