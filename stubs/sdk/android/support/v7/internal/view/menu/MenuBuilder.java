// Stand-in for appcompat-v7's MenuBuilder: only the members the app's code calls; nothing runs it.
package android.support.v7.internal.view.menu;

import android.view.Menu;
import android.view.MenuItem;

public abstract class MenuBuilder implements Menu {
    public MenuBuilder getRootMenu() {
        return null;
    }

    public void collapseItemActionView(MenuItemImpl item) {
    }

    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
