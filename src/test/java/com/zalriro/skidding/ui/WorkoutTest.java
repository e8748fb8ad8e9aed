/*
 * Exercises the workout screens and widgets: the speed dial and circular seek bar drawing,
 * MapTracker's timer thread, the common ride screen with pause, GPS distance and a Bluetooth
 * sensor packet, ending and uploading a ride, the map ride's overlays, splits, summary, detail and
 * share, and the range screen's nearby skaters. GPS fixes go through the shadow LocationManager
 * with fix, one second apart on the fixTime field, and distance is made by moving latitude north.
 * Tests read the MapTracker and BleDeviceManager singletons directly, and their instance fields
 * are cleared by reflection after each test. Each test starts signed out; tests that upload call
 * login first.
 */
package com.zalriro.skidding.ui;

import static com.zalriro.skidding.ui.ProfileTestSupport.await;
import static com.zalriro.skidding.ui.ProfileTestSupport.handler;
import static com.zalriro.skidding.ui.ProfileTestSupport.login;
import static com.zalriro.skidding.ui.ProfileTestSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.radar.RadarSearchManager;
import com.baidu.mapapi.radar.RadarUploadInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalriro.skidding.R;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.UserInfoBean;
import com.zalriro.skidding.velocimeter.view.VelocimeterView;
import com.zalriro.skidding.view.CircularSeekBarBcg;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.BleDeviceManager;
import unnamed.CalorieCalculator;
import unnamed.DeviceConnection;
import unnamed.DurationFormatter;
import unnamed.MapTracker;
import unnamed.SkiddingHttpImp;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    /**
     * Time of the last simulated fix in ms. Each fix adds 1000, so fixes are one second apart and
     * strictly later than the one before.
     */
    private long fixTime = 1_000_000L;

    /**
     * Clears both the static cookie store and the HTTP client's own cookies. An upload without a
     * login is then refused, which commonEndAsksUnder300mThenUploadsAndCloses depends on.
     */
    @Before
    public void signedOut() {
        BackendServer.start();
        SkiddingHttpImp.cookieStore = null;
        ((DefaultHttpClient) SkiddingHttpImp.httpUtils.getHttpClient()).getCookieStore().clear();
    }

    @After
    public void forgetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[] { MapTracker.class, BleDeviceManager.class }) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix, one second after the last. */
    private void fix(double lat, double lng) {
        // The fix time and the elapsed-realtime nanos both come from fixTime (ms, and ms ×
        // 1,000,000 as ns), so the two clocks stay in step.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(fixTime += 1000);
        location.setElapsedRealtimeNanos(fixTime * 1_000_000L);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        // Runs the looper so location listeners have handled the fix before the caller checks
        // anything.
        idle();
    }

    /** Fixes due north from 31.23N 121.47E, each `metres` on from the last. */
    private void rideNorth(int fixes, double metres) {
        // Dividing metres by 111195.0 turns them into degrees of latitude, so fix i lies i ×
        // metres north of the start. For example, rideNorth(3, 100) places fixes at 0, 100 and 200
        // m.
        for (int i = 0; i < fixes; i++) {
            fix(31.23 + i * metres / 111195.0, 121.47);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String texts(View root, int... ids) {
        // Joins the texts with "|", so a failed comparison shows every field at once.
        return Arrays.stream(ids).mapToObj(id -> text(root, id)).collect(Collectors.joining("|"));
    }

    private static String fastAndSlow(SkiddingDetailActivity d) {
        // Reads the detail screen's two header values. With a single split, both must show that
        // split's time.
        return texts(d.getWindow().getDecorView(), R.id.valueOne, R.id.valueTwo);
    }

    private static void touch(View view, int action) {
        // A point at (10, 10), inside the views touched here, with zero meta state.
        touch(view, action, 10, 10);
    }

    private static void touch(View view, int action, float x, float y) {
        // Uses the current uptime as both down time and event time, which makes a single-pointer
        // event.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The arcs that a view draws, each as its bounds, start and sweep. */
    private static List<String> arcs(View view) {
        // Only drawArc is overridden, so each arc is recorded as text. The list order is the order
        // the view draws them.
        List<String> arcs = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                arcs.add(oval.toShortString() + " " + start + " " + sweep);
            }
        });
        return arcs;
    }

    @Test
    public void speedDialShowsItsValueAgainstTheMaxAndInItsText() {
        VelocimeterView dial = new VelocimeterView(RuntimeEnvironment.getApplication(), null);
        dial.setValue(40, false); // no text view given yet
        dial.setMax(200);
        dial.setValue(150, false);
        // The oval is empty because the dial has never been measured. The value arc is the second
        // one drawn and starts at 135 degrees.
        assertEquals("[0.0,0.0][0.0,0.0] 135.0 202.5", arcs(dial).get(1)); // 150 of 200: three quarters of 270

        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // Given a TextView, setValue also writes the value there. The text only appears once
        // looper time passes, so three seconds are idled first.
        dial.setValue(42, text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("42", text.getText().toString());
    }

    @Test
    public void seekBarDrawsTheDragClockwiseFromTheFirstMeasure() {
        CircularSeekBarBcg bar = new CircularSeekBarBcg(RuntimeEnvironment.getApplication());
        int side = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        bar.measure(side, side); // not laid out yet
        touch(bar, MotionEvent.ACTION_DOWN, 290, 150); // three o'clock on the ring
        // On a 300 px square the centre is (150, 150), so (290, 150) lies straight right of it, a
        // quarter turn from the top. The expected progress is therefore 25.
        assertEquals(25, bar.getProgress());
        // The ring's oval is inset 30 px on each side. The arc starts at 270 degrees, the top in
        // Canvas angles, and sweeps 90 clockwise to the touch.
        assertEquals("[30.0,30.0][270.0,270.0] 270.0 90.0", arcs(bar).get(0));
    }

    @Test
    public void closingTheMapScreenEndsTheTimerThread() throws Exception {
        ActivityController<MapModelActivity> map = Robolectric.buildActivity(MapModelActivity.class).setup();
        // The thread is taken from the singleton before destroy and then joined for up to 2 s. It
        // must have ended by then.
        Thread timer = MapTracker.getInstance().timerThread;
        assertTrue(timer.isAlive());
        map.pause().stop().destroy();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void commonRideCountsPausesTakesSensorStepsAndResumes() throws Exception {
        // Supplies the sex, birth year and weight that the kcal check below uses: "1", 1990 and
        // 60.
        BaseApplication.getInstance().userInfo = new Gson().fromJson(
                "{\"errDesc\":{\"Sex\":\"1\",\"Birthday\":\"1990-01-01\",\"Weight\":\"60\"}}", UserInfoBean.class);
        CommonModelActivity a = Robolectric.setupActivity(CommonModelActivity.class);
        View root = a.getWindow().getDecorView();
        MapTracker tracker = MapTracker.getInstance();

        // holding the ring 1.5 s pauses: the clock stops
        View ring = a.findViewById(R.id.pause_draggable);
        touch(ring, MotionEvent.ACTION_DOWN);
        // getProgress counts how long the ring has been held, so the test waits on it instead of
        // sleeping.
        await(() -> CommonModelActivity.getProgress(a) >= 1500);
        touch(ring, MotionEvent.ACTION_UP);
        // running false is the paused state, in which the recording page shows and the start page
        // is hidden.
        assertFalse(tracker.running);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recording_page).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.start_page).getVisibility());

        rideNorth(3, 100); // the third fix shows the first 100 m
        // The expected distance uses the same DistanceUtil as the app, from the start to 100 m
        // north.
        double metres = DistanceUtil.getDistance(new LatLng(31.23, 121.47), new LatLng(31.23 + 100 / 111195.0, 121.47));
        long duration = tracker.duration;
        assertTrue(duration > 0);
        // The view with id common_duration holds the distance text.
        assertEquals("0.1km", text(root, R.id.common_duration));
        // metres × 3600 / duration in ms gives km/h. For example, 100 m over 20000 ms is 100 ×
        // 3600 / 20000 = 18 km/h, formatted by the tracker itself.
        assertEquals(tracker.formatDistance((float) metres * 3600.0f / duration), text(root, R.id.common_kph_avg));
        // Age is this year minus 1990. The kcal value takes hours as duration ms / 1000 / 3600.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertEquals(DurationFormatter.format(CalorieCalculator.calculate("1", age, 60f, (float) (duration / 1000.0 / 3600.0))),
                text(root, R.id.common_kcal));
        // With no sensor linked, steps show a dash.
        assertEquals("-", text(root, R.id.common_steps));
        assertEquals("Distance|km/h|Average speed|km/h|Max speed|kcal|Steps|Steps per hour|Falls", texts(root,
                R.id.common_distance, R.id.common_speed_pace_text, R.id.common_kph_avg_label, R.id.common_speed_pace,
                R.id.common_kph_max_label, R.id.common_kcal_unit, R.id.common_steps_text, R.id.common_step_rate_label,
                R.id.common_fall_down_label));

        // a sensor linked from the scan popup sends 600 steps and 2 falls
        BleDeviceManager ble = BleDeviceManager.getInstance();
        // The adapter must be enabled for the link button to open the scan popup.
        shadowOf(ble.adapter).setEnabled(true);
        a.findViewById(R.id.top_link).performClick();
        // Links a device directly and makes the manager its listener, so delivered packets reach
        // the manager.
        ble.connection = new DeviceConnection(a, ble.adapter.getRemoteDevice("00:11:22:33:44:55"));
        ble.connection.setListener(ble);
        idle();
        // The final byte is the low eight bits of the sum of the bytes before it.
        ble.connection.deliver("3000", new byte[] { (byte) 0xA8, 8, 0x02, 0x58, 0, 2, (byte) (0xA8 + 8 + 0x02 + 0x58 + 2) });
        idle();
        // The sensor counts are checked after one more fix has been handled.
        fix(31.23 + 300 / 111195.0, 121.47);
        assertEquals("600", text(root, R.id.common_steps));
        assertEquals("2", text(root, R.id.common_fall_down));
        // Steps per hour are steps × 3,600,000 / duration in ms, using the duration read earlier.
        // For example, 600 steps over 20000 ms gives 108000.
        assertEquals(String.valueOf(600 * 3_600_000L / duration), text(root, R.id.common_step_rate));

        // The pause button resumes the ride: running is true again and the start page shows.
        a.findViewById(R.id.pause_button).performClick();
        assertTrue(tracker.running);
        assertEquals(View.VISIBLE, a.findViewById(R.id.start_page).getVisibility());
    }

    @Test
    public void commonEndAsksUnder300mThenUploadsAndCloses() throws Exception {
        CommonModelActivity a = Robolectric.setupActivity(CommonModelActivity.class);
        // Before any fix, end asks for confirmation in the end_session panel.
        a.findViewById(R.id.end_button).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.end_session).getVisibility());
        a.findViewById(R.id.trans_dlg_positive_btn).performClick();

        // Four fixes 150 m apart span 3 × 150 = 450 m, so this end goes straight to the upload.
        rideNorth(4, 150);
        a.findViewById(R.id.end_button).performClick(); // signed out: the server refuses
        // Signed out, the upload fails, the exact failure toast appears, and the screen stays
        // open.
        await(() -> "上传刷街数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // After login, the same end succeeds, the screen finishes, and MapModelActivity is the
        // next screen.
        login("13900000007");
        a.findViewById(R.id.end_button).performClick();
        await(a::isFinishing);
        assertEquals(MapModelActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapRideDrawsSplitsUploadsSharesAndShowsDetail() throws Exception {
        login("13900000008");
        MapModelActivity m = Robolectric.setupActivity(MapModelActivity.class);
        MapTracker tracker = MapTracker.getInstance();
        // Five fixes 250 m apart reach 1000 m. Then running is set false and duration forced to
        // 125000 ms, so the split time is fixed at 125 s.
        rideNorth(5, 250);
        tracker.running = false;
        tracker.duration = 125_000;
        fix(31.23 + 1250 / 111195.0, 121.47); // the sixth fix sees 1000.8 m: the first split, 125 s

        // The map's overlays in the order added: the track polyline, then the start and end
        // markers.
        List<OverlayOptions> overlays = m.baiduMap.overlays;
        assertEquals(3, overlays.size());
        assertEquals(5, ((PolylineOptions) overlays.get(0)).points.size());
        MarkerOptions start = (MarkerOptions) overlays.get(1), end = (MarkerOptions) overlays.get(2);
        assertEquals(R.drawable.bengin, start.icon.resId);
        assertEquals(31.23, start.position.latitude, 1e-9);
        assertEquals(R.drawable.unconnect, end.icon.resId);
        assertEquals(31.23 + 1250 / 111195.0, end.position.latitude, 1e-9);
        // One full kilometre gives exactly one split, labelled "1".
        assertEquals(1, tracker.kiloTimes.size());
        assertEquals("1", tracker.kiloTimes.get(0).kilometer);

        // start_btn must bring up the summary panel, with the result progress shown.
        m.findViewById(R.id.start_btn).performClick();
        await(() -> m.findViewById(R.id.sports_summary_panel).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, m.findViewById(R.id.progress_result).getVisibility());
        assertEquals("Time|km/h|Falls|Steps|kcal|Steps per hour", texts(m.getWindow().getDecorView(), R.id.sports_run_time_label,
                R.id.sports_average_unit, R.id.sports_boom_unit, R.id.steps, R.id.calorie_unit, R.id.step_frequency_unit));
        assertEquals(View.GONE, m.findViewById(R.id.speed_unit).getVisibility()); // no km/h beside the duration

        m.findViewById(R.id.detail_layout).performClick();
        // The detail intent carries the local ride, so the detail screen needs no server answer.
        Intent detail = shadowOf(m).getNextStartedActivity();
        SkiddingDetailActivity local = Robolectric.buildActivity(SkiddingDetailActivity.class, detail).setup().get();
        // One split of 125 s shows as 2min5s in both header values.
        assertEquals("2min5s|2min5s", fastAndSlow(local));
        assertEquals(1, ((ListView) local.findViewById(R.id.skidding_detail_list)).getAdapter().getCount());

        m.findViewById(R.id.dismiss_btn).performClick();
        // 600 ms of looper time lets the map snapshot land in mapBitmap before ShareActivity
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(BaseApplication.getInstance().mapBitmap);
        assertEquals(ShareActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        // the stored ride, fetched back from the server by its id
        new SkiddingHttpImp().fetchSportHistory("", handler);
        // reply gives the raw JSON answer, read as errDesc.History keyed by month; the first month
        // is taken.
        JsonObject months = new JsonParser().parse(reply()).getAsJsonObject()
                .getAsJsonObject("errDesc").getAsJsonObject("History");
        JsonObject month = months.entrySet().iterator().next().getValue().getAsJsonObject();
        JsonObject day = month.getAsJsonArray("DateList").get(0).getAsJsonObject();
        assertEquals("1.00|1", month.get("SumKilometers").getAsString() + "|" + day.get("Kilometers").getAsString()); // sent as "1km"
        String id = day.get("ID").getAsString();
        // Built only from the server id, this screen loads the ride over HTTP, so its list is
        // awaited before reading.
        SkiddingDetailActivity stored = Robolectric.buildActivity(SkiddingDetailActivity.class,
                new Intent().putExtra("skiddingID", id)).setup().get();
        ListView list = stored.findViewById(R.id.skidding_detail_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("2min5s|2min5s", fastAndSlow(stored));
    }

    private static void upload(String user, double lat) {
        // Places a user at the given latitude on the same longitude. setUserID comes before the
        // upload, so the upload is made under that user.
        RadarUploadInfo info = new RadarUploadInfo();
        info.pt = new LatLng(lat, 121.47);
        RadarSearchManager.getInstance().setUserID(user);
        RadarSearchManager.getInstance().uploadInfoRequest(info);
    }

    @Test
    public void safeRangeMarksSkatersWithin2kmAndListsThem() throws Exception {
        Robolectric.buildActivity(SafeRangeActivity.class).setup().destroy(); // left before any fix
        // near is 0.009 degrees north, about 1000.8 m by the 111195 m per degree used above. far
        // is 0.03 degrees north, about 3336 m. The two lie either side of 2 km.
        upload("near", 31.239);
        upload("far", 31.26);
        RadarSearchManager.getInstance().destroy();

        SafeRangeActivity s = Robolectric.setupActivity(SafeRangeActivity.class);
        fix(31.23, 121.47);
        BaiduMap map = s.baiduMap;
        List<MarkerOptions> markers = new ArrayList<>();
        // Other overlay types are skipped, so only markers are counted.
        for (OverlayOptions o : map.overlays) {
            if (o instanceof MarkerOptions) {
                markers.add((MarkerOptions) o);
            }
        }
        assertEquals(2, markers.size()); // the centre and the one skater inside
        assertEquals(31.239, markers.get(1).position.latitude, 1e-9);
        MapTracker tracker = MapTracker.getInstance();
        assertEquals(1, tracker.nearbyInfos.size());
        assertEquals("near", tracker.nearbyInfos.get(0).userID);
        // The listed distance is the DistanceUtil distance from the fix to the skater, rounded to
        // whole metres.
        assertEquals(Math.round(DistanceUtil.getDistance(new LatLng(31.23, 121.47), new LatLng(31.239, 121.47))),
                tracker.nearbyInfos.get(0).distance);

        s.findViewById(R.id.safe_range_student_state).performClick();
        // Builds the list screen from the intent that the state button started.
        StudentStateActivity list = Robolectric.buildActivity(StudentStateActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ListView) list.findViewById(R.id.student_state_list)).getAdapter().getCount());

        // Removes both test users from the radar, each under its own user id.
        for (String user : new String[] { "near", "far" }) {
            RadarSearchManager.getInstance().setUserID(user);
            RadarSearchManager.getInstance().clearUserInfo();
        }
    }
}
