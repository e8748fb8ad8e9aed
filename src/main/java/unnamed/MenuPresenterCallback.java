package unnamed;

import android.support.v7.internal.view.menu.MenuBuilder;

/**
 * Told when a menu closes or a submenu opens.
 */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
