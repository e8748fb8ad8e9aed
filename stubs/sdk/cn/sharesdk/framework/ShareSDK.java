// Stand-in for ShareSDK's entry point: initSDK only notes that the share SDK was set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static boolean initialized;

    public static void initSDK(Context context) {
        initialized = true;
    }
}
