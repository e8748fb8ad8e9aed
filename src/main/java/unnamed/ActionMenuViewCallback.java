package unnamed;

import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.widget.ActionMenuView;
import android.view.MenuItem;

/**
 * Forwards menu item clicks and menu mode changes through ActionMenuView.a and ActionMenuView.b of
 * the held view.
 */
public class ActionMenuViewCallback implements MenuItemCallback {
    final ActionMenuView menuView;

    // The accessor argument only selects this constructor; it is not used.
    public ActionMenuViewCallback(ActionMenuView this_, ActionMenuViewAccessor accessor) {
        this(this_);
    }

    private ActionMenuViewCallback(ActionMenuView this_) {
        this.menuView = this_;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // If ActionMenuView.a yields null, the item is reported as unhandled. Otherwise its call
        // with the item decides.
        return ActionMenuView.a(this.menuView) != null && ActionMenuView.a(this.menuView).a(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // With no value from ActionMenuView.b, the mode change is dropped.
        if (ActionMenuView.b(this.menuView) != null) {
            ActionMenuView.b(this.menuView).a(menu);
        }
    }
}
