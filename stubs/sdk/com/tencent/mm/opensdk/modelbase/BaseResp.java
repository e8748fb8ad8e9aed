// Stand-in for the WeChat SDK's BaseResp: WeChat's answer, with its result code and the codes'
// names (ErrCode).
package com.tencent.mm.opensdk.modelbase;

import java.io.Serializable;

public class BaseResp implements Serializable {

    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
