// Stand-in for the WeChat SDK's IWXAPI (renamed WxApi): no WeChat app behind it; handleIntent hands
// the request or response an intent carries (extra EXTRA) to the event handler.
package unnamed;

import android.content.Intent;

public class WxApi {

    public static final String EXTRA = "wx_message";

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean handleIntent(Intent intent, WxEventHandler handler) {
        Object message = intent.getSerializableExtra(EXTRA);
        if (message instanceof WxResponse) {
            handler.onResp((WxResponse) message);
        } else if (message instanceof WxRequest) {
            handler.onReq((WxRequest) message);
        } else {
            return false;
        }
        return true;
    }
}
