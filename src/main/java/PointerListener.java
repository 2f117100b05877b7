/*
 * Callback that receives the new screen location of the pointer when it changes.
 */
import java.awt.Point;

public interface PointerListener {

	public void onPointerMoved(final Point location);
}
