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
		CommonModelActivity.getState(activity).connection.close();
        CommonModelActivity.getState(activity).connection = null;
        CommonModelActivity.getState(activity).handler.removeCallbacks(CommonModelActivity.getState(activity).retryTask);
        CommonModelActivity.getConnectButton(activity).setImageResource(R.drawable.img_device_disconnected);
		
	}

	
	
	}
