/*
 * Implements the app's server calls over one shared static xUtils HttpUtils. Each method builds
 * POST parameters, attaches the shared cookie store and sends to an endpoint with a callback that
 * later reports through sendResult. Session state (cookie store, uid, token) is static and is
 * filled by loadSavedLogin or refreshLogin from cookies saved in preferences. One of those must
 * therefore run before the cookie-backed requests. In the callbacks shown, results reach callers
 * as Handler messages whose what is 1 for success, 0 for a server-reported failure and -1 for a
 * connection failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.beans.SkiddingBean;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class SkiddingHttpImp implements SkiddingHttp {
    /**
     * A single client shared by all instances and requests, so config calls such as
     * configCookieStore and configSoTimeout apply to every later request as well.
     */
    public static HttpUtils httpUtils = new HttpUtils();
    /**
     * Set to the client's own cookie store in loadSavedLogin and refreshLogin, and null until one
     * of them runs. Every request method except login passes whatever it holds to
     * configCookieStore.
     */
    public static CookieStore cookieStore;
    /**
     * Taken from the value of the saved cookie named "uid".
     */
    public static String uid;
    /**
     * Read from preferences in loadSavedLogin, defaulting to an empty string.
     */
    public static String token;
    public static String sdcardRoot = "/storage/emulated/0/";
    public static String zalriroDir = sdcardRoot + "zalriro/" + uid;
    public static String storageRoot = sdcardRoot;

    /**
     * Posts the result and code onto the handler's queue, so the receiver runs on the handler's
     * thread. A null handler means the result is dropped without error.
     */
    final void sendResult(final Handler handler, Object result, int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = result;
            msg.what = what;
            handler.sendMessage(msg);
        }
    }

    /**
     * Copies cookies persisted by PreferencesCookieStore into the live client's store, picks up
     * uid and the saved token, then sends what 1 with a null obj. When no cookies are saved
     * nothing is sent, so callers only ever hear of success from here.
     */
    final void loadSavedLogin(final Handler handler) {
        PreferencesCookieStore cs = new PreferencesCookieStore(AppContext.getContext());
        List<Cookie> cookies = cs.getCookies();

        // Using the client's own store means cookies added here go out with its requests. The cast
        // requires HttpUtils to be backed by a DefaultHttpClient.
        cookieStore = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
        // 读取保存的信息
        if (cookies.size() != 0) {
            for (Cookie cookie : cookies) {
                cookieStore.addCookie(cookie);
                // If several cookies are named uid, the value from the last one in the list wins.
                if (cookie.getName().contentEquals("uid")) {
                    uid = cookie.getValue();
                }
            }

            token = PreferenceUtil.getString(AppContext.getContext(), PreferenceUtil.KEY_TOKEN, "");

            sendResult(handler, null, 1);
        }
    }

    @Override
    public void refreshLogin(final Handler handler) {
        // Compares the saved login day of month with today's. A missing key defaults to today, so
        // a first run takes the loadSavedLogin branch. Only the day number is compared: a saved 12
        // and a today of 12 count as the same day whatever the month.
        if (PreferenceUtil.getInt(AppContext.getContext(), PreferenceUtil.KEY_LOGIN_DATE, new Date().getDate()) != new Date().getDate()) {
            PreferencesCookieStore cs = new PreferencesCookieStore(AppContext.getContext());
            List<Cookie> cookies = cs.getCookies();

            cookieStore = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
            // 读取保存的信息
            if (cookies.size() != 0) {
                for (Cookie cookie : cookies) {
                    cookieStore.addCookie(cookie);
                    if (cookie.getName().contentEquals("uid")) {
                        uid = cookie.getValue();
                    }
                }
                // Configuring the store before sending makes the refresh request carry the
                // restored session cookies. CheckCookieCallback then records the date and calls
                // loadSavedLogin.
                httpUtils.configCookieStore(cookieStore);
                httpUtils.send(HttpMethod.POST,
                        "http://appserv.example/LoginController/refreshLogin",
                        new CheckCookieCallback(this, handler));
            }
        } else {
            loadSavedLogin(handler);
        }
    }

    @Override
    public void uploadSkidding(SkiddingBean skidding, Handler handler) {
        // The whole bean is serialized by Gson into a single "data" form field.
        Gson gson = new Gson();
        RequestParams params = new RequestParams();
        params.addBodyParameter("data", gson.toJson(skidding));
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(
                HttpMethod.POST,
                "http://appserv.example/SkatSportController/addRushStreet",
                params,
                new UploadSkiddingCallback(this,
                        handler));

    }

    @Override
    public void uploadFile(File file, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userfile", file);
        httpUtils.configCookieStore(cookieStore);
        // Sets a 30-second socket timeout for the file upload. Because it is set on the shared
        // client, it also applies to requests sent afterwards.
        httpUtils.configSoTimeout(30 * 1000);
        httpUtils.send(
                HttpMethod.POST,
                "http://appserv.example/MemberController/do_upload",
                params, new UploadFileCallback(this, handler));
    }

    @Override
    public void fetchSportHistory(String userId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user", userId);
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/SkatSportController/getSportHistory", params,
                new ErrDescCallback(this, handler));
    }

    @Override
    public void login(String phone, String code, final Handler handler) {
        Logger.log("SkiddingHttpImp", "login------SMSLogin");
        RequestParams params = new RequestParams();
        // The zone, oemType, systemVersion and sdkVersion values are fixed, and inviteCode is sent
        // empty.
        params.addBodyParameter("zone", "86");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("oemType", "S0");
        params.addBodyParameter("systemVersion", "Android");
        params.addBodyParameter("inviteCode", "");
        params.addBodyParameter("sdkVersion", "1");

        // Unlike the other calls, login skips configCookieStore and is sent over https.
        httpUtils.send(HttpMethod.POST,
                "https://appserv.example/LoginController/phoneVerify",
                params, new LoginCallback(this, handler));
    }

    @Override
    public void updateUserProfile(String userName, String headIcon,
                                  String sex, String birthday, String height, String weight,
                                  String signature, String address, String hand, String brand,
                                  String sportAge, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", userName);
        params.addBodyParameter("icon", headIcon);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("birthday", birthday);
        params.addBodyParameter("height", height);
        params.addBodyParameter("weight", weight);
        params.addBodyParameter("signature", signature);
        params.addBodyParameter("address", address);
        // This method always sends phone and email as empty strings.
        params.addBodyParameter("phone", "");
        params.addBodyParameter("email", "");
        params.addBodyParameter("hand", hand);
        params.addBodyParameter("brand", brand);
        params.addBodyParameter("sportAge", sportAge);

        httpUtils.configCookieStore(cookieStore);

        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/MemberController/SaveUserNew",
                params, new SaveUserInfoCallback(this, handler));
    }

    @Override
    public void fetchStatistics(Handler handler) {
        // Sends no body parameters, only the configured cookies.
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/SkatSportController/getStatistics",
                new EmptyCheckCallback(this, handler));
    }

    @Override
    public void fetchSkiddingDetailById(String skiddingId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ID", skiddingId);

        // 使用保存的 CookieStore对象
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/SkatSportController/getRushDetailByRushStreetID",
                params, new SkiddingDetailCallback(this, handler));
    }

    @Override
    public void fetchRanking(Handler handler) {
        // Sends no body parameters, only the configured cookies.
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(
                HttpMethod.POST,
                "http://appserv.example/SkatSportController/getRanking",
                new SimpleResultCallback(this, handler));
    }

    @Override
    public void addFeedback(String remark, Handler handler) {
        RequestParams params = new RequestParams();
        // The feedback type is fixed to "1".
        params.addBodyParameter("type", "1");
        params.addBodyParameter("remark", remark);

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/FeedbackController/addRemark", params,
                new AddFeedbackCallback(this, handler));
    }

    @Override
    public void fetchNews(Handler handler) {
        RequestParams params = new RequestParams();
        // The news type is fixed to "3".
        params.addBodyParameter("type", "3");

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/NewsController/getNewsListByType", params,
                new SimpleRetCallback(this, handler));

    }

    @Override
    public void fetchUserProfile(Handler handler) {
        // Sends no body parameters, only the configured cookies.
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/MemberController/getUserInfoOfNew",
                new GetUserInfoCallback(this, handler));
    }

    @Override
    public void fetchLastVersion(Handler handler) {
        RequestParams params = new RequestParams();
        // Uses the same fixed oemType "S0" that login sends.
        params.addBodyParameter("oemType", "S0");

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/VersionController/getLastVersion", params,
                new GetLastVersionCallback(this, handler));
    }
}
