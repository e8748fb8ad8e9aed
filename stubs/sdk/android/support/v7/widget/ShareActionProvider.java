// Stand-in for appcompat-v7's ShareActionProvider: only the members the app's code calls; nothing runs it.
package android.support.v7.widget;

import android.content.Context;

public class ShareActionProvider {
    public Context mContext;
    public String mShareHistoryFileName;
}
