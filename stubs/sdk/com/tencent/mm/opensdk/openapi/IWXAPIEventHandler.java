// Stand-in for the WeChat SDK's IWXAPIEventHandler: hears WeChat's requests and responses.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq request);

    void onResp(BaseResp response);
}
