// Stand-in for the WeChat SDK's WXMediaMessage: a message and the media object it carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public Object mediaObject;
}
