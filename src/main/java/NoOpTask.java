/*
 * A timer task whose run method does nothing when scheduled.
 */
import java.util.TimerTask;

class NoOpTask extends TimerTask {
	public final void run() {
	}
}
