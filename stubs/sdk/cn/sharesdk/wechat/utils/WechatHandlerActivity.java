// Stand-in for ShareSDK's WechatHandlerActivity: the screen WeChat's requests are handed to; the
// handlers do nothing unless overridden.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
