/*
 * Starts Yoga once for all tests and keeps its canvas, an offscreen Graphics and the screen
 * reached after start in static fields that every test shares. Tests put the canvas in a state by
 * writing MainCanvas's static fields directly, send key codes through press, and check the screen
 * with assertScreen. The paint in assertScreen also does work that happens at paint time, such as
 * loading a pose. JUnit does not fix the order of tests, so each test first sets the screen and
 * indexes it relies on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Yoga in MicroEmulator as the host does, then drives its canvas with the phone's key codes
 * and paints it, as the emulator would.
 */
public class YogaTest {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6,
			RIGHT_SOFT = -7;

	static Yoga yoga;
	static MainCanvas canvas;
	static Graphics graphics;
	static int screenAfterStart;

	@BeforeClass
	public static void start() throws Exception {
		// With the system class loader the MIDlet runs on the classes this test loads, so the cast
		// to Yoga and reads of MainCanvas's statics see the running MIDlet.
		Headless.main(new String[] {"--appclassloader", "system", "Yoga"});
		yoga = (Yoga) MIDletBridge.getCurrentMIDlet();
		canvas = yoga.mainScreen;
		// Waits at most 100 × 100 ms for the canvas to leave screen 0, the splash.
		for (int i = 0; i < 100 && MainCanvas.screen == 0; i++) {
			Thread.sleep(100);
		}
		screenAfterStart = MainCanvas.screen;
		// From here the tests paint the canvas themselves; with a form in front the emulator no
		// longer paints it as well.
		showAndWait(yoga.display, new Form(""));
		// Paints go to an image the size of the canvas, not to the emulator's screen.
		graphics = Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics();
	}

	static void showAndWait(Display display, Displayable next) throws InterruptedException {
		display.setCurrent(next);
		// setCurrent takes effect later, so waitFor polls every 10 ms until next is shown; it has
		// no time limit of its own.
		waitFor(display, next);
	}

	static void waitFor(Display display, Displayable next) throws InterruptedException {
		while (display.getCurrent() != next) {
			Thread.sleep(10);
		}
	}

	static void press(int keyCode) {
		// A held key acts once until released, so without the release the next press of the same
		// key would do nothing.
		canvas.keyPressed(keyCode);
		canvas.keyReleased(keyCode);
	}

	/** Asserts the screen and paints it, which fails where an image it draws is missing. */
	static void assertScreen(int expected) {
		assertEquals(expected, MainCanvas.screen);
		canvas.paint(graphics);
	}

	/** Leaves any pose as the user does, then loads a position from the position menu. */
	static void loadPose(int exercise, int position) {
		MainCanvas.screen = 9;
		// After RIGHT_SOFT leaves the pose, FIRE starts loading the indexes set here and gives
		// screen 8. The paint in assertScreen(8) does the loading and moves on to 9.
		press(RIGHT_SOFT);
		MainCanvas.exerciseIndex = exercise;
		MainCanvas.positionIndex = position;
		press(FIRE);
		assertScreen(8);
		assertScreen(9);
	}

	static String line(int index) {
		return (String) canvas.textLines.elementAt(index);
	}

	static String frames(int count) {
		StringBuffer order = new StringBuffer().append(canvas.frameIndex);
		for (int i = 0; i < count; i++) {
			// Setting frameTicks to 41 makes each paint step the animation once. The result starts
			// with the frame shown before, so six paints give seven digits.
			canvas.frameTicks = 41;
			canvas.paint(graphics);
			order.append(canvas.frameIndex);
		}
		return order.toString();
	}

	@Test
	public void startLoadsMenuImagesAndSplashTurnsToTitle() {
		// Start ends on the title, screen 1, with loadProgress at 4.
		assertEquals(1, screenAfterStart);
		assertEquals(4, MainCanvas.loadProgress);
		assertNotNull(canvas.textTaskbarImage);
	}

	@Test
	public void keysAreIgnoredOnSplashAndHeldKeyActsOnceUntilReleased() {
		// Screen 0 is the splash, where FIRE changes nothing.
		MainCanvas.screen = 0;
		press(FIRE);
		assertEquals(0, MainCanvas.screen);

		MainCanvas.screen = 4;
		MainCanvas.exerciseIndex = 0;
		canvas.keyPressed(DOWN);
		// A second keyPressed with no release between leaves the index at 1.
		canvas.keyPressed(DOWN);
		assertEquals(1, MainCanvas.exerciseIndex);
		canvas.keyReleased(DOWN);
		press(DOWN);
		assertEquals(2, MainCanvas.exerciseIndex);
	}

