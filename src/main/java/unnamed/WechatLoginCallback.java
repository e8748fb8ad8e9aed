/*
 * Handles the response of a login request made through xUtils HttpUtils. A body containing
 * "ret":"0" counts as success. On success, the Apache client's cookie store is shared with
 * SkiddingHttpImp and its cookies are copied into a fresh preferences-backed store. The uid
 * cookie's value is kept as the user id, the errDesc field is kept as the token, and MainActivity
 * is opened. Any other body, or a network failure, only shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.zalriro.skidding.ui.LoginActivity;
import com.zalriro.skidding.ui.MainActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class WechatLoginCallback extends RequestCallBack<String> {

	final LoginActivity activity;
	private final HttpUtils httpUtils;
	
	public WechatLoginCallback(LoginActivity activity, HttpUtils httpUtils) {
		this.activity = activity;
		this.httpUtils = httpUtils;
	}
	
	@Override
	public void onFailure(HttpException error, String message) {
		Toast.makeText(activity, "微信登录连接失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> resultInfo) {
			String result = resultInfo.result;
			Logger.log("LoginActivity", "sendPost---result=" + resultInfo.result);
			// This is a plain substring test on the raw body, so the match needs exactly "ret":"0"
			// with no spaces; a bare number such as "ret":0 would not match.
			if (result.contains("\"ret\":\"0\"")) {
				//拿到cookie
				DefaultHttpClient httpClient = (DefaultHttpClient) httpUtils.getHttpClient();
				SkiddingHttpImp.cookieStore = httpClient.getCookieStore();
				List<Cookie> cookies = httpClient.getCookieStore().getCookies();
				PreferencesCookieStore cookieStore = new PreferencesCookieStore(AppContext.getContext());
				// Clearing first means only the cookies from this login stay saved.
				cookieStore.clear();
				for (Cookie cookie : cookies) {
					cookieStore.addCookie(cookie);
					// If several cookies are named uid, the last one in the list wins.
					if (cookie.getName().contentEquals("uid")) {
						SkiddingHttpImp.uid = cookie.getValue();
					}
				}
				try {
					JSONObject json = new JSONObject(result);
					json.getString("ret");
					// errDesc is saved as the token. A parse error only prints, and login still
					// goes ahead.
					SkiddingHttpImp.token = json.getString("errDesc");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Toast.makeText(activity, "微信登录成功", Toast.LENGTH_SHORT).show();
				Intent mainIntent = new Intent(activity, MainActivity.class);
				activity.startActivity(mainIntent);
				activity.finish();
			} else {
				Toast.makeText(activity, "微信登录失败", Toast.LENGTH_SHORT).show();
			}
	}
}
