// Stand-in for ShareSDK's Wechat platform: its name, which picks the platform to share to, and the
// WeChat sign-in, which completes with the account put into `account` (the WeChat user signed in on
// this device) and reports an error when there is none.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.PlatformActionListener;

public class Wechat {

    public static final String NAME = "Wechat";

    /** The user id of the WeChat account signed in on this device; null when none is. */
    public static String account;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        if (account == null) {
            listener.onError(new IllegalStateException("no WeChat account signed in"));
        } else {
            listener.onComplete(account);
        }
    }
}
