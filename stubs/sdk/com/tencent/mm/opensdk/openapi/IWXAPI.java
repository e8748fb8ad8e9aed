// Stand-in for the WeChat SDK's IWXAPI: no WeChat app behind it; handleIntent hands the request or
// response an intent carries (extra EXTRA) to the event handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class IWXAPI {

    public static final String EXTRA = "wx_message";

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Object message = intent.getSerializableExtra(EXTRA);
        if (message instanceof BaseResp) {
            handler.onResp((BaseResp) message);
        } else if (message instanceof BaseReq) {
            handler.onReq((BaseReq) message);
        } else {
            return false;
        }
        return true;
    }
}
