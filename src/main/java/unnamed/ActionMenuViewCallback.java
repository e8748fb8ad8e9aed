package unnamed;

import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.widget.ActionMenuView;
import android.view.MenuItem;

/**
 * Forwards menu item clicks and menu mode changes to the held view's mOnMenuItemClickListener and
 * mMenuBuilderCallback.
 */
public class ActionMenuViewCallback implements MenuBuilder.Callback {
    final ActionMenuView menuView;

    // The accessor argument only selects this constructor; it is not used.
    public ActionMenuViewCallback(ActionMenuView menuView, ActionMenuViewAccessor accessor) {
        this(menuView);
    }

    private ActionMenuViewCallback(ActionMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // If mOnMenuItemClickListener is null, the item is reported as unhandled. Otherwise its call
        // with the item decides.
        return this.menuView.mOnMenuItemClickListener != null && this.menuView.mOnMenuItemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // With no mMenuBuilderCallback, the mode change is dropped.
        if (this.menuView.mMenuBuilderCallback != null) {
            this.menuView.mMenuBuilderCallback.onMenuModeChange(menu);
        }
    }
}