	@Test
	public void firstFireOnTitleGoesThroughDisclaimersLaterOnesToMenu() {
		// With pressCount at 0, FIRE on the title passes screens 12, 13 and 14 before the menu;
		// afterwards it goes straight to 3.
		canvas.pressCount = 0;
		MainCanvas.screen = 1;
		canvas.paint(graphics);
		int[] screens = {12, 13, 14, 3};
		for (int i = 0; i < screens.length; i++) {
			press(FIRE);
			assertScreen(screens[i]);
		}
		MainCanvas.screen = 1;
		press(FIRE);
		assertScreen(3);
	}

	@Test
	public void mainMenuWrapsOverFourRowsAndOpensEach() {
		MainCanvas.screen = 3;
		MainCanvas.menuIndex = 0;
		// The cursor sits at y = 60 + 20 × row, so UP from row 0 wraps to row 3 at y 120.
		canvas.cursorY = 60;
		press(UP);
		assertEquals(3, MainCanvas.menuIndex);
		assertEquals(120, canvas.cursorY);
		press(DOWN);
		int[] opens = {4, 6, 7, 11};
		for (int row = 0; row < opens.length; row++) {
			assertEquals(row, MainCanvas.menuIndex);
			assertEquals(60 + 20 * row, canvas.cursorY);
			press(FIRE);
			assertScreen(opens[row]);
			// Going back to the menu this way keeps menuIndex, so DOWN moves on to the next row.
			MainCanvas.screen = 3;
			press(DOWN);
		}
		assertEquals(0, MainCanvas.menuIndex);
		assertEquals(60, canvas.cursorY);
	}

	@Test
	public void exerciseMenuWrapsOpensPositionsOnFirstRowAndGoesBack() {
		MainCanvas.screen = 4;
		MainCanvas.exerciseIndex = 0;
		// Five rows: UP from 0 wraps to 4, and DOWN from 4 wraps back to 0.
		press(UP);
		assertEquals(4, MainCanvas.exerciseIndex);
		press(DOWN);
		assertEquals(0, MainCanvas.exerciseIndex);
		MainCanvas.positionIndex = 1;
		canvas.cursorY = 100;
		// FIRE resets the stale position index and cursor to the first row, y 60.
		press(FIRE);
		assertScreen(5);
		assertEquals(0, MainCanvas.positionIndex);
		assertEquals(60, canvas.cursorY);
		MainCanvas.screen = 4;
		press(RIGHT_SOFT);
		assertScreen(3);
	}

	@Test
	public void positionMenuMovesOnlyForShoulderAndHeadStartsLoadingAndGoesBack() {
		for (int exercise = 0; exercise < 5; exercise++) {
			MainCanvas.screen = 5;
			MainCanvas.exerciseIndex = exercise;
			MainCanvas.positionIndex = 0;
			press(UP);
			// Only exercises 2 and 3 have a second position; on the others UP stays on 0.
			assertEquals(exercise == 2 || exercise == 3 ? 1 : 0, MainCanvas.positionIndex);
			press(DOWN);
			assertEquals(0, MainCanvas.positionIndex);
			canvas.paint(graphics);
		}
		press(RIGHT_SOFT);
		assertScreen(4);
		MainCanvas.screen = 5;
		press(FIRE);
		// No paint follows, so the screen stays on 8 until loading runs.
		assertEquals(8, MainCanvas.screen);
	}

