/*
 * Builds the dialog once in the constructor, and each show call displays it. Only the positive
 * button calls the ConnectionCloseListener. The negative button has no handler, so it just
 * dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog whose positive button runs the listener.
 */
public class ConfirmDialog {

	private final AlertDialog.Builder builder;

	public ConfirmDialog(Context context, String title, String message, String cancel, String ok,
			final ConnectionCloseListener listener) {
		builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNegativeButton(cancel, null)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Runs on the button press, so listener must be non-null by then.
						listener.onConnectionClosed();
					}
				});
	}

	public void show() {
		builder.show();
	}
}
