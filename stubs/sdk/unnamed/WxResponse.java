// Stand-in for the WeChat SDK's BaseResp (renamed WxResponse): WeChat's answer, with its result code.
package unnamed;

import java.io.Serializable;

public class WxResponse implements Serializable {

    public int errCode;
}
