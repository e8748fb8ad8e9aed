package unnamed;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.CommonModelActivity;

public class LinkCloseListener implements ConnectionCloseListener{
	final CommonModelActivity activity;
	
	public LinkCloseListener(CommonModelActivity commonModelActivity) {
		this.activity=commonModelActivity;
	}

	/**
	 * connection must be non-null here. It is closed and cleared, and any pending retryTask
	 * is removed so none runs afterwards.
	 */
	@Override
	public void onConnectionClosed() {
		CommonModelActivity.getDeviceManager(activity).connection.close();
        CommonModelActivity.getDeviceManager(activity).connection = null;
        CommonModelActivity.getDeviceManager(activity).handler.removeCallbacks(CommonModelActivity.getDeviceManager(activity).retryTask);
        CommonModelActivity.getConnectButton(activity).setImageResource(R.drawable.img_device_disconnected);
		
	}

	
	
	}
