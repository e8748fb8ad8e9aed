/*
 * Runs SkiddingHttpImp's requests against the local BackendServer and checks what each reports
 * through a main-looper Handler: msg.what 1 with the response text on success, 0 when the server
 * refuses or answers with something other than its JSON, -1 when it cannot be reached. Each test
 * logs in first, since the session lives in the static uid and cookieStore that later calls use.
 * Responses are parsed with Gson into the app's beans. The failure cases redirect plain HTTP with
 * the http.proxyPort system property and call BackendServer.start afterwards.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.sun.net.httpserver.HttpServer;
import com.zalriro.skidding.beans.NewsBean;
import com.zalriro.skidding.beans.PersonBean;
import com.zalriro.skidding.beans.RankingBean;
import com.zalriro.skidding.beans.SkiddingBean;
import com.zalriro.skidding.beans.SkiddingDetailBean;
import com.zalriro.skidding.beans.StatisticBean;
import com.zalriro.skidding.beans.UpdatedeviceBean;
import com.zalriro.skidding.beans.UserInfoBean;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SkiddingHttpTest {

    private final SkiddingHttpImp http = new SkiddingHttpImp();
    private final Gson gson = new Gson();
    private final List<Object[]> got = new ArrayList<>();
    /**
     * Records each message as {what, obj} in arrival order; nothing arrives until the main looper
     * is idled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            got.add(new Object[]{msg.what, msg.obj});
        }
    };

    @Before
    public void setUp() {
        BackendServer.start();
    }

    /** Waits for the handler's next message and checks its what; returns its obj. */
    private Object next(int what) throws InterruptedException {
        // Up to 500 rounds 20 ms apart, about 10 s; if nothing came, remove(0) throws. The obj's
        // text is the assert message, so a wrong what shows the reply.
        for (int i = 0; got.isEmpty() && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Object[] msg = got.remove(0);
        assertEquals(String.valueOf(msg[1]), what, msg[0]);
        return msg[1];
    }

    /**
     * Downloads a URL directly, bypassing the client, to compare the uploaded avatar with what the
     * server stores.
     */
    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void loginRestoreProfileAndAvatar() throws Exception {
        http.login("13800000001", "1234", handler);
        next(1);
        String uid = SkiddingHttpImp.uid;
        List<String> saved = new ArrayList<>();
        for (Cookie c : new PreferencesCookieStore(AppContext.getContext()).getCookies()) {
            saved.add(c.getName() + "=" + c.getValue());
        }
        // Login must leave exactly one saved cookie, uid set to the uid the client holds.
        assertEquals(Collections.singletonList("uid=" + uid), saved);

        // a later start: the saved cookies are checked with the server
        SkiddingHttpImp.uid = null;
        PreferenceUtil.putInt(AppContext.getContext(), PreferenceUtil.KEY_LOGIN_DATE, 0);
        http.refreshLogin(handler);
        next(1);
        assertEquals(uid, SkiddingHttpImp.uid);

        File avatar = File.createTempFile("avatar", ".jpg");
        Files.write(avatar.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        http.uploadFile(avatar, handler);
        // On success obj is JSON whose errDesc carries the avatar's URL, used next as the profile
        // icon.
        String icon = new org.json.JSONObject((String) next(1)).getString("errDesc");
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), read(icon));

        http.updateUserProfile("Ann", icon, "0", "1995-03-04", "165", "52.5", "hi", "Here", "", "", "",
                handler);
        assertEquals("1", next(1));
        http.fetchUserProfile(handler);
        UserInfoBean user = gson.fromJson((String) next(1), UserInfoBean.class);
        assertEquals("Ann|" + icon + "|0|1995-03-04|52.5|13800000001", user.errDesc.UserName + "|"
                + user.errDesc.Icon + "|" + user.errDesc.Sex + "|" + user.errDesc.Birthday + "|"
                + user.errDesc.Weight + "|" + user.errDesc.Phone);
    }

    /**
     * Only distance, duration and steps vary; speed 10, caroline 50, one fall and a single 1 km
     * split of 300 s are fixed.
     */
    private static SkiddingBean ride(long start, String km, String duration, String steps) {
        SkiddingBean b = new SkiddingBean();
        b.startTime = String.valueOf(start);
        b.duration = duration;
        b.kilometers = km;
        b.steps = steps;
        b.averageSpeed = "10";
        b.caroline = "50";
        b.fallDown = "1";
        b.everyKilometerSpeedClass = new SkiddingBean.EveryKiloSpeed();
        b.everyKilometerSpeedClass.fastDuration = "300";
        b.everyKilometerSpeedClass.slowDuration = "420";
        SkiddingBean.EveryKiloSpeed.KiloTimes split = new SkiddingBean.EveryKiloSpeed.KiloTimes();
        split.kilometer = "1";
        split.duration = split.speedDuration = "300";
        b.everyKilometerSpeedClass.kilometerTimes = Collections.singletonList(split);
        return b;
    }

    @Test
    public void ridesMakeHistoryDetailStatisticsAndRanking() throws Exception {
        http.login("13800000002", "1234", handler);
        next(1);
        http.fetchStatistics(handler);
        // A user with no rides gets "[]" as statistics.
        assertEquals("[]", next(1));

        // Seconds since the epoch; the second ride starts one second later and is listed first in
        // DateList.
        long now = System.currentTimeMillis() / 1000;
        http.uploadSkidding(ride(now - 1, "2.5", "900", "1000"), handler);
        next(1);
        http.uploadSkidding(ride(now, "1.5", "600", "500"), handler);
        next(1);

        http.fetchSportHistory("", handler);
        PersonBean person = gson.fromJson((String) next(1), PersonBean.class);
        // 2.5 + 1.5 km = 4.00, kept as text with two decimals.
        assertEquals("4.00", person.errDesc.UserInfo.SumKilometer);
        assertEquals(1, person.errDesc.History.size());
        PersonBean.info.MonHistory month = person.errDesc.History.values().iterator().next();
        assertEquals("4.00", month.SumKilometers);
        assertEquals("1.5|600", month.DateList.get(0).Kilometers + "|" + month.DateList.get(0).Duration);

        // Index 1 is the older 2.5 km ride; its detail must return the split values ride() sent.
        http.fetchSkiddingDetailById(month.DateList.get(1).ID, handler);
        SkiddingDetailBean detail = gson.fromJson((String) next(1), SkiddingDetailBean.class);
        assertEquals("300|420|300", detail.errDesc.KilometerSpeed.FastDuration + "|"
                + detail.errDesc.KilometerSpeed.SlowDuration + "|"
                + detail.errDesc.KilometerSpeed.KilometerTimes.get(0).speedDuration);

        http.fetchStatistics(handler);
        StatisticBean.Statistic st = gson.fromJson((String) next(1), StatisticBean.class).errDesc;
        // 900 + 600 = 1500 s, 1000 + 500 = 1500 steps, 2 falls, 50 + 50 = 100.00 caroline; 4 km in
        // 1500 s is 9.60 km/h and 1500 steps in 25 minutes is 60.00 a minute.
        assertEquals("4.00|1500|1500|2|100.00|9.60|60.00", st.Kilometers + "|" + st.Duration + "|"
                + st.Steps + "|" + st.FallDown + "|" + st.Caroline + "|" + st.AverageSpeed + "|" + st.AverageStep);
        assertTrue(st.KeloPercent.endsWith("%"));

        http.fetchRanking(handler);
        RankingBean.RankingInfo rank = gson.fromJson((String) next(1), RankingBean.class).errDesc;
        assertEquals("4.00", rank.MyRankInfo.Kilometers);
        assertTrue(rank.Rank.stream().anyMatch(r -> SkiddingHttpImp.uid.equals(r.ID)));
    }

    @Test
    public void newsFeedbackFirmwareAndFailures() throws Exception {
        http.login("13800000003", "1234", handler);
        next(1);
        http.fetchNews(handler);
        NewsBean news = gson.fromJson((String) next(1), NewsBean.class);
        assertEquals(2, news.errDesc.bannerInfo.size());
        http.addFeedback("brakes squeak", handler);
        next(1);
        http.fetchLastVersion(handler);
        assertEquals("S0V2.0", gson.fromJson((String) next(1), UpdatedeviceBean.class).errDesc.Version);

        // An empty password gets what 0.
        http.login("13800000004", "", handler);
        next(0);
        // Clearing the static cookie store drops the session, so the ranking request is refused
        // with 0.
        SkiddingHttpImp.cookieStore.clear();
        http.fetchRanking(handler);
        next(0);

        int closed;
        // Binding port 0 and closing the socket leaves a port with nothing listening, so plain
        // HTTP calls fail to connect and report -1.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            http.fetchUserProfile(handler);
            next(-1);
            http.login("13800000003", "1234", handler); // the login goes over TLS, not plain HTTP
            next(1);
        } finally {
            // Runs even when an assert fails, since the changed system property holds for the
            // whole JVM.
            BackendServer.start();
        }

        // a page that is not the server's JSON (a gateway's error page) is reported as a failure
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path with HTML and status 200, so the failure must come from the content,
        // not the status.
        gateway.createContext("/", ex -> {
            byte[] page = "<html>Bad gateway</html>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        try {
            http.fetchSportHistory("", handler);
            // Such a failure carries the raw page as obj.
            assertEquals("<html>Bad gateway</html>", next(0));
            http.fetchStatistics(handler);
            next(0);
        } finally {
            gateway.stop(0);
            BackendServer.start();
        }
    }
}
