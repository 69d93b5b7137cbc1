/*
 * MIDlet entry point that shows MainCanvas on start. As a dismissal listener, it exits when the
 * exit dialog returns yes; exit() quits directly without asking.
 */
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Yoga extends MIDlet implements DismissListener {
	public Display display;
	public MainCanvas mainScreen;
	NoOpTask idleTask;
	Timer timer;
	static Displayable savedScreen = null;
	static int counter = 0;

	private YesNoDialog exitDialog;

	public Yoga() {
		mainScreen = new MainCanvas(this);
		display = Display.getDisplay(this);
	}

	public void onDismiss(AbstractDialog dialog, int result) {
		// Only the exit dialog is handled, and results from other dialogs are ignored.
		if (dialog == exitDialog) {
			if (result == YesNoDialog.RESULT_YES) {
				destroyApp(true);
				notifyDestroyed();
			}
		}
	}

	protected void startApp() {
		display.setCurrent(mainScreen);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		// Requests garbage collection and clears the display before the MIDlet is destroyed.
		System.gc();
		display.setCurrent(null);
	}

	public void exit() {
		this.destroyApp(true);
		this.notifyDestroyed();
	}
}
