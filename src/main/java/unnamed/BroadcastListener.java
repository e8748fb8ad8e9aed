package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the link events of a DeviceConnection (the com.rfstar.kevin.service.* actions).
 */
public interface BroadcastListener {
    void onBroadcast(Context context, Intent intent, String tag, String extra);
}
