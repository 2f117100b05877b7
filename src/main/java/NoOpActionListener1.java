/*
 * Action listener whose actionPerformed has an empty body, so any component it is registered on
 * gets no reaction from it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action handler that does nothing
 */
final class NoOpActionListener1 implements ActionListener {
    private ImageToGerber converter;

    NoOpActionListener1(ImageToGerber converter)
    {
        this.converter = converter;
    }

    @Override
	public final void actionPerformed(ActionEvent actionEvent) {
}
}
