/*
 * Login screen. On open it tries refreshLogin, and LoginOpenMainHandler receives the answer. The
 * code button starts a countdown that LoginCountdownTask and LoginCountdownHandler drive through
 * the static accessors. The login button shows a loading popup and sends the trimmed phone and
 * code to login. The WeChat button authorises through the WeChat platform, and this class's
 * onComplete and onError receive the outcome.
 */
package com.zalriro.skidding.ui;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalriro.skidding.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppContext;
import unnamed.LoginCountdownHandler;
import unnamed.LoginCountdownTask;
import unnamed.LoginOpenMainHandler;
import unnamed.LoginResultHandler;
import unnamed.LoginTouchListener;
import unnamed.SkiddingHttpImp;
import unnamed.WechatLoginCallback;

/**
 * Sign-in by phone number and SMS code, or by WeChat; a saved login goes straight to the main screen.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    @ViewInject(R.id.login_layout)
    private View rootView;
    @ViewInject(R.id.login_phone)
    private EditText phoneEdit;
    @ViewInject(R.id.login_code)
    private EditText codeEdit;
    @ViewInject(R.id.login_get_code)
    private TextView codeButton;
    @ViewInject(R.id.login_button)
    private TextView loginButton;
    @ViewInject(R.id.login_wechat)
    private TextView wechatButton;

    /**
     * Public so the countdown task and the handlers can post to this activity.
     */
    public Handler handler = new LoginCountdownHandler(this);

    /**
     * Seconds left on the code button. It starts at 60 and is read and written through
     * getCountdown and setCountdown.
     */
    private int countdown = 60;
    /**
     * Kept so outside code can reach it through getCountdownTask.
     */
    private TimerTask countdownTask;
    private PopupWindow loadingPopup;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        ViewUtils.inject(this);
        rootView.setOnTouchListener(new LoginTouchListener(this));
        codeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);

        // Runs on every open, before the user enters anything.
        new SkiddingHttpImp().refreshLogin(new LoginOpenMainHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_get_code:
                // Disabled for the countdown, so a repeat tap cannot start a second timer.
                codeButton.setEnabled(false);
                codeButton.setText(countdown + " s");
                countdownTask = new LoginCountdownTask(this);
                // A daemon timer, first run after 1 s and then every 1 s. The task runs on the
                // timer's thread, not the UI thread.
                new Timer(true).schedule(countdownTask, 1000, 1000);
                break;
            case R.id.login_button:
                View popupView = AppContext.inflate(R.layout.popupwindow_login);
                ((TextView) popupView.findViewById(R.id.tv_tips)).setText(R.string.login_loading);
                // Full-screen and not focusable. It is kept in loadingPopup so outside code can
                // reach it through getLoadingPopup.
                loadingPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                loadingPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                // Spaces at either end of the phone and code are trimmed before sending.
                new SkiddingHttpImp().login(phoneEdit.getText().toString().trim(),
                        codeEdit.getText().toString().trim(), new LoginResultHandler(this));
                break;
            case R.id.login_wechat:
                Wechat wechat = new Wechat();
                wechat.setPlatformActionListener(this);
                // The result comes back through onComplete or onError, since this activity is the
                // listener.
                wechat.authorize();
                break;
        }
    }

    /** WeChat signed in: its user id logs in at the server. */
    @Override
    public void onComplete(String userId) {
        // Posts the user id as "openid". WechatLoginCallback is given this HttpUtils together with
        // the activity.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("openid", userId);
        httpUtils.send(HttpMethod.POST, "https://appserv.example/LoginController/wechatLogin", params,
                new WechatLoginCallback(this, httpUtils));
    }

    @Override
    public void onError(Throwable error) {
        // A failed authorisation only shows a toast and leaves the screen as it is.
        Toast.makeText(this, R.string.wechat_auth_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static accessors through which the countdown and result handlers reach this activity's
     * state.
     */
    public static int getCountdown(LoginActivity a) {
        return a.countdown;
    }

    public static void setCountdown(LoginActivity a, int countdown) {
        a.countdown = countdown;
    }

    public static TextView getCodeButtonOf(LoginActivity a) {
        return a.codeButton;
    }

    public static TimerTask getCountdownTask(LoginActivity a) {
        return a.countdownTask;
    }

    public static PopupWindow getLoadingPopup(LoginActivity a) {
        return a.loadingPopup;
    }
}
