/*
 * A menu presenter callback that ignores every event: submenu opens are reported as not handled,
 * and menu closes do nothing. It keeps the ActionMenuView passed in, but none of its own methods
 * read it.
 */
package unnamed;

import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.view.menu.MenuPresenter;
import android.support.v7.widget.ActionMenuView;

public class ActionMenuNoopCallback implements MenuPresenter.Callback {
    final ActionMenuView menuView;

    // The accessor argument only selects this constructor; it is not used.
    public ActionMenuNoopCallback(ActionMenuView menuView, ActionMenuViewAccessor accessor) {
        this(menuView);
    }

    private ActionMenuNoopCallback(ActionMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }
}
