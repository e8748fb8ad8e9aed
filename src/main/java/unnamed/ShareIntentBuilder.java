package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the share Intent for a chosen target, from a share history file.
 */
public class ShareIntentBuilder {
    public static ShareIntentBuilder get(Context context, String historyFileName) {
        return new ShareIntentBuilder();
    }

    public Intent buildIntent(int index) {
        return null;
    }
}
