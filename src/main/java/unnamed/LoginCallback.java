/*
 * Handles the login response for SkiddingHttpImp. When the body contains "ret":"0", it keeps the
 * HTTP client's cookie store on the owner and copies every cookie into a fresh preference-backed
 * store. It takes uid from the cookie of that name, saves errDesc as the token, and reports 1. Any
 * other body reports 0, and a failed request reports the exception text as -1, all through the
 * owner's sendResult with the same handler.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求的回调
 * 
 */
class LoginCallback extends RequestCallBack<String>{
	private final Handler handler; 
	final SkiddingHttpImp owner;
	
	LoginCallback(SkiddingHttpImp owner, Handler handler){
		super();
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.owner.sendResult(handler, error.toString(), -1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		Logger.log("SkiddingHttpImp", "login------result length="+result.length());
		
		// This is a plain substring test. It only matches the exact text "ret":"0", so a numeric 0
		// or added spaces would fall through to 0.
		if(result.contains("\"ret\":\"0\"")){// 登录成功，保存cookie
			DefaultHttpClient defaultHttpClient = (DefaultHttpClient) this.owner.httpUtils.getHttpClient();
			
			this.owner.cookieStore = defaultHttpClient.getCookieStore();
			
			Logger.log("SkiddingHttpImp", "login------cookieStore saved");
			
			List<Cookie> cookies = defaultHttpClient.getCookieStore().getCookies();
			PreferencesCookieStore preferencesCookieStore = new PreferencesCookieStore(
					AppContext.getContext());
			// Cleared first so cookies from an earlier login are not kept beside the new ones.
			preferencesCookieStore.clear(); // 清空cookie
			for (Cookie cookie : cookies) {// 从服务器返回的cookies中遍历存储的所有的cookies
				preferencesCookieStore.addCookie(cookie); // 添加到cookie中
				if (cookie.getName().contentEquals("uid")) {
					this.owner.uid = cookie.getValue();// 获取cookie中保存的uid
				}
			}
			// A JSON error here only skips saving the token. Success is still reported below.
			try {
				JSONObject jsonObject = new JSONObject(result);
				jsonObject.getString("ret");
				// The token comes from errDesc and is stored both on the owner and under
				// KEY_TOKEN.
				this.owner.token = jsonObject.getString("errDesc");
				PreferenceUtil.putString(AppContext.getContext(), PreferenceUtil.KEY_TOKEN, this.owner.token);
				Logger.log("SkiddingHttpImp", "token saved");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.owner.sendResult(handler, result, 1);
			return;
		}
		
		this.owner.sendResult(handler, result, 0);
	}

}
