// Stand-in for appcompat-v7's MenuItemImpl: only the members the app's code calls; nothing runs it.
package android.support.v7.internal.view.menu;

import android.view.MenuItem;

public abstract class MenuItemImpl implements MenuItem {
    public void setActionViewExpanded(boolean isExpanded) {
    }
}
