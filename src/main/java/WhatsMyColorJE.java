/*
 * Shows the red, green and blue values of the screen pixel under the pointer, painted on that
 * color. A PointerWatcher polls the pointer every 250 ms and calls onPointerMoved. That call
 * queues a PointerMoveTask on the event thread, where updateColors samples the pixel with a Robot
 * and picks black or white text. As a global key dispatcher, the panel turns 1 to 4 typed while
 * the static frame is visible into a "colorKeyPressed" property change of the form "key,R,G,B".
 */
import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class WhatsMyColorJE extends JPanel implements PointerListener,
		KeyEventDispatcher {

	/**
	 * Stays null if creation fails; updateColors then throws NullPointerException on its first
	 * call.
	 */
	private Robot robot;

	private JLabel redLabel;
	private JLabel greenLabel;
	private JLabel blueLabel;
	private JLabel redValueLabel;
	private JLabel greenValueLabel;
	private JLabel blueValueLabel;
	private JLabel hintLabel;
	/**
	 * ShowFrameTask assigns this before it builds the panel; dispatchKeyEvent and showFrame both
	 * read it.
	 */
	static JFrame frame = null;

	/**
	 * These fonts are rebuilt from the default label font each time a panel is constructed; the
	 * large fonts are 10 points bigger.
	 */
	private static Font smallFont;
	private static Font baseFont;
	private static Font largeFont;
	private static Font largeBoldFont;

	public WhatsMyColorJE() {
		super(new GridBagLayout());
		setBorder(BorderFactory.createLineBorder(new Color(192, 192,
				192)));

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		double width = screenSize.getWidth();
		double height = screenSize.getHeight();
		System.out.println("Screen width and height is " + width + "," + height
				+ ". Ratio should be always 307200.0");

		int pixelsPerInch = Toolkit.getDefaultToolkit().getScreenResolution();
		System.out.println("pixelPerInch: " + pixelsPerInch);
		baseFont = (new JLabel("df")).getFont();
		smallFont = new Font(baseFont.getName(), Font.PLAIN, baseFont.getSize());
		largeFont = new Font(baseFont.getName(), Font.PLAIN, baseFont.getSize() + 10);
		largeBoldFont = new Font(baseFont.getName(), Font.BOLD, baseFont.getSize() + 10);

		KeyboardFocusManager manager = KeyboardFocusManager
				.getCurrentKeyboardFocusManager();
		// Registering with the focus manager makes dispatchKeyEvent see every key event in the
		// application, whether or not this panel has focus.
		manager.addKeyEventDispatcher(this);

		GridBagLayout layout = (GridBagLayout) getLayout();

		GridBagConstraints gbc = new GridBagConstraints();
		//
		// Default values
		//
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;

		gbc.ipadx = 0;
		gbc.ipady = 0;

		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.BOTH;

		gbc.weightx = 0.0;
		gbc.weighty = 0.0;

		redLabel = new JLabel("R");
		redLabel.setFont(largeBoldFont);
		redLabel.setHorizontalAlignment(JLabel.RIGHT);
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Each header and value label spans two of the six spacer columns, so R, G and B sit at
		// gridx 0, 2 and 4.
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		layout.setConstraints(redLabel, gbc);

		add(redLabel);

		greenLabel = new JLabel("G");
		greenLabel.setFont(largeBoldFont);
		greenLabel.setHorizontalAlignment(JLabel.CENTER);
		gbc.gridx += gbc.gridwidth;
		layout.setConstraints(greenLabel, gbc);

		add(greenLabel);

		blueLabel = new JLabel("B");
		blueLabel.setFont(largeBoldFont);
		blueLabel.setHorizontalAlignment(JLabel.LEFT);
		gbc.gridx += gbc.gridwidth;
		layout.setConstraints(blueLabel, gbc);

		add(blueLabel);

		redValueLabel = new JLabel("");
		redValueLabel.setFont(largeFont);
		redValueLabel.setHorizontalAlignment(JLabel.RIGHT);
		gbc.gridx = 0;
		gbc.gridy += gbc.gridheight;
		layout.setConstraints(redValueLabel, gbc);

		add(redValueLabel);

		greenValueLabel = new JLabel("");
		greenValueLabel.setFont(largeFont);
		greenValueLabel.setHorizontalAlignment(JLabel.CENTER);
		gbc.gridx += gbc.gridwidth;
		layout.setConstraints(greenValueLabel, gbc);

		add(greenValueLabel);

		blueValueLabel = new JLabel("");
		blueValueLabel.setFont(largeFont);
		blueValueLabel.setHorizontalAlignment(JLabel.LEFT);
		gbc.gridx += gbc.gridwidth;
		layout.setConstraints(blueValueLabel, gbc);

		add(blueValueLabel);

		//
		// add another row
		//

		addSpacerRow(6, layout, gbc);

		hintLabel = new JLabel(
				"Press 1, 2, 3 or 4 to assign color to the interface");
		// A null font makes the label inherit the panel's font.
		hintLabel.setFont(null);
		hintLabel.setHorizontalAlignment(JLabel.CENTER);
		gbc.gridx = 0;
		// The hint occupies row 3 across all six columns; the next spacer row follows at row 4.
		gbc.gridy += gbc.gridheight;
		gbc.gridwidth = 6;
		gbc.gridheight = 1;
		layout.setConstraints(hintLabel, gbc);

		add(hintLabel);

		addSpacerRow(6, layout, gbc);

		try {
			robot = new Robot();

		} catch (AWTException ex) {
			ex.printStackTrace();
		}

		// Samples once at startup, so values show before the pointer first moves.
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		Point pointerLocation = pointerInfo.getLocation();
		updateColors(pointerLocation);

		// Started last because its callbacks reach updateColors, which needs the robot and labels
		// already created.
		PointerWatcher pointerWatcher = new PointerWatcher();
		pointerWatcher.setListener(this);
		pointerWatcher.start();
	}

	/**
	 * Advances gridy by the previous gridheight and places one label at each gridx from 0 to
	 * rows-1. It leaves gbc with gridwidth 1 and ipadx 15, which later placements inherit unless
	 * they reset them.
	 */
	private void addSpacerRow(final int rows, GridBagLayout layout,
			GridBagConstraints gbc) {
		gbc.gridx = 0;
		gbc.gridy += gbc.gridheight;
		gbc.gridwidth = 1;

		gbc.ipadx = 15;
		gbc.ipady = 0;
		for (int i = 0; i < rows; i++) {
			gbc.gridx = i;
			JLabel spacerLabel = new JLabel("           ");
			spacerLabel.setFont(smallFont);
			layout.setConstraints(spacerLabel, gbc);

			add(spacerLabel);
		}
	}

	public static void main(String[] args) {
		boolean visible = true;
		// A normal launch always passes a non-null array, even when empty, so that path builds the
		// frame hidden; only a direct call with null shows it.
		if (args != null) {
			visible = false;
		}
		SwingUtilities.invokeLater(new ShowFrameTask(visible));
	}

	/**
	 * The frame is set asynchronously by ShowFrameTask, so calling this before that task runs
	 * throws NullPointerException.
	 */
	public static void showFrame() {
		frame.setVisible(true);
	}

	protected final void updateColors(final Point point) {

		// The point is in screen coordinates, as MouseInfo reports them, which is what
		// getPixelColor expects.
		Color color = robot.getPixelColor(point.x, point.y);
		setBackground(color);

		// Examples: (100,100,100) meets the second test and gets white text; (60,80,200) meets
		// R+G+50 < B and gets white text; (120,120,120) meets no test and gets black text.
		int R = color.getRed();
		int G = color.getGreen();
		int B = color.getBlue();
		// Use white text on dark or strongly blue backgrounds
		if ((R < 70 && G < 70 && B < 70) || (R < 110 && G < 110 && B < 110)
				|| (R + G + B) < 200 || R + G + 50 < B
				|| R * 1.5 < B && G * 1.5 < B) {
			redLabel.setForeground(Color.white);
			greenLabel.setForeground(Color.white);
			blueLabel.setForeground(Color.white);
			redValueLabel.setForeground(Color.white);
			greenValueLabel.setForeground(Color.white);
			blueValueLabel.setForeground(Color.white);
			hintLabel.setForeground(Color.white);
		} else {
			redLabel.setForeground(Color.black);
			greenLabel.setForeground(Color.black);
			blueLabel.setForeground(Color.black);
			redValueLabel.setForeground(Color.black);
			greenValueLabel.setForeground(Color.black);
			blueValueLabel.setForeground(Color.black);
			hintLabel.setForeground(Color.black);
		}

		redValueLabel.setText(String.valueOf(R));
		greenValueLabel.setText(String.valueOf(G));
		blueValueLabel.setText(String.valueOf(B));

	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {

		// Keys are ignored while the frame is hidden; if the frame was never set, this throws.
		if (frame.isVisible()) {
			if (event.getID() == KeyEvent.KEY_PRESSED) {
			} else if (event.getID() == KeyEvent.KEY_RELEASED) {
			} else if (event.getID() == KeyEvent.KEY_TYPED) {
				char keyChar = event.getKeyChar();
				System.out.println("key character = '" + keyChar + "'");
				if (keyChar == '1' || keyChar == '2' || keyChar == '3'
						|| keyChar == '4') {
					String csv = keyChar + "," + redValueLabel.getText() + ","
							+ greenValueLabel.getText() + ","
							+ blueValueLabel.getText();
					System.out.println("csv is " + csv);

					// The old value "" never equals the new text, so the change always fires;
					// listeners split the text on commas, e.g. "2,120,45,200".
					this.firePropertyChange("colorKeyPressed", "", keyChar
							+ "," + redValueLabel.getText() + ","
							+ greenValueLabel.getText() + ","
							+ blueValueLabel.getText());
				}
			}
		}
		// Returning false passes the key on to normal dispatch, so focused components still
		// receive it.
		return false;
	}

	@Override
	public final void onPointerMoved(final Point location) {
		// This is called on the watcher thread; Swing labels and background must be changed on the
		// event thread, so the work is queued there.
		SwingUtilities.invokeLater(new PointerMoveTask(this, location));
	}
}
