// Stand-in for the WeChat SDK's BaseResp: WeChat's answer, with its result code.
package com.tencent.mm.opensdk.modelbase;

import java.io.Serializable;

public class BaseResp implements Serializable {

    public int errCode;
}
