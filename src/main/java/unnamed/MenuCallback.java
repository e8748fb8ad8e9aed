package unnamed;

import android.support.v7.internal.view.menu.MenuBuilder;

/**
 * Told when a panel menu closes or opens.
 */
public interface MenuCallback {
    void onPanelClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onMenuOpened(MenuBuilder menu);
}
