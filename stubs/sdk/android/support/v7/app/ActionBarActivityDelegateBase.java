// Stand-in for appcompat-v7's ActionBarActivityDelegateBase: only the members the app's code calls; nothing runs it.
package android.support.v7.app;

import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import unnamed.ActionModeCallbackWrapper;
import unnamed.PanelWindowCallback;

public class ActionBarActivityDelegateBase {
    public final ActionBarActivity mActivity;
    public boolean mHasActionBar;

    protected ActionBarActivityDelegateBase(ActionBarActivity activity) {
        this.mActivity = activity;
    }

    public PanelWindowCallback getWindowCallback() {
        return null;
    }

    /**
     * Always false here, whatever the activity's state; the library's delegate reports whether the
     * activity has been destroyed.
     */
    public boolean isDestroyed() {
        return false;
    }

    public ActionMode startSupportActionMode(ActionModeCallbackWrapper callback) {
        return null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public PanelFeatureState findMenuPanel(Menu menu) {
        return null;
    }

    public void checkCloseActionMenu(MenuBuilder menu) {
    }

    public void callOnPanelClosed(int featureId, PanelFeatureState panel, Menu menu) {
    }

    public void closePanel(PanelFeatureState panel, boolean doCallback) {
    }

    public static class PanelFeatureState {
        public int featureId;
    }
}
