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
    public static HttpUtils httpUtils = new HttpUtils();
    public static CookieStore cookieStore;
    public static String uid;
    public static String savedAccount;
    public static String sdcardRoot = "/storage/emulated/0/";
    public static String zalriroDir = sdcardRoot + "zalriro/" + uid;
    public static String storageRoot = sdcardRoot;

    final void sendResult(final Handler handler, Object result, int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = result;
            msg.what = what;
            handler.sendMessage(msg);
        }
    }

    final void loadSavedLogin(final Handler handler) {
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

            savedAccount = PreferenceUtil.getString(AppContext.getContext(), PreferenceUtil.KEY_SAVED_ACCOUNT, "");

            sendResult(handler, null, 1);
        }
    }

    @Override
    public void fetchDefaultData(final Handler handler) {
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
    public void uploadSkidding(SkiddingBean sportHistory, Handler handler) {
        Gson gson = new Gson();
        RequestParams params = new RequestParams();
        params.addBodyParameter("data", gson.toJson(sportHistory));
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(
                HttpMethod.POST,
                "http://appserv.example/SkatSportController/addRushStreet",
                params,
                new SkiddingDateCallback(this,
                        handler));

    }

    @Override
    public void uploadFile(File file, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userfile", file);
        httpUtils.configCookieStore(cookieStore);
        httpUtils.configSoTimeout(30 * 1000);
        httpUtils.send(
                HttpMethod.POST,
                "http://appserv.example/MemberController/do_upload",
                params, new UploadFileCallback(this, handler));
    }

    @Override
    public void fetchSkiddingDetail(String id, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user", id);
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/SkatSportController/getSportHistory", params,
                new ErrDescCallback(this, handler));
    }

    @Override
    public void login(String username, String vfcode, final Handler handler) {
        Logger.log("SkiddingHttpImp", "login------SMSLogin");
        RequestParams params = new RequestParams();
        params.addBodyParameter("zone", "86");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("code", vfcode);
        params.addBodyParameter("oemType", "S0");
        params.addBodyParameter("systemVersion", "Android");
        params.addBodyParameter("inviteCode", "");
        params.addBodyParameter("sdkVersion", "1");

        httpUtils.send(HttpMethod.POST,
                "https://appserv.example/LoginController/phoneVerify",
                params, new LoginCallback(this, handler));
    }

    @Override
    public void updateUserProfile(String userName, String headIcon,
                                  String sex, String birthday, String height, String weight,
                                  String signature, String location, String hand, String ski,
                                  String years, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", userName);
        params.addBodyParameter("icon", headIcon);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("birthday", birthday);
        params.addBodyParameter("height", height);
        params.addBodyParameter("weight", weight);
        params.addBodyParameter("signature", signature);
        params.addBodyParameter("address", location);
        params.addBodyParameter("phone", "");
        params.addBodyParameter("email", "");
        params.addBodyParameter("hand", hand);
        params.addBodyParameter("brand", ski);
        params.addBodyParameter("sportAge", years);

        httpUtils.configCookieStore(cookieStore);

        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/MemberController/SaveUserNew",
                params, new SaveUserInfoCallback(this, handler));
    }

    @Override
    public void fetchRankings(Handler handler) {
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/SkatSportController/getStatistics",
                new EmptyCheckCallback(this, handler));
    }

    @Override
    public void fetchSkiddingList(String user, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ID", user);

        // 使用保存的 CookieStore对象
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/SkatSportController/getRushDetailByRushStreetID",
                params, new SkiddingDetailCallback(this, handler));
    }

    @Override
    public void fetchUserInfo(Handler handler) {
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(
                HttpMethod.POST,
                "http://appserv.example/SkatSportController/getRanking",
                new SimpleResultCallback(this, handler));
    }

    @Override
    public void fetchCourse(String feedbackNotice, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "1");
        params.addBodyParameter("remark", feedbackNotice);

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/FeedbackController/addRemark", params,
                new AddFeedbackCallback(this, handler));
    }

    @Override
    public void logout(Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "3");

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/NewsController/getNewsListByType", params,
                new SimpleRetCallback(this, handler));

    }

    @Override
    public void checkUpdate(Handler handler) {
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/MemberController/getUserInfoOfNew",
                new GetUserInfoCallback(this, handler));
    }

    @Override
    public void syncData(Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("oemType", "S0");

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpMethod.POST,
                "http://appserv.example/VersionController/getLastVersion", params,
                new GetLastVersionCallback(this, handler));
    }
}
