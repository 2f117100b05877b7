import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases on its field to the converter's color3BlueFieldKeyReleased handler.
 */
final class ConverterKeyReleaseHandler2 extends KeyAdapter {
    private ImageToGerber converter;

    ConverterKeyReleaseHandler2(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void keyReleased(KeyEvent keyEvent) {
    	converter.color3BlueFieldKeyReleased(keyEvent);
    }
}
