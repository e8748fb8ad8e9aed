// Stand-in for the WeChat SDK's BaseReq (renamed WxRequest): a request from WeChat.
package unnamed;

import java.io.Serializable;

public class WxRequest implements Serializable {
}
