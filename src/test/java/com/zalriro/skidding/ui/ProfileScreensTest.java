/*
 * Covers the feedback, history and web news screens against the backend started by login. Feedback
 * is checked in the server's private remarks list, read through reflection. The web test checks
 * which cookies from SkiddingHttpImp's shared static cookie store are copied into the WebView
 * CookieManager, and it clears that store before it ends.
 */
package com.zalriro.skidding.ui;

import static com.zalriro.skidding.ui.ProfileTestSupport.await;
import static com.zalriro.skidding.ui.ProfileTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skidding.R;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;
import unnamed.SkiddingHttpImp;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

	/**
	 * Returns the activity so the caller can check whether it closed after the submit.
	 */
	private static HelpFeedbackActivity sendFeedback(String remark) {
		HelpFeedbackActivity a = Robolectric.setupActivity(HelpFeedbackActivity.class);
		((EditText) a.findViewById(R.id.feedback_edit)).setText(remark);
		a.findViewById(R.id.feedback_submit).performClick();
		return a;
	}

	@Test
	public void feedbackIsStoredAndClosesTheScreenOrStaysOpenOnFailure() throws Exception {
		String uid = login("13900000011");
		HelpFeedbackActivity sent = sendFeedback("brakes squeak");
		await(sent::isFinishing);
		assertEquals("提交意见反馈成功", ShadowToast.getTextOfLatestToast());
		Field remarks = BackendServer.class.getDeclaredField("remarks");
		remarks.setAccessible(true);
		// remarks is an instance field on the server object returned by start, and it is read as a
		// list whose string form holds the stored JSON.
		String stored = ((List<?>) remarks.get(BackendServer.start())).toString();
		// The stored record carries the uid, type "1" and the remark text, in that order.
		assertTrue(stored, stored.contains("\"UserID\":\"" + uid + "\",\"type\":\"1\",\"remark\":\"brakes squeak\""));

		SkiddingHttpImp.cookieStore.clear(); // the server refuses a request without the session
		HelpFeedbackActivity refused = sendFeedback("again");
		await(() -> "提交意见反馈失败".equals(ShadowToast.getTextOfLatestToast()));
		// A refused submit leaves the screen open.
		assertFalse(refused.isFinishing());
	}

	@Test
	public void historyRowsOpenTheSkateDetail() {
		HistroyRecordActivity a = Robolectric.setupActivity(HistroyRecordActivity.class);
		ListView list = a.findViewById(R.id.history_list);
		// The history list shows eight rows even though this test never logs in.
		assertEquals(8, list.getAdapter().getCount());
		list.performItemClick(null, 4, 4);
		Intent next = shadowOf(a).getNextStartedActivity();
		// The detail screen is built from the intent that the row click started.
		SkateDetailActivity detail = Robolectric.buildActivity(SkateDetailActivity.class, next).setup().get();
		assertEquals("Skating detail", ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
	}

	@Test
	public void newsPageGetsTheSessionCookiesOfItsHostAndKeepsLinksInside() throws Exception {
		String uid = login("13900000012");
		BasicClientCookie other = new BasicClientCookie("other", "x");
		// A cookie for another domain is put in the store so the test can show that it is not
		// copied.
		other.setDomain("elsewhere.example");
		SkiddingHttpImp.cookieStore.addCookie(other);
		String url = "http://appserv.example/news/1.html";
		WebActivity a = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra("url", url).putExtra("title", "News")).setup().get();
		// Only the session's uid cookie is copied for the page's host.
		assertEquals("uid=" + uid, CookieManager.getInstance().getCookie(url));
		assertNull(CookieManager.getInstance().getCookie("http://elsewhere.example/"));
		WebView web = a.findViewById(R.id.webView);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(url, shadow.getLastLoadedUrl());

		String link = "http://appserv.example/news/2.html";
		// Returning true means the link is not handed off: it loads in the same WebView, as the
		// next assertion shows.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadow.getLastLoadedUrl());
		a.findViewById(R.id.backButton).performClick();
		assertTrue(a.isFinishing());
		// The cookie store is static, so it is cleared here to keep this session out of later
		// tests.
		SkiddingHttpImp.cookieStore.clear();
	}
}
