// Stand-in for appcompat-v7's Toolbar.LayoutParams (top-level, as the app's import names it): only the members the app's code calls; nothing runs it.
package android.support.v7.widget;

import android.view.ViewGroup;

public class Toolbar$LayoutParams extends ViewGroup.LayoutParams {
    public int a;
    public int b;

    public Toolbar$LayoutParams(int width, int height) {
        super(width, height);
    }
}
