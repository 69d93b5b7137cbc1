/**
 * Callback that receives the dismissed dialog and its result code.
 */
public interface DismissListener {
	void onDismiss(AbstractDialog dialog, int result);
}
