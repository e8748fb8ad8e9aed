// Stand-in for appcompat-v7's ActionBarActivityDelegateBase: only the members the app's code calls; nothing runs it.
package android.support.v7.app;

import android.view.KeyEvent;
import android.view.Menu;
import unnamed.ActionModeCallbackWrapper;
import unnamed.ActionModeHandle;
import unnamed.PanelWindowCallback;

public class ActionBarActivityDelegateBase {
    public final ActionBarActivity a;
    public boolean b;

    protected ActionBarActivityDelegateBase(ActionBarActivity activity) {
        this.a = activity;
    }

    public PanelWindowCallback l() {
        return null;
    }

    public boolean n() {
        return false;
    }

    public ActionModeHandle a(ActionModeCallbackWrapper callback) {
        return null;
    }

    public boolean a(int keyCode, KeyEvent event) {
        return false;
    }

    public static PanelFeatureState a(ActionBarActivityDelegateBase delegate, Menu menu) {
        return null;
    }

    public static void a(ActionBarActivityDelegateBase delegate, int featureId, PanelFeatureState state, Menu menu) {
    }

    public static void a(ActionBarActivityDelegateBase delegate, PanelFeatureState state, boolean doCallback) {
    }

    public static class PanelFeatureState {
        public int a;
    }
}
