// Stand-in for appcompat-v7's Toolbar: only the members the app's code calls; nothing runs it.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class Toolbar extends ViewGroup {
    public View a;

    public Toolbar(Context context) {
        super(context);
    }

    public static void a(Toolbar toolbar, boolean collapsible) {
    }

    public static void b(Toolbar toolbar) {
    }

    public static View c(Toolbar toolbar) {
        return null;
    }

    public static int d(Toolbar toolbar) {
        return 0;
    }

    public Toolbar$LayoutParams i() {
        return null;
    }
}
