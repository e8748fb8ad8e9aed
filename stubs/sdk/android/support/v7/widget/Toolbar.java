// Stand-in for appcompat-v7's Toolbar and Toolbar.LayoutParams: only the members the app's code calls; nothing runs it.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Here generateDefaultLayoutParams gives null, unlike appcompat's Toolbar, which returns
 * wrap-content LayoutParams.
 */
public abstract class Toolbar extends ViewGroup {
    public View mExpandedActionView;
    public View mCollapseButtonView;
    public int mButtonGravity;

    public Toolbar(Context context) {
        super(context);
    }

    public void setChildVisibilityForExpandedActionView(boolean expand) {
    }

    public void ensureCollapseButtonView() {
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return null;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int gravity;
        public int mViewType;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
