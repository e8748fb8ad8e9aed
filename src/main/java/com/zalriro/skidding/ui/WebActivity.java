/*
 * Opens the URL and title passed through the intent in a WebView with JavaScript, DOM storage and
 * database storage enabled. On any page other than the user agreement, it clears the WebView's
 * cookies and copies in those from SkiddingHttpImp's cookie store whose domain matches the URL's
 * host, so the page request carries them. WebOverrideClient handles page navigation, and
 * WebFinishClickListener handles the back button. onResume and onPause start and stop cookie
 * syncing.
 */
package com.zalriro.skidding.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.cookie.Cookie;

import unnamed.SkiddingHttpImp;
import unnamed.WebFinishClickListener;
import unnamed.WebOverrideClient;

/**
 * 
 * Description:WEB交互浏览器
 * 
 */
public class WebActivity extends Activity {

	@ViewInject(R.id.titleText)
	private TextView titleText;

	@ViewInject(R.id.backButton)
	private ImageView backButton;

	@ViewInject(R.id.webView)
	private WebView webView;

	/**
	 * @param context
	 *            上下文
	 * @param url
	 *            访问的URL
	 * @param title
	 *            网页中文标题
	 */
	public static void launch(Activity context, String url, String title) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		ViewUtils.inject(this);
		String title = getIntent().getStringExtra("title");
		titleText.setText(title);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new WebFinishClickListener(this));
		String url = getIntent().getStringExtra("url");
		WebSettings settings = webView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setBuiltInZoomControls(true);
		settings.setAllowFileAccess(true);
		settings.setJavaScriptEnabled(true);
		// This later call replaces the LOAD_CACHE_ELSE_NETWORK mode set above, so the effective
		// mode is LOAD_NO_CACHE.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// Requires the title extra; a missing one throws a NullPointerException here. On the
		// agreement page the cookie block is skipped entirely.
		if (!title.equals(getString(R.string.user_agreement))) {
			// 让WebView带上HttpClient的Cookie
			CookieSyncManager.createInstance(getApplicationContext());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeSessionCookie();// 移除
			cookieManager.removeAllCookie();

			// 获取HttpClient给予它的Cookie
			List<Cookie> cookies = SkiddingHttpImp.cookieStore.getCookies();
			List<String> cookiesList = new ArrayList<String>();
			// A null url gives a null host, and domainMatches then rejects every cookie, so none
			// are copied.
			String host = url == null ? null : Uri.parse(url).getHost();
			for (int i = 0; i < cookies.size(); i++) {
				Cookie cookie = cookies.get(i);
				if (!domainMatches(host, cookie.getDomain())) {
					continue;
				}
				// Only name=value is passed on; the cookie's path, expiry and domain are not
				// carried into the WebView.
				String cookieString = cookie.getName() + "=" + cookie.getValue()
						+ ";";
				cookiesList.add(cookieString);
				// 把Cookie同步到WebView的cookie池子
				cookieManager.setCookie(url, cookieString);
			}
			CookieSyncManager.getInstance().sync();
		}

		webView.loadUrl(url);
		webView.setWebViewClient(new WebOverrideClient(this));
	}

	/**
	 * Case-insensitive suffix match after dropping one leading dot: host "m.example.com" matches
	 * ".example.com" and "example.com", but "badexample.com" does not match "example.com". A
	 * domain of just "." becomes empty and matches nothing.
	 */
	private static boolean domainMatches(String host, String domain) {
		if (host == null || domain == null) {
			return false;
		}
		String h = host.toLowerCase(Locale.US);
		String d = domain.toLowerCase(Locale.US);
		if (d.startsWith(".")) {
			d = d.substring(1);
		}
		return d.length() > 0 && (h.equals(d) || h.endsWith("." + d));
	}

	@Override
	public void onPause() {
		// Pairs with onResume, so cookie syncing runs only while the activity is in the
		// foreground.
		CookieSyncManager.getInstance().stopSync();
		super.onPause();
	}

	@Override
	public void onResume() {
		CookieSyncManager.getInstance().startSync();
		super.onResume();
	}
}
