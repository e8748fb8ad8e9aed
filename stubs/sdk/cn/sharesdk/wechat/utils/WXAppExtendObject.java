// Stand-in for the WeChat SDK's WXAppExtendObject: app media carrying the app's extra info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
