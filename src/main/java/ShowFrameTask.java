/*
 * Builds the shared WhatsMyColorJE.frame around a new WhatsMyColorJE panel, fixes the frame at its
 * packed size, centers it on screen, then shows or hides it according to the flag. Any exception
 * during setup is printed and swallowed, so the frame may be left unset or partly built.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;

final class ShowFrameTask implements Runnable {

	private final boolean visible;

	ShowFrameTask(final boolean visible) {
		this.visible = visible;
	}

	@Override
	public final void run() {
		try {
			// Create and set up the frame.
			WhatsMyColorJE.frame = new JFrame("WhatsMyColor");
			Image img = Toolkit.getDefaultToolkit().getImage(
					"G:\\e103\\all\\pixmaps\\gui.png");
			WhatsMyColorJE.frame.setIconImage(img);
			WhatsMyColorJE.frame
					.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// Set up the content pane.
			WhatsMyColorJE contentPane = new WhatsMyColorJE();
			contentPane.setOpaque(true); // content panes must be opaque
			WhatsMyColorJE.frame.setContentPane(contentPane);

			WhatsMyColorJE.frame.pack();
			// With resizing turned off, the minimum size equal to the packed size keeps the layout
			// at its natural dimensions.
			WhatsMyColorJE.frame.setMinimumSize(WhatsMyColorJE.frame.getSize());
			WhatsMyColorJE.frame.setResizable(false);

			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			// Integer halves center the frame: on a 1920x1080 screen, a 400x200 frame lands at
			// (960-200, 540-100) = (760, 440).
			WhatsMyColorJE.frame.setLocation(screenSize.width / 2
					- WhatsMyColorJE.frame.getSize().width / 2, screenSize.height
					/ 2 - WhatsMyColorJE.frame.getSize().height / 2);

			// Display the window.
			WhatsMyColorJE.frame.setVisible(visible);

			System.out.println("Inner: fem visible FTPanel from his createAndShowGUI");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
