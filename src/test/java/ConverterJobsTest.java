/*
 * Drives the converter window end to end through Dialogs: a new window per test, every window
 * disposed after it, and each input file in a per-test temporary folder. A click returns at once,
 * because its handler may block in a modal chooser or message; the test answers that dialog first
 * and then waits on the click's task, so a dialog nobody answers fails as a timeout.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JFormattedTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 3 to 8 on a window built as the start builds it, and the rules and error paths they rest on. */
public class ConverterJobsTest {

	/**
	 * RGB values for black, white and pure red.
	 */
	private static final int K = 0x000000, W = 0xffffff, R = 0xff0000;

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private ImageToGerberNative window;

	@Before
	public void openWindow() throws Exception {
		window = Dialogs.start();
	}

	@After
	public void closeWindows() throws Exception {
		// Also closes any dialog a failing test left open, so later lookups find only the new
		// test's windows.
		Dialogs.disposeAll();
	}

	/** A PNG of the given rows of RGB values. */
	private File image(int[]... rows) throws Exception {
		// Width comes from the first row, so all rows must be as long as it.
		BufferedImage image = new BufferedImage(rows[0].length, rows.length, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < rows[y].length; x++) {
				image.setRGB(x, y, rows[y][x]);
			}
		}
		File file = temp.newFile();
		ImageIO.write(image, "png", file);
		return file;
	}

	/** Four by three, black and red pixels on white, no green and no cyan. */
	private File blackAndRed() throws Exception {
		// As (column, row): black at (0,0), (1,0) and (2,2), red at (3,0) and (3,1).
		return image(new int[] { K, K, W, R }, new int[] { W, W, W, R }, new int[] { W, W, K, W });
	}

	private void load(File file) throws Exception {
		FutureTask<Object> loading = Dialogs.click(window, "Load Image");
		Dialogs.choose(file);
		loading.get(10, TimeUnit.SECONDS);
	}

	/** Sets the field's text and releases a key on it. */
	private void type(JFormattedTextField field, String text) throws Exception {
		// dispatchEvent runs the listeners at once on the event thread, so they are done when now
		// returns.
		Dialogs.now(() -> {
			field.setText(text);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
			return null;
		});
	}

	private File textFile(String content) throws Exception {
		File file = temp.newFile();
		Files.write(file.toPath(), content.getBytes());
		return file;
	}

	@Test
	public void loadImageShowsPreviewsAndDisablesEmptyLayers() throws Exception {
		load(blackAndRed());
		assertEquals("Done. Image processed.", window.statusLabel.getText());
		assertNotNull(window.imageDisplayLabel.getIcon());
		assertNotNull(window.previewLabel1.getIcon());
		assertNotNull(window.previewLabel4.getIcon());
		// Layer 1 defaults to black and layer 2 to red, both present; green and cyan, layers 3 and
		// 4, have no pixel.
		assertTrue(ImageToGerberNative.export1CheckBox.isEnabled());
		assertEquals("Export", ImageToGerberNative.export2CheckBox.getText());
		assertFalse(ImageToGerberNative.export3CheckBox.isSelected());
		assertFalse(ImageToGerberNative.export3CheckBox.isEnabled());
		assertEquals("Empty for this color", ImageToGerberNative.export3CheckBox.getText());
		assertEquals("Empty for this color", ImageToGerberNative.export4CheckBox.getText());
	}

	@Test
	public void colorFieldIsClampedAndSetsTheLayerColor() throws Exception {
		// 300 clamps to 255, turning layer 2 from red to (255,255,0); letters become 0 and restore
		// red.
		type(window.color2GreenField, "300");
		assertEquals("255", window.color2GreenField.getText());
		assertEquals(new Color(255, 255, 0), window.layerColor2);
		type(window.color2GreenField, "abc");
		assertEquals("0", window.color2GreenField.getText());
		assertEquals(new Color(255, 0, 0), window.layerColor2);
	}

	@Test
	public void updatePreviewsUsesTheCurrentToleranceInclusively() throws Exception {
		Dialogs.click(window, "Update Previews").get(10, TimeUnit.SECONDS);
		assertEquals("Cannot update previews, image is null.", window.statusLabel.getText());
		// (10,10,10) is 10 from black in each channel, so tolerance 0 leaves layer 1 empty.
		load(image(new int[] { 0x0a0a0a, W }));
		assertFalse(ImageToGerberNative.export1CheckBox.isEnabled());
		type(window.toleranceField, "10");
		// Rebuilding previews at 10 matches the pixel and at 9 does not, so the bound is
		// inclusive.
		Dialogs.click(window, "Update Previews").get(10, TimeUnit.SECONDS);
		assertEquals("Previews updated.", window.statusLabel.getText());
		assertTrue(ImageToGerberNative.export1CheckBox.isEnabled());
		assertEquals("Export", ImageToGerberNative.export1CheckBox.getText());
		type(window.toleranceField, "9");
		Dialogs.click(window, "Update Previews").get(10, TimeUnit.SECONDS);
		assertEquals("Empty for this color", ImageToGerberNative.export1CheckBox.getText());
	}

	@Test
	public void exportWritesOneRegionPerAreaForTickedLayers() throws Exception {
		load(blackAndRed());
		File folder = temp.newFolder();
		FutureTask<Object> exporting = Dialogs.click(window, "Export Gerbers");
		Dialogs.choose(folder);
		exporting.get(10, TimeUnit.SECONDS);
		List<String> lines = Files.readAllLines(new File(folder, "color1.gbr").toPath());
		// Three integer and three decimal digits, so a pixel, one unit wide, spans 1000.
		assertEquals("%FSLAX33Y33*%", lines.get(1));
		assertEquals("M02*", lines.get(lines.size() - 1));
		// The image is read transposed: X follows the rows and Y the columns.
		List<String> blackRun = Arrays.asList("G04 Dark polarity*", "%LPD*%", "G36*", "X-500Y-500D02*",
				"X500Y-500D01*", "X500Y1500D01*", "X-500Y1500D01*", "X-500Y-500D01*", "G37*");
		List<String> isolatedPixel = Arrays.asList("G04 Dark polarity*", "%LPD*%", "G36*", "X1500Y1500D02*",
				"X2500Y1500D01*", "X2500Y2500D01*", "X1500Y2500D01*", "X1500Y1500D01*", "G37*");
		// From the ninth line: the row 0 run gives X -0.5 to 0.5 and columns 0 to 1 give Y -0.5 to
		// 1.5, each pixel reaching half a unit around its index; pixel (2,2), the last region,
		// gives 1.5 to 2.5 on both axes. D02 moves to a corner, D01 draws each edge, G36 and G37
		// enclose the region.
		assertEquals(blackRun, lines.subList(8, 17));
		assertEquals(isolatedPixel, lines.subList(lines.size() - 10, lines.size() - 1));
		assertEquals(3, lines.stream().filter("G36*"::equals).count());
		// Only the boxes left ticked by the load, layers 1 and 2, are written.
		assertTrue(new File(folder, "color2.gbr").exists());
		assertFalse(new File(folder, "color3.gbr").exists());
		assertFalse(new File(folder, "color4.gbr").exists());
	}

	@Test
	public void loadColorsSetsTheFourLayers() throws Exception {
		// The success message blocks the handler, so it is closed before the wait.
		FutureTask<Object> loading = Dialogs.click(window, "Load Colors");
		Dialogs.choose(textFile("1,2,3\n4,5,6\n7,8,9\n10,11,12\n"));
		assertEquals("Colors loaded succesfully!", Dialogs.answer(null).getMessage());
		loading.get(10, TimeUnit.SECONDS);
		assertEquals("1", window.color1RedField.getText());
		assertEquals("12", window.color4BlueField.getText());
		assertEquals(new Color(1, 2, 3), window.layerColor1);
		assertEquals(new Color(7, 8, 9), window.layerColor3);
		assertEquals(new Color(10, 11, 12), window.layerColor4);
	}

	@Test
	public void saveColorsWritesTheFourFieldLines() throws Exception {
		File file = new File(temp.getRoot(), "colors.txt");
		FutureTask<Object> saving = Dialogs.click(window, "Save Colors");
		Dialogs.choose(file);
		assertEquals("Colors saved succesfully!", Dialogs.answer(null).getMessage());
		saving.get(10, TimeUnit.SECONDS);
		// One line per default layer, with no newline after the last.
		assertEquals("0,0,0\n255,0,0\n0,255,0\n0,255,255", new String(Files.readAllBytes(file.toPath())));
		// a file in a folder that is not there cannot be written, so no success dialog
		saving = Dialogs.click(window, "Save Colors");
		Dialogs.choose(new File(temp.getRoot(), "missing/colors.txt"));
		// No dialog is answered, so a success message would make this wait time out.
		saving.get(10, TimeUnit.SECONDS);
	}

	@Test
	public void loadImageCancelledOrNotAnImage() throws Exception {
		FutureTask<Object> loading = Dialogs.click(window, "Load Image");
		Dialogs.choose(null);
		loading.get(10, TimeUnit.SECONDS);
		assertEquals("User cancelled load.", window.statusLabel.getText());
		load(textFile("not an image"));
		assertEquals("Error. Null image, is this a valid image file?", window.statusLabel.getText());
		Dialogs.click(window, "Update Previews").get(10, TimeUnit.SECONDS);
		assertEquals("Cannot update previews, image is null.", window.statusLabel.getText());
	}

	@Test
	public void exportToAFileShowsTheErrorAndAsksAgain() throws Exception {
		load(blackAndRed());
		FutureTask<Object> exporting = Dialogs.click(window, "Export Gerbers");
		// A plain file is refused with a message; once closed, the chooser opens again and is
		// cancelled.
		Dialogs.choose(temp.newFile());
		assertEquals("ERROR! Destination folder not valid, try again.", Dialogs.answer(null).getMessage());
		Dialogs.choose(null);
		exporting.get(10, TimeUnit.SECONDS);
		assertEquals("User cancelled export.", window.statusLabel.getText());
	}

	/** With no image, or a file that cannot be written, the export does not say it succeeded. */
	@Test
	public void exportFailuresAreNotShownAsDone() throws Exception {
		Dialogs.click(window, "Export Gerbers").get(10, TimeUnit.SECONDS);
		assertEquals("Cannot export gerbers, image is null.", window.statusLabel.getText());
		load(blackAndRed());
		File folder = temp.newFolder();
		// /dev/full fails every write, so writing color1.gbr through this link throws an
		// IOException; the test needs that device and symbolic links.
		Files.createSymbolicLink(new File(folder, "color1.gbr").toPath(), new File("/dev/full").toPath());
		FutureTask<Object> exporting = Dialogs.click(window, "Export Gerbers");
		Dialogs.choose(folder);
		exporting.get(10, TimeUnit.SECONDS);
		assertEquals("An IOException happened trying to export gerbers, I'm sorry.", window.statusLabel.getText());
		// The export stops at the failed layer before writing color2.gbr.
		assertFalse(new File(folder, "color2.gbr").exists());
	}

	/** Each bad line stops the load with no success dialog; the layers before it stay applied. */
	@Test
	public void loadColorsRejectsABadLine() throws Exception {
		// Too few values, too many, a non-number, and a value above 255.
		String[] badLines = { "1,2", "1,2,3,4,5,6", "1,2,x", "1,2,256" };
		for (int i = 0; i < badLines.length; i++) {
			FutureTask<Object> loading = Dialogs.click(window, "Load Colors");
			// Line one sets layer 1 to i,i,i, a new value each round from 1 on, showing the load
			// ran; the bad line leaves layer 2 red. No message is answered, so a success dialog
			// would time out the wait.
			Dialogs.choose(textFile(i + "," + i + "," + i + "\n" + badLines[i] + "\n7,8,9\n"));
			loading.get(10, TimeUnit.SECONDS);
			assertEquals(new Color(i, i, i), window.layerColor1);
			assertEquals(new Color(255, 0, 0), window.layerColor2);
		}
	}
}
