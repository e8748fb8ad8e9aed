// Stand-in for ShareSDK's PlatformActionListener: hears how a platform's sign-in ended.
package cn.sharesdk.framework;

public interface PlatformActionListener {

    void onComplete(String userId);

    void onError(Throwable error);
}
