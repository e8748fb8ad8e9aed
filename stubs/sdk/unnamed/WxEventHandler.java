// Stand-in for the WeChat SDK's IWXAPIEventHandler (renamed WxEventHandler): hears WeChat's requests
// and responses.
package unnamed;

public interface WxEventHandler {

    void onReq(WxRequest request);

    void onResp(WxResponse response);
}
