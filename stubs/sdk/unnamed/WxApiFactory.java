// Stand-in for the WeChat SDK's WXAPIFactory (renamed WxApiFactory): makes the WxApi stand-in.
package unnamed;

import android.content.Context;

public class WxApiFactory {

    public static WxApi createWxApi(Context context, String appId, boolean checkSignature) {
        return new WxApi();
    }
}
