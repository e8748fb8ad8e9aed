package unnamed;

import android.view.ActionMode;
import android.view.View;

/**
 * Starts the action mode a child view asks for.
 */
public interface ActionModeChildListener {
    ActionMode startActionMode(View originatingView, ActionMode.Callback callback);
}
