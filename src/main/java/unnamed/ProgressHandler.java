package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.ui.CommonModelActivity;

public class ProgressHandler extends Handler {
	final CommonModelActivity activity;

	public ProgressHandler(CommonModelActivity commonModelActivity) {
		this.activity=commonModelActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Once progress passes 1500 the refresh task is cancelled. Until then the seek bar mirrors
		// progress.
		if (CommonModelActivity.getProgress(activity) > 1500){
			CommonModelActivity.getRefreshTask(activity).cancel();
		} else{
			CommonModelActivity.getSeekBar(activity).setProgress(CommonModelActivity.getProgress(activity));
			CommonModelActivity.getSeekBar(activity).invalidate();
		}
	}
	
	}
