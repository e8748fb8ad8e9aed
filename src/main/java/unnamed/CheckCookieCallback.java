/*
 * Handles the login-refresh response. On a success body it stores today's day of month as the
 * login date and then restores the saved session through loadSavedLogin. A transport failure goes
 * straight to loadSavedLogin, so in both of these cases the handler receives what 1 if cookies
 * were saved.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Date;

class CheckCookieCallback extends RequestCallBack<String> {
    final SkiddingHttpImp manager;
    private final Handler handler;

    CheckCookieCallback(SkiddingHttpImp manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        manager.loadSavedLogin(handler);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Logger.log("SkiddingHttpImp", "checkCookie------result=" + result);
        // 成功
        if (result.contains("\"ret\":\"0\"")) {
            // Date.getDate gives the day of month (1 to 31). refreshLogin compares this value with
            // today's to skip the request for the rest of the day.
            PreferenceUtil.putInt(AppContext.getContext(),
                    PreferenceUtil.KEY_LOGIN_DATE, new Date().getDate());
            manager.loadSavedLogin(handler);
        }
    }

}
