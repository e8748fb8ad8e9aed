/*
 * A click listener that finishes the share activity, closing the screen it is attached to.
 */
package unnamed;

import android.view.View;

import com.zalriro.skidding.ui.ShareActivity;

public class ShareFinishClickListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareFinishClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
