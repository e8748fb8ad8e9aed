package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skidding.ui.MapModelActivity;

public class MapTouchListener implements View.OnTouchListener {

	final MapModelActivity activity;
	
	public MapTouchListener(MapModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Press and hold: down resets progress to 0 and starts the timer; release decides whether
		// the run stops.
		switch (event.getAction()) {  
		
		//点击屏幕后
		case MotionEvent.ACTION_DOWN:  
			
			MapModelActivity.getSeekBar(activity).setVisibility(View.VISIBLE);
			MapModelActivity.setProgress(activity, 0);
			MapModelActivity.getSeekBar(activity).setProgress(MapModelActivity.getProgress(activity));
			MapModelActivity.getSeekBar(activity).invalidate();

			MapModelActivity.startTimer(activity);
			break;  
            
		//松开按钮 
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			
			// Uses >= while the progress handler stops above 1500, so a hold of exactly 1500
			// counts as complete. A cancelled touch completes nothing.
			if(event.getAction() == MotionEvent.ACTION_UP && MapModelActivity.getProgress(activity) >= 1500)
			{

				MapModelActivity.getProgressLayout(activity).setVisibility(View.INVISIBLE);
				MapModelActivity.getStopLayout(activity).setVisibility(View.VISIBLE);
				MapModelActivity.getRecorder(activity).running = false;
				// pendingRequest 11 is sent only when a connection is set. The pending retryTask is
				// removed first so only one stays queued.
				if (MapModelActivity.getBleManager(activity).connection != null) {
					MapModelActivity.getBleManager(activity)
									.handler.removeCallbacks(MapModelActivity.getBleManager(activity).retryTask);
					MapModelActivity.getBleManager(activity).pendingRequest = 11;
					MapModelActivity.getBleManager(activity)
									.handler.postDelayed(MapModelActivity.getBleManager(activity).retryTask, 0);
				}
			}
			//停止计时器-更新界面
			MapModelActivity.getTimerTask(activity).cancel();
			// The timer is cancelled and the bar returns to 0 on every release or cancel, whether the
			// hold was complete or not.
			MapModelActivity.setProgress(activity, 0);

			MapModelActivity.getSeekBar(activity).setProgress(MapModelActivity.getProgress(activity));
			MapModelActivity.getSeekBar(activity).invalidate();
			break;
		}
		
		// Returns true so the view keeps getting the gesture, including ACTION_UP.
		return true;
	}

	
	
}