	@Test
	public void loadingReadsTextAndFramesOfEachPositionThenShowsPose() throws Exception {
		// Each pair is {exercise, position}, covering both positions of exercises 2 and 3.
		int[][] positions = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {3, 0}, {3, 1}, {4, 0}};
		for (int i = 0; i < positions.length; i++) {
			loadPose(positions[i][0], positions[i][1]);
			assertTrue(canvas.imagesLoaded);
			assertTrue(canvas.textLines.size() > 12);
		}
		// The text is wrapped at 28 characters and none of it is lost.
		InputStream in = getClass().getResourceAsStream("/Neckexercises/0/0.txt");
		byte[] text = new byte[in.available()];
		in.read(text);
		in.close();
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < canvas.textLines.size(); i++) {
			assertTrue(line(i).length() <= 28);
			joined.append(line(i));
		}
		assertEquals(new String(text, "US-ASCII"), joined.toString());
	}

	@Test
	public void poseAnimationOrdersFrames() {
		// Exercise 3 cycles 1, 2, 1, 0; exercise 2's first position cycles 1, 2, 0 and its second
		// 1, 0.
		loadPose(3, 0);
		assertEquals("1210121", frames(6));
		loadPose(2, 0);
		assertEquals("12012", frames(4));
		loadPose(2, 1);
		assertEquals("1010", frames(3));
	}

	@Test
	public void leftAndRightSwitchPositionOfShoulderAndHeadOnly() {
		loadPose(2, 0);
		// RIGHT and LEFT reload through screen 8, as the first text line shows.
		press(RIGHT);
		assertScreen(8);
		assertScreen(9);
		assertTrue(line(0).startsWith("Shoulder squeeze."));
		press(LEFT);
		assertScreen(8);
		assertScreen(9);
		assertTrue(line(0).startsWith("Shoulder lift."));
		loadPose(3, 1);
		press(RIGHT);
		assertScreen(8);
		assertScreen(9);
		assertTrue(line(0).startsWith("Head turn1."));
		loadPose(1, 0);
		// On exercise 1 the keys do nothing: the position stays 0 and the loaded pose is kept.
		press(RIGHT);
		press(LEFT);
		assertScreen(9);
		assertEquals(0, MainCanvas.positionIndex);
		assertTrue(canvas.exerciseLoaded);
	}

	@Test
	public void textScreenOpensScrollsWithinItsLinesAndGoesBack() {
		loadPose(4, 0);
		// FIRE on a pose opens its text, screen 10.
		press(FIRE);
		assertScreen(10);
		press(UP);
		assertEquals(0, MainCanvas.textScroll);
		for (int i = 0; i < canvas.textLines.size(); i++) {
			press(DOWN);
		}
		// Scrolling stops at size − 12, so the last screen still shows 12 lines.
		assertEquals(canvas.textLines.size() - 12, MainCanvas.textScroll);
		canvas.paint(graphics);
		press(FIRE);
		assertScreen(9);
		// LEFT_SOFT from the pose also opens the text, scrolled back to the top.
		press(LEFT_SOFT);
		assertScreen(10);
		assertEquals(0, MainCanvas.textScroll);
		press(RIGHT_SOFT);
		assertScreen(5);
	}

	@Test
	public void helpAndAboutReturnToTheirMenuRows() {
		MainCanvas.screen = 3;
		MainCanvas.menuIndex = 0;
		canvas.cursorY = 60;
		// Row 1 passes screen 15 before the menu; row 2 returns at once. Both leave the cursor on
		// their row, y 80 and 100.
		press(DOWN);
		press(FIRE);
		assertScreen(6);
		press(FIRE);
		assertScreen(15);
		press(FIRE);
		assertScreen(3);
		assertEquals(80, canvas.cursorY);
		press(DOWN);
		press(FIRE);
		assertScreen(7);
		press(FIRE);
		assertScreen(3);
		assertEquals(100, canvas.cursorY);
		assertEquals(2, MainCanvas.menuIndex);
	}

	/**
	 * The timeout bounds the waitFor loops, which otherwise poll forever.
	 */
	@Test(timeout = 10000)
	public void yesNoDialogReportsEachAnswerOnceWithEarlierScreenBack() throws Exception {
		final StringBuffer answers = new StringBuffer();
		// The display of the MIDlet running now, which is no longer Yoga once the exit test ran.
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		Form earlier = new Form("earlier");
		showAndWait(display, earlier);
		YesNoDialog dialog = new YesNoDialog(display, "Sure?");
		dialog.setListener(new DismissListener() {
			public void onDismiss(AbstractDialog d, int result) {
				answers.append(result);
			}
		});
		assertEquals("Yes", dialog.yesCommand.getLabel());
		assertEquals("No", dialog.noCommand.getLabel());

		dialog.show();
		waitFor(display, dialog.form);
		dialog.commandAction(dialog.yesCommand, dialog.form);
		waitFor(display, earlier);
		// The dialog is no longer shown here, and answers proves this No is not reported.
		dialog.commandAction(dialog.noCommand, dialog.form);
		dialog.show();
		waitFor(display, dialog.form);
		dialog.commandAction(dialog.noCommand, dialog.form);
		waitFor(display, earlier);
		assertEquals("" + YesNoDialog.RESULT_YES + YesNoDialog.RESULT_NO, answers.toString());
	}

	@Test
	public void exitConfirmationGoesBackOrEndsTheMIDlet() {
		// On screen 11, RIGHT_SOFT returns to the menu and FIRE ends Yoga.
		MainCanvas.screen = 11;
		press(RIGHT_SOFT);
		assertScreen(3);
		MainCanvas.screen = 11;
		press(FIRE);
		assertNotSame(yoga, MIDletBridge.getCurrentMIDlet());
	}
}
