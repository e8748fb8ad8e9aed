/*
 * Checks MainActivity's tabs and the settings screen, each test as a new rider. setUp logs a
 * freshly numbered phone in through ProfileTestSupport, uploads two rides for today, and builds
 * MainActivity. Tests then switch tabs with show, read view texts with text, and compare them with
 * totals derived from those two rides. Moves to other screens are checked with
 * ShellTest.awaitStarted. The controller is kept so tests can pause and resume the screen and
 * tearDown can end its lifecycle.
 */
package com.zalriro.skidding.ui;

import static com.zalriro.skidding.ui.ProfileTestSupport.await;
import static com.zalriro.skidding.ui.ProfileTestSupport.handler;
import static com.zalriro.skidding.ui.ProfileTestSupport.login;
import static com.zalriro.skidding.ui.ProfileTestSupport.reply;
import static com.zalriro.skidding.ui.ShellTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.lidroid.xutils.util.PreferencesCookieStore;
import com.zalriro.skidding.R;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.SkiddingBean;
import com.zalriro.skidding.beans.StatisticBean;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import unnamed.BleDeviceManager;
import unnamed.DeviceConnection;
import unnamed.SkiddingHttpImp;

/** The main screen's tabs and the settings, for a fresh user with two rides today (3 km, less than SkiddingHttpTest's leader). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTest {

    /**
     * The last eight digits of nanoTime make a different phone each time. Each test therefore gets
     * a rider whose only rides are the two uploaded in setUp.
     */
    private final String phone = "137" + System.nanoTime() % 100000000;
    /**
     * Kept so tests can drive pause and resume and tearDown can destroy the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Builds an uploadable ride where only start time, distance and duration vary. Speed, steps,
     * caroline and falls are fixed. For the two rides in setUp this gives 2.0 + 1.0 = 3.00 km, 900
     * + 600 = 1500 s = 00:25:00, 500 + 500 = 1000 steps, and 1 + 1 = 2 falls.
     */
    private static SkiddingBean ride(long start, String km, String duration) {
        SkiddingBean b = new SkiddingBean();
        b.startTime = String.valueOf(start);
        b.kilometers = km;
        b.duration = duration;
        b.averageSpeed = "10.96";
        b.steps = "500";
        b.caroline = "40";
        b.fallDown = "1";
        return b;
    }

    @Before
    public void setUp() throws Exception {
        login(phone);
        SkiddingHttpImp http = new SkiddingHttpImp();
        // In seconds, not milliseconds. The two rides start one second apart, so they have
        // distinct start times.
        long now = System.currentTimeMillis() / 1000;
        http.uploadSkidding(ride(now - 1, "2.0", "900"), handler);
        http.uploadSkidding(ride(now, "1.0", "600"), handler);
        // One reply per upload, so both uploads have been answered before MainActivity is built
        // and loads its data.
        reply();
        reply();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy, so each test ends with the screen's
        // lifecycle closed.
        controller.pause().stop().destroy();
    }

    /**
     * Clicks a tab button and idles the main looper so the page change runs. It then requires the
     * pager's current page to equal the button's index among its siblings, which ties the order of
     * the tab row to the order of the pager's pages.
     */
    private void show(int tab) {
        View button = main.findViewById(tab);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(((ViewGroup) button.getParent()).indexOfChild(button), ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticShowsTheTotalsOfTheRidesAndSharesThem() throws Exception {
        // The statistic tab is showing without any show call. Waiting for the km text to be
        // non-empty means the totals have arrived.
        await(() -> text(R.id.text_statistic_km).length() > 0);
        assertEquals("3.00 km|00:25:00|2|1000", text(R.id.text_statistic_km) + "|"
                + text(R.id.text_statistic_duration) + "|" + text(R.id.text_statistic_falls) + "|"
                + text(R.id.text_statistic_steps));
        // userInfo arrives separately from the totals, so it is waited on by itself.
        await(() -> BaseApplication.getInstance().userInfo != null);
        assertEquals(phone, BaseApplication.getInstance().userInfo.errDesc.Phone);

        main.findViewById(R.id.text_statistic_share).performClick();
        // The StatisticBean goes to the share screen as a Serializable extra under this key and
        // carries the same 3.00 km.
        StatisticBean shared = (StatisticBean) awaitStarted(ShareStatisticActivity.class)
                .getSerializableExtra("com.zalriro.skidding.ser");
        assertEquals("3.00", shared.errDesc.Kilometers);
    }

    @Test
    public void newsListsTheNewsAndBannersAndOpensTheArticle() throws Exception {
        show(R.id.tab_news);
        ListView list = main.findViewById(R.id.list_news);
        // The adapter is only present once the news has been loaded, so it is waited on first.
        await(() -> list.getAdapter() != null);
        // Row 1 is the second news item. getView with a null convertView inflates a fresh row,
        // which does not need the list to be laid out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Test news two|2016-04-18", ((TextView) row.findViewById(R.id.news_title)).getText() + "|"
                + ((TextView) row.findViewById(R.id.news_time)).getText());
        ViewGroup banner = main.findViewById(R.id.banner_news);
        // The banner's first child is its pager, and that pager must hold two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // Clicking row 1 must open WebActivity with that item's article URL in the url extra.
        list.performItemClick(row, 1, 1);
        assertEquals("http://appserv.example/news/2.html", awaitStarted(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void sportShowsGpsCountsDownToTheWorkoutAndOpensTheDevice() throws Exception {
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched off, then the activity is paused and resumed so the screen reads the
        // provider state it shows.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        controller.pause().resume();
        show(R.id.tab_sport);
        assertEquals(main.getString(R.string.text_disconnect), text(R.id.tv_gpsconnect));
        main.findViewById(R.id.text_start).performClick();
        // With GPS off, start shows the GPS hint instead of counting down.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_gps_hint).getVisibility());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.findViewById(R.id.text_start).performClick();
        // With GPS on, start counts down from 3, one step per second of looper time. After three
        // seconds in all, the countdown is hidden and CommonModelActivity opens.
        assertEquals("3", text(R.id.text_countdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", text(R.id.text_countdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitStarted(CommonModelActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.text_countdown).getVisibility());

        BleDeviceManager device = BleDeviceManager.getInstance();
        // A null connection means no linked device. In that state, with the adapter enabled, the
        // Bluetooth button opens the scan popup, which must contain the scan list.
        device.connection = null;
        shadowOf(device.adapter).setEnabled(true);
        main.findViewById(R.id.img_bluetooth).performClick();
        PopupWindow scan = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(scan.getContentView().findViewById(R.id.scan_list));
        scan.dismiss();
        // Setting a connection directly stands for a linked device. The icon's bitmap is captured
        // before pause and resume, then compared pixel by pixel with sameAs afterwards.
        device.connection = new DeviceConnection(main, device.adapter.getRemoteDevice("00:11:22:33:44:55"));
        ImageView icon = main.findViewById(R.id.img_bluetooth);
        Bitmap off = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        controller.pause().resume(); // the icon follows the link: "BT on" looks apart from "BT off"
        assertFalse(off.sameAs(((BitmapDrawable) icon.getDrawable()).getBitmap()));
        // With a link, the same button opens a popup whose upgrade row leads to
        // DeviceUpgradeActivity.
        main.findViewById(R.id.img_bluetooth).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_upgrade).performClick();
        awaitStarted(DeviceUpgradeActivity.class);
        // Unlinks the shared manager again before the menu checks.
        device.connection = null;

        // The menu must be opened before its plan row can be clicked.
        main.findViewById(R.id.text_menu).performClick();
        main.findViewById(R.id.text_menu_plan).performClick();
        awaitStarted(SportPlanActivity.class);
    }

    @Test
    public void rankingShowsTheWeekAndARowOpensThatProfile() throws Exception {
        await(() -> phone.equals(text(R.id.text_my_name))); // the first answer, while another tab shows
        ((TextView) main.findViewById(R.id.text_my_name)).setText("");
        show(R.id.tab_ranking); // showing the tab asks again
        await(() -> phone.equals(text(R.id.text_my_name)));
        assertEquals("3.00 km", text(R.id.text_mileage));
        // Only the range 1 to 7 is checked, since the exact count depends on the current day.
        assertTrue(text(R.id.text_day_left).matches("[1-7] days to the new ranking"));
        shadowOf(Looper.getMainLooper()).idle(); // lays the header out at 320 dp: name and km each on one line
        assertEquals(1, ((TextView) main.findViewById(R.id.text_my_name)).getLineCount());
        assertEquals(1, ((TextView) main.findViewById(R.id.text_mileage)).getLineCount());
        // Searches the adapter's rows by name for this rider's row, inflating each row fresh
        // through getView.
        ListView list = main.findViewById(R.id.list_rank);
        int row = 0;
        while (!phone.equals(((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.rank_name)).getText())) {
            row++;
        }
        // A null view is enough for performItemClick; the position picks the row. That row must
        // open PersonMainActivity with this rider's uid as id.
        list.performItemClick(null, row, row);
        assertEquals(SkiddingHttpImp.uid, awaitStarted(PersonMainActivity.class).getStringExtra("id"));
    }

    @Test
    public void personShowsKilometresAndMonthsAndADayOpensTheRide() throws Exception {
        show(R.id.tab_person);
        await(() -> text(R.id.text_distance).length() > 0);
        // The total must be the 3.00 km summed over both rides.
        assertEquals(phone + "|3.00 km", text(R.id.text_name) + "|" + text(R.id.text_distance));
        ListView months = main.findViewById(R.id.list_recent_history);
        // The first month row holds a nested list of days, which must hold the two rides.
        ListView days = months.getAdapter().getView(0, null, months).findViewById(R.id.date_list);
        assertEquals(2, days.getAdapter().getCount());
        View day = days.getAdapter().getView(0, null, days);
        // Day 0 shows the 1.0 km ride, which was uploaded with the later start. These two rides
        // are therefore listed latest first.
        assertEquals("1.0 km", ((TextView) day.findViewById(R.id.distance_units)).getText().toString());
        // Unlike the freshly inflated row above, this is a row the list actually laid out, so its
        // child positions are real. The distance text must end before the speed text starts.
        View shown = ((ListView) months.getChildAt(0).findViewById(R.id.date_list)).getChildAt(0);
        assertTrue(shown.findViewById(R.id.distance_units).getRight() < shown.findViewById(R.id.speed_units).getLeft());
        assertTrue(((ImageView) shown.findViewById(R.id.arrow_icon)).getDrawable() instanceof GradientDrawable); // a plain shape, not Back
        assertTrue(((ImageView) main.findViewById(R.id.img_icon_setting)).getDrawable() instanceof BitmapDrawable); // worded Settings
        // Clicking the day's row must open SkiddingDetailActivity with a ride id.
        day.findViewById(R.id.row_layout).performClick();
        assertNotNull(awaitStarted(SkiddingDetailActivity.class).getStringExtra("skiddingID"));

        String rider = "136" + System.nanoTime() % 100000000; // a new rider without rides
        // After the second rider logs in, pausing and resuming makes the tab show that rider, and
        // the text_recent_history view must then be visible.
        login(rider);
        controller.pause().resume();
        await(() -> rider.equals(text(R.id.text_name)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_recent_history).getVisibility());
    }

    @Test
    public void settingsRowsOpenTheirScreensShareAndLogout() throws Exception {
        show(R.id.tab_person);
        main.findViewById(R.id.img_icon_setting).performClick();
        // Builds the real SettingActivity from the intent awaitStarted took, so the rest of the
        // test runs inside it.
        ActivityController<SettingActivity> settingsScreen = Robolectric.buildActivity(SettingActivity.class,
                awaitStarted(SettingActivity.class)).setup();
        SettingActivity settings = settingsScreen.get();
        ListView menu = settings.findViewById(R.id.mine_setting_menuItem);
        // Rows 0 to 3 each open one screen, in this order. Row 4 opens the share panel instead.
        Class<?>[] screens = {PersonalSettingActivity.class, HistroyRecordActivity.class,
                HelpFeedbackActivity.class, ChatActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.getAdapter().getView(i, null, menu).performClick();
            awaitStarted(screens[i]);
        }
        menu.getAdapter().getView(4, null, menu).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.share_dialog_layout).getVisibility());
        // The invite text carries the phone, so userInfo must be loaded before sharing.
        await(() -> BaseApplication.getInstance().userInfo != null);
        settings.findViewById(R.id.share_dialog_wechat).performClick();
        // OnekeyShare.lastShown holds the platform and text of the latest share.
        assertEquals(Wechat.NAME, OnekeyShare.lastShown.platform);
        assertEquals(phone + " invites you to skate", OnekeyShare.lastShown.text);
        // The share ends in a chooser intent. After pause and resume no further intent is pending,
        // and a second tap on the same platform must start a new chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        settingsScreen.pause().resume(); // back from the share sheet, the same platform shares again
        assertNull(shadowOf(settings).getNextStartedActivity());
        settings.findViewById(R.id.share_dialog_wechat).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());

        // Logout must reach beyond its own screen: MainActivity also finishes, the cookie store
        // empties, and ShadowProcess records the app's own pid as killed.
        settings.findViewById(R.id.mine_setting_logoutBtn).performClick();
        assertTrue(settings.isFinishing() && main.isFinishing());
        awaitStarted(LoginActivity.class);
        assertTrue(new PreferencesCookieStore(settings).getCookies().isEmpty());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
