// Stand-in for appcompat-v7's ActionMenuView: only the members the app's code calls; nothing runs it.
package android.support.v7.widget;

import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.MenuItem;

public class ActionMenuView {
    public static ItemClickListener a(ActionMenuView view) {
        return null;
    }

    public static ModeChangeListener b(ActionMenuView view) {
        return null;
    }

    public interface ItemClickListener {
        boolean a(MenuItem item);
    }

    public interface ModeChangeListener {
        void a(MenuBuilder menu);
    }
}
