package unnamed;

import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.MenuItem;

/**
 * Told when a menu item is selected or the menu's mode changes.
 */
public interface MenuItemCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
