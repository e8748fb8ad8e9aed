/*
 * Keeps link navigation inside the web activity's own WebView.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.skidding.ui.WebActivity;

public class WebOverrideClient extends WebViewClient {
    final WebActivity activity;

    public WebOverrideClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //指定网页在此WebView中显示，没有此语句则在浏览器中显示
        view.loadUrl(url);
        // Returning true marks the URL as handled, so the WebView relies on the explicit loadUrl
        // call above.
        return true;
    }
}
