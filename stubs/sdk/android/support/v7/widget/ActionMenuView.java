// Stand-in for appcompat-v7's ActionMenuView: only the members the app's code calls; nothing runs it.
package android.support.v7.widget;

import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.MenuItem;

public class ActionMenuView {
    public OnMenuItemClickListener mOnMenuItemClickListener;
    public MenuBuilder.Callback mMenuBuilderCallback;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
