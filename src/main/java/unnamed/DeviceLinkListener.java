/*
 * Keeps the common model activity's connect button image in step with link state, showing the
 * connected drawable on connect and the disconnected one on disconnect or close. On connect, if
 * the device manager already holds a connection, DelayedLinkCheck runs one second later.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.CommonModelActivity;

public class DeviceLinkListener implements LinkStateListener {
	final CommonModelActivity activity;
	public DeviceLinkListener(CommonModelActivity commonModelActivity) {
		this.activity=commonModelActivity;    }

	@Override
	public void onConnected() {
          CommonModelActivity.getConnectButton(activity).setImageResource(R.drawable.img_device_connected);
        if (CommonModelActivity.getDeviceManager(activity).connection != null)
        {
        	Logger.log("CommonModelActivity", "onLinkSucceed-------------------");
            // new Handler() binds to the calling thread's Looper, so this callback has to arrive
            // on a thread that has one.
            new Handler().postDelayed(new DelayedLinkCheck(this), 1000L);
        }
    }

	@Override
	public void onDisconnected() {
		CommonModelActivity.getConnectButton(activity).setImageResource(R.drawable.img_device_disconnected);
	}

	@Override
	public void onClosed() {
		CommonModelActivity.getConnectButton(activity).setImageResource(R.drawable.img_device_disconnected);
	}

    }
