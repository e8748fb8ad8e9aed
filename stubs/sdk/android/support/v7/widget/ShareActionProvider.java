// Stand-in for appcompat-v7's ShareActionProvider: only the members the app's code calls; nothing runs it.
package android.support.v7.widget;

import android.content.Context;

public class ShareActionProvider {
    public static Context a(ShareActionProvider provider) {
        return null;
    }

    public static String b(ShareActionProvider provider) {
        return null;
    }
}
