/*
 * Checks the profile screen shown for a given user id against the backend that SkiddingHttpImp
 * talks to, using one rider with a saved profile and two rides and one account with no data. The
 * data is written through the same HTTP calls the app makes, and each call is followed by reply so
 * the server's answer arrives before the next call. The screen loads asynchronously, so the
 * assertions wait on visible state with await.
 */
package com.zalriro.skidding.ui;

import static com.zalriro.skidding.ui.ProfileTestSupport.await;
import static com.zalriro.skidding.ui.ProfileTestSupport.handler;
import static com.zalriro.skidding.ui.ProfileTestSupport.login;
import static com.zalriro.skidding.ui.ProfileTestSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.SkiddingBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SkiddingHttpImp;

@RunWith(RobolectricTestRunner.class)
public class PersonMainActivityTest {

	/**
	 * Uploads a 900-second ride with average speed 10 and the given distance, starting at the
	 * given Unix seconds, and waits for the server's answer.
	 */
	private static void ride(long start, String km) throws InterruptedException {
		SkiddingBean b = new SkiddingBean();
		b.startTime = String.valueOf(start);
		b.duration = "900";
		b.kilometers = km;
		b.averageSpeed = "10";
		new SkiddingHttpImp().uploadSkidding(b, handler);
		reply();
	}

	private static PersonMainActivity open(String id) {
		return Robolectric.buildActivity(PersonMainActivity.class, new Intent().putExtra("id", id)).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsAnotherSkatersProfileAndRidesByMonth() throws Exception {
		// Logging in switches the session; the rider's uid is kept so the profile can be opened
		// after the second login.
		String rider = login("13900000021");
		new SkiddingHttpImp().updateUserProfile("Bo", "http://appserv.example/img/3b7ddd.png", "0", "1990-01-01",
				"170", "60", "", "广东深圳", "", "", "", handler);
		reply();
		ride(1425549601L, "2.5"); // 2015-03-05
		ride(1425636001L, "1.5"); // 2015-03-06
		String empty = login("13900000022");

		PersonMainActivity a = open(rider);
		ListView months = a.findViewById(R.id.stone_history_list);
		// The month list gets its adapter only once the profile and rides have loaded.
		await(() -> months.getAdapter() != null);
		// The total distance is 2.5 + 1.5 = 4.00, shown with two decimals and the km suffix.
		assertEquals("Bo|广东深圳|4.00km", text(a.getWindow().getDecorView(), R.id.stone_nickname) + "|"
				+ text(a.getWindow().getDecorView(), R.id.stone_location) + "|"
				+ text(a.getWindow().getDecorView(), R.id.stone_sill_meter));
		ImageView gender = a.findViewById(R.id.stone_sex_icon);
		// The profile was saved with sex "0", which this screen shows with the woman icon.
		assertEquals(R.drawable.ic_person_woman, shadowOf(gender.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, a.findViewById(R.id.stone_empty_view).getVisibility());
		await(() -> ((ImageView) a.findViewById(R.id.stone_head_icon)).getDrawable() instanceof BitmapDrawable);

		assertEquals(1, months.getAdapter().getCount());
		View month = months.getAdapter().getView(0, null, months);
		// Both rides fall in March 2015, so they form a single month row with the same 4.00 km
		// total.
		assertEquals("2015-03|4.00 km", text(month, R.id.month_label) + "|" + text(month, R.id.total_distance));
		ListView dates = month.findViewById(R.id.date_list);
		ListAdapter days = dates.getAdapter();
		assertEquals(2, days.getCount());
		View day = days.getView(1, null, dates);
		// Position 1 holds the earlier ride, so days are listed newest first; the time is
		// formatted in the JVM's default zone, the same way the expected value is built here.
		assertEquals("2015-03-05|2.5 km|" + new SimpleDateFormat("HH:mm:ss").format(new Date(1425549601000L)),
				text(day, R.id.date) + "|" + text(day, R.id.distance_units) + "|" + text(day, R.id.time_stamp));
		assertEquals(View.GONE, day.findViewById(R.id.arrow_icon).getVisibility());

		PersonMainActivity none = open(empty);
		// With no saved profile, the nickname falls back to the account's phone number.
		await(() -> "13900000022".equals(text(none.getWindow().getDecorView(), R.id.stone_nickname)));
		assertEquals(View.VISIBLE, none.findViewById(R.id.stone_empty_view).getVisibility());
		// An account without rides shows the empty view and never gets a month adapter.
		assertNull(((ListView) none.findViewById(R.id.stone_history_list)).getAdapter());
	}
}
