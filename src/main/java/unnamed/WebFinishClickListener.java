/*
 * A click listener that finishes the web activity, closing the screen it is attached to.
 */
package unnamed;

import android.view.View;

import com.zalriro.skidding.ui.WebActivity;

public class WebFinishClickListener implements View.OnClickListener {
    final WebActivity activity;

    public WebFinishClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
