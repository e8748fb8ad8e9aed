package unnamed;

import android.content.Context;
import android.view.ActionMode;

/**
 * Wraps a framework action-mode callback for the support action bar.
 */
public class ActionModeCallbackWrapper {
    public ActionModeCallbackWrapper(Context context, ActionMode.Callback callback) {
    }
}
