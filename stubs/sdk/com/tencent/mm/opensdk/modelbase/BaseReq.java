// Stand-in for the WeChat SDK's BaseReq: a request from WeChat.
package com.tencent.mm.opensdk.modelbase;

import java.io.Serializable;

public class BaseReq implements Serializable {
}
