/*
 * Shows a subclass-supplied screen on a Display, remembers what was showing before, and on
 * dismissal restores that screen and reports a result code to the listener. Call show before
 * dismiss, because dismiss does nothing unless the dialog's screen is current.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public abstract class AbstractDialog {
	protected Display display;
	protected DismissListener listener;
	protected Displayable previous;

	protected AbstractDialog(Display display) {
		this.display = display;
	}

	/**
	 * Dismiss the dialog.
	 */
	public void dismiss(int result) {
		// Ignores dismissals while the dialog is not on screen.
		if (display.getCurrent() != getScreen()) {
			return;
		}
		if (previous != null) {
			display.setCurrent(previous);
		} else {
			// With no earlier screen, a blank Form replaces the dialog.
			display.setCurrent(new Form(""));
		}
		if (listener != null) {
			listener.onDismiss(this, result);
		}
	}

	/**
	 * Show the dialog.
	 */
	public void show() {
		Displayable before = display.getCurrent();
		Displayable dialog = getScreen();
		// Showing an already-current dialog keeps the earlier saved screen instead of recording
		// the dialog as its own predecessor.
		if (before != dialog) {
			previous = before;
			display.setCurrent(dialog);
		}
	}

	public DismissListener getListener() {
		return listener;
	}

	protected abstract Displayable getScreen();

	public void setListener(DismissListener listener) {
		this.listener = listener;
	}
}
