/*
 * Starts the share intent that ShareIntentBuilder builds for the clicked item's id, using the
 * provider's context and history file name. shareProvider must be set before any click, and every
 * click counts as handled.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;
import android.view.MenuItem;

public class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    ShareActionProvider shareProvider;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent shareIntent = ShareIntentBuilder.get(this.shareProvider.mContext, this.shareProvider.mShareHistoryFileName).buildIntent(item.getItemId());
        if (shareIntent != null) {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            this.shareProvider.mContext.startActivity(shareIntent);
        }
        return true;
    }
}
