// Stand-in for appcompat-v7's NativeActionModeAwareLayout: only the members the app's code calls; nothing runs it.
package android.support.v7.internal.widget;

import android.content.Context;
import android.widget.FrameLayout;
import unnamed.ActionModeChildListener;

public class NativeActionModeAwareLayout extends FrameLayout {
    public NativeActionModeAwareLayout(Context context) {
        super(context);
    }

    public void setActionModeForChildListener(ActionModeChildListener listener) {
    }
}
