/*
 * Drives the app's entry screens against BackendServer: the splash hand-off to login, the get-code
 * countdown, phone login and its remembered session, WeChat sign-in, and WXEntryActivity's result
 * toasts. Screens are built with Robolectric, clicked through their views, and each move to
 * another screen is checked by taking the application's next started-activity intent with
 * awaitStarted, which TabsTest also imports. Login state is read through the static
 * SkiddingHttpImp.uid and the cookies in PreferencesCookieStore, so tests clear uid before
 * checking that a login sets it again.
 */
package com.zalriro.skidding.ui;

import static com.zalriro.skidding.ui.ProfileTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.lidroid.xutils.util.PreferencesCookieStore;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalriro.skidding.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AppContext;
import unnamed.SkiddingHttpImp;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * Runs before each test so the login and WeChat calls exercised below have a server to answer
     * them.
     */
    @Before
    public void setUp() {
        BackendServer.start();
    }

    /**
     * Returns the next activity intent the application recorded and fails unless it targets type.
     * The one-element array lets the lambda given to await keep the intent it took, because a
     * lambda can only capture effectively final locals. getNextStartedActivity removes the intent
     * from the shadow's queue, so later checks see only newer intents.
     */
    static Intent awaitStarted(Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Compares class names rather than Class objects, since the intent carries only a
        // component name.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Opens a fresh LoginActivity, fills phone and code, and taps login. It asserts the loading
     * popup is already up, so the caller can then wait for it to close or for the next screen.
     */
    private static LoginActivity login(String phone, String code) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_code)).setText(code);
        login.findViewById(R.id.login_button).performClick();
        assertTrue(LoginActivity.getLoadingPopup(login).isShowing());
        return login;
    }

    @Test
    public void splashOpensLoginWhichStaysWithoutSavedLogin() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advancing the main looper clock 2000 ms is what lets the splash finish, so the splash's
        // delay must fit in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        Intent next = awaitStarted(LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // A real sleep and then idling give any background work started by the screen's creation
        // time to post back. With no saved login, nothing may be started and the screen must stay
        // open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void getCodeCountsDownFrom60AndComesBack() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        TextView button = login.findViewById(R.id.login_get_code);
        button.performClick();
        assertEquals("60 s", button.getText().toString());
        assertFalse(button.isEnabled());
        // the timer's first tick comes after a second: let it be the last one
        LoginActivity.setCountdown(login, 1);
        // Once the button enables again, its label must be restored and the counter reset to 60
        // for the next tap.
        await(() -> button.isEnabled());
        assertEquals(login.getString(R.string.get_code), button.getText().toString());
        assertEquals(60, LoginActivity.getCountdown(login));
        // TimerTask.cancel returns false for a task that has already been cancelled or has no runs
        // left. This proves the countdown task ended itself rather than staying scheduled.
        assertFalse(LoginActivity.getCountdownTask(login).cancel());
    }

    @Test
    public void phoneLoginOpensMainAndIsKeptForTheNextStart() throws Exception {
        // An empty code is refused. The popup must close without leaving the screen or starting
        // another.
        LoginActivity refused = login("13900000001", "");
        await(() -> !LoginActivity.getLoadingPopup(refused).isShowing());
        assertFalse(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // The same phone with a code succeeds. The single stored cookie is what the next start
        // relies on.
        LoginActivity login = login("13900000001", "1234");
        awaitStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(LoginActivity.getLoadingPopup(login).isShowing());
        assertNotNull(SkiddingHttpImp.uid);
        assertEquals(1, new PreferencesCookieStore(AppContext.getContext()).getCookies().size());

        // Clearing uid leaves only the saved cookie. The bare LoginActivity below therefore
        // reaches MainActivity, with uid set again, only by using that saved login.
        SkiddingHttpImp.uid = null;
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        awaitStarted(MainActivity.class);
        assertTrue(again.isFinishing());
        assertNotNull(SkiddingHttpImp.uid);
    }

    @Test
    public void wechatSignInLogsInThroughItsEndpoint() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // With Wechat.account null, the click must end in the auth-failure toast and start
        // nothing.
        Wechat.account = null;
        login.findViewById(R.id.login_wechat).performClick();
        assertEquals(login.getString(R.string.wechat_auth_fail), ShadowToast.getTextOfLatestToast());

        // A set account takes the sign-in through to MainActivity. uid is cleared first, so
        // finding it set proves this sign-in set it. The toast compared is the exact literal the
        // test expects.
        Wechat.account = "wx-openid-1";
        SkiddingHttpImp.uid = null;
        login.findViewById(R.id.login_wechat).performClick();
        awaitStarted(MainActivity.class);
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast());
        // The sign-in leaves a cookie named uid first in the store.
        assertEquals("uid", new PreferencesCookieStore(AppContext.getContext()).getCookies().get(0).getName());
        assertNotNull(SkiddingHttpImp.uid);
        // Resets the static account so it does not carry into later tests.
        Wechat.account = null;
    }

    @Test
    public void wechatResultsAreToasted() {
        ActivityController<com.zalriro.skidding.ui.wxapi.WXEntryActivity> entry =
                Robolectric.buildActivity(com.zalriro.skidding.ui.wxapi.WXEntryActivity.class).setup();
        // codes[i] is paired with texts[i]; each errCode must produce the toast of the string at
        // the same index.
        int[] codes = {0, -2, -4, -5};
        int[] texts = {R.string.errcode_success, R.string.errcode_cancel, R.string.errcode_deny, R.string.errcode_unknown};
        for (int i = 0; i < codes.length; i++) {
            BaseResp response = new BaseResp();
            response.errCode = codes[i];
            // newIntent hands each response to the same already-created activity, so results must
            // be handled on new intents and not only at creation.
            entry.newIntent(new Intent().putExtra(IWXAPI.EXTRA, response));
            assertEquals(entry.get().getString(texts[i]), ShadowToast.getTextOfLatestToast());
        }
        // Reads windowIsTranslucent from the activity's theme; the default of false applies if the
        // attribute is absent.
        TypedArray theme = entry.get().getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        assertTrue(theme.getBoolean(0, false)); // the app shows beneath the toast
    }
}
