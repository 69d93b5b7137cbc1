/*
 * Two-command confirmation dialog built on a Form that holds the message, with an OK-type yes
 * command and a CANCEL-type no command. Choosing either command dismisses the dialog with
 * RESULT_YES or RESULT_NO. AbstractDialog then restores the earlier screen and notifies the
 * listener.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class YesNoDialog extends AbstractDialog implements CommandListener {
	public static final int RESULT_YES = 0;
	public static final int RESULT_NO = 1;

	protected Form form;
	protected Command yesCommand, noCommand;

	public YesNoDialog(Display display, String message) {
		this(display, message, null, null, null);
	}

	public YesNoDialog(Display display, String message, String title,
			String yesText, String noText) {
		super(display);
		// Null labels and a null message fall back to defaults, so the commands and the Form
		// always get non-null text; the title is passed through unchanged.
		if (yesText == null) {
			yesText = "Yes";
		}
		if (noText == null) {
			noText = "No";
		}
		if (message == null) {
			message = "";
		}
		yesCommand = new Command(yesText, Command.OK, 1);
		noCommand = new Command(noText, Command.CANCEL, 1);
		form = new Form(title);
		form.setCommandListener(this);
		form.addCommand(yesCommand);
		form.addCommand(noCommand);
		form.append(message);
	}

	public void commandAction(Command cmd, Displayable d) {
		// Commands are compared by identity, so only this dialog's own two commands act and any
		// other command is ignored.
		if (cmd == yesCommand) {
			dismiss(RESULT_YES);
		} else if (cmd == noCommand) {
			dismiss(RESULT_NO);
		}
	}

	protected Displayable getScreen() {
		return form;
	}
}
