/*
 * Runs the recording screen for a session. initView binds views and fonts and, if a device is
 * connected, posts BleDeviceManager's retry task with pendingRequest 10. Each onResume attaches
 * MapTracker through initTracker, starts tracking and picks the riding or paused panel from
 * tracker.running; onPause detaches the tick and link listeners. The end button either opens the
 * confirm view or builds and uploads a SkiddingBean, and the confirm view's buttons discard or
 * resume the session. Tracker and device manager come from getInstance and keep their state past
 * this screen unless a discard resets them in onDestroy.
 */
package com.zalriro.skidding.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.skidding.R;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.SkiddingBean;
import com.zalriro.skidding.view.CircularSeekBarBcg;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ConfirmDialog;
import unnamed.SkiddingHttpImp;
import unnamed.AppActivityManager;
import unnamed.MapTracker;
import unnamed.BleDeviceManager;
import unnamed.ProgressHandler;
import unnamed.RouteLocationListener;
import unnamed.TimerTickListener;
import unnamed.StartStopTouchListener;
import unnamed.ProgressTimerTask;
import unnamed.NoOpTouchListener;
import unnamed.LinkCloseListener;
import unnamed.UploadResultHandler;
import unnamed.DeviceLinkListener;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.TextStyler;
import unnamed.AppContext;

/**
 * Recording screen for a session. It holds the riding and paused panels, live stats fed by
 * MapTracker, an optional BLE device reached through BleDeviceManager, and the upload of the
 * finished record.
 */
public class CommonModelActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.common_duration)
	private TextView distanceText;
	@ViewInject(R.id.common_kph_max)
	private TextView maxSpeedText;
	@ViewInject(R.id.common_kph_avg)
	private TextView averageSpeedText;
	@ViewInject(R.id.common_distance)
	private TextView distanceLabelText;
	@ViewInject(R.id.common_steps)
	private TextView stepsText;
	@ViewInject(R.id.common_steps_text)
	private TextView stepsLabelText;
	@ViewInject(R.id.common_speed)
	private TextView durationText;
	@ViewInject(R.id.common_speed_pace)
	private TextView maxSpeedUnitText;
	@ViewInject(R.id.common_speed_pace_text)
	private TextView averageSpeedUnitText;
	@ViewInject(R.id.common_kcal)
	private TextView caloriesText;
	@ViewInject(R.id.common_step_rate)
	private TextView stepRateText;
	@ViewInject(R.id.common_fall_down)
	private TextView fallDownText;
	@ViewInject(R.id.top_net_name)
	private TextView networkText;
	@ViewInject(R.id.top_close)
	private TextView closeView;
	@ViewInject(R.id.top_link)
	private ImageView connectButton;
	@ViewInject(R.id.circular_seek_bar)
	private CircularSeekBarBcg seekBar;
	@ViewInject(R.id.pause_draggable)
	private TextView touchView;
	@ViewInject(R.id.start_page)
	private FrameLayout ridingPanel;
	@ViewInject(R.id.recording_page)
	private RelativeLayout pausedPanel;
	@ViewInject(R.id.end_button)
	private TextView endButton;
	@ViewInject(R.id.pause_button)
	private TextView resumeButton;

	@ViewInject(R.id.end_session)
	private View confirmView;
	@ViewInject(R.id.title)
	private TextView dialogTitle;
	@ViewInject(R.id.trans_dlg_negative_btn)
	private TextView discardButton;
	@ViewInject(R.id.trans_dlg_positive_btn)
	private TextView continueButton;
	/**
	 * Fetched again in each onResume; released and nulled in onDestroy only after a discard.
	 */
	private MapTracker tracker;
	/**
	 * At most one timer is kept: startRefreshTimer cancels the previous one first, and onDestroy
	 * cancels the last.
	 */
	private Timer refreshTimer;
	private TimerTask refreshTask;
	/**
	 * Read and written only through getProgress and setProgress; the seek bar's maximum is 1500.
	 */
	private int progress = 0;
	/**
	 * Filled by buildRecord right before uploadRecord sends it.
	 */
	private SkiddingBean record;
	private BaseApplication app ;
	private BleDeviceManager deviceManager;
	private PopupWindow popupWindow;

	/**
	 * Public ProgressHandler bound to this activity.
	 */
	public Handler handler = new ProgressHandler(this);

	@Override
	public void initView() {
		setContentView(R.layout.activity_common_model);
		ViewUtils.inject(this);
		deviceManager = BleDeviceManager.getInstance();
		// Only a connected device gets request 10 posted, with zero delay, to its handler.
		if (deviceManager.connection == null) {
		} else {
			deviceManager.pendingRequest = 10;
			deviceManager.handler.postDelayed(deviceManager.retryTask, 0L);
		}
		Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
		distanceText.setTypeface(typeface);
		maxSpeedText.setTypeface(typeface);
		averageSpeedText.setTypeface(typeface);
		fallDownText.setTypeface(typeface);
		caloriesText.setTypeface(typeface);
		stepsText.setTypeface(typeface);
		stepRateText.setTypeface(typeface);
		distanceLabelText.setTypeface(typeface);
		stepsLabelText.setTypeface(typeface);
		durationText.setTypeface(typeface);
		maxSpeedUnitText.setTypeface(typeface);
		averageSpeedUnitText.setTypeface(typeface);

		// The average-speed unit label is built by TextStyler.applyStyle from "/h", the
		// speed_prefix string and 15.
		averageSpeedUnitText.setText(TextStyler.applyStyle("/h", getString(R.string.speed_prefix), 15));
		
		// The confirm view starts hidden; since it takes clicks itself, tapping its background
		// reaches the end_session case and hides it again.
		confirmView.setVisibility(View.GONE);
		confirmView.setOnClickListener(this);
		discardButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		dialogTitle.setText(getString(R.string.tip_desc));
		discardButton.setText(getString(R.string.finish_skiding));
		continueButton.setText(getString(R.string.continue_sports));
		
		connectButton.setOnClickListener(this);
		closeView.setOnClickListener(this);
		ridingPanel.setVisibility(View.VISIBLE);
		pausedPanel.setVisibility(View.INVISIBLE);
		endButton.setOnClickListener(this);
		resumeButton.setOnClickListener(this);
		seekBar.setMaxProgress(1500);
		seekBar.invalidate();
		// Start and stop gestures on touchView go to StartStopTouchListener.
		initTouchListener();
		app = (BaseApplication)getApplication();
	}

	private void initTouchListener() {
		touchView.setOnTouchListener(new StartStopTouchListener(this));
	}

	private void initTracker() {
		this.tracker = MapTracker.getInstance();
		// Location is started before the callbacks are set, and all three calls repeat on every
		// resume.
		tracker.startLocation();
		tracker.setLocationCallback(new RouteLocationListener(this));
		tracker.setTrackListener(new TimerTickListener(this));
	}

	private void startRefreshTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		// A cancelled java.util.Timer cannot be reused, so a new one is created each time.
		refreshTimer = new Timer();
		refreshTask = new ProgressTimerTask(this);
		// ProgressTimerTask runs every 15 ms from the start, on the Timer's own background thread
		// rather than the UI thread.
		refreshTimer.schedule(refreshTask, 0L, 15L);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initTracker();
		tracker.startTracking();
		// When tracker.running is true the riding panel shows and the paused panel hides;
		// otherwise the reverse.
		if (tracker.running) {
			ridingPanel.setVisibility(View.VISIBLE);
			pausedPanel.setVisibility(View.INVISIBLE);
		} else {
			ridingPanel.setVisibility(View.INVISIBLE);
			pausedPanel.setVisibility(View.VISIBLE);
		}
		// The network label shows the unconnect or connected string, each with its own color,
		// based on NetworkUtils.isConnected at resume.
		if(!NetworkUtils.isConnected(this)){
			networkText.setText(getResources().getString(R.string.unconnect));
			networkText.setTextColor(Color.parseColor("#ea4322"));
		}else{
			networkText.setText(getResources().getString(R.string.connected));
			networkText.setTextColor(Color.parseColor("#3bffc7"));
		}
		// The icon shows the connection state at resume; the link listener set next is cleared
		// again in onPause.
		if (deviceManager.connection != null) {
			connectButton.setImageResource(R.drawable.img_device_connected);
		} else {
			connectButton.setImageResource(R.drawable.img_device_disconnected);
		}
		deviceManager.setLinkListener(new DeviceLinkListener(this));
	}

	/**
	 * Takes back the tick and link listeners set in onResume. The location callback stays, since
	 * it records the kilometre splits while the screen is off.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		tracker.setTrackListener(null);
		deviceManager.setLinkListener(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_close:
			// When setupPending is set it is cleared and MapModelActivity is started; either way
			// this screen finishes.
			if(deviceManager.setupPending){
				deviceManager.setupPending = false;
				startActivity(new Intent(this,MapModelActivity.class));
			}
			finish();
			break;
		case R.id.top_link:
			// No Bluetooth adapter gives a toast; a disabled adapter gives the confirm popup; no
			// connection gives the scan popup; a live connection asks to disconnect through
			// LinkCloseListener.
			if (deviceManager.adapter == null) {
				Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.no_ble_tip), Toast.LENGTH_SHORT).show();
			} else if (!deviceManager.adapter.isEnabled()) {
				deviceManager.showConfirmPopup(connectButton);
			} else if (deviceManager.connection == null){
				deviceManager.showScanPopup(connectButton);
			} else{
				new ConfirmDialog(this, getString(R.string.confirm_disconnect), "", getString(R.string.cancel), getString(R.string.ok), new LinkCloseListener(this)).show();
			}
			break;
		case R.id.end_button:
			// Example: totalDistance 250.0 opens the confirm view; 1200.0 shows the popup, pauses,
			// builds a record whose kilometers come from 1.2, and uploads it.
			if (tracker.totalDistance < 300.0) {
				confirmView.setVisibility(View.VISIBLE);
			} else {
				// The popup covers the screen before the upload starts, and pauseTracking runs
				// before buildRecord reads the tracker's times.
				showPopup(connectButton);
				tracker.pauseTracking();
				buildRecord();
				uploadRecord();
				if (deviceManager.connection == null) {
				} else {
					// Pending retries are removed first, so only one retryTask, now with request
					// 12, is queued.
					deviceManager.handler.removeCallbacks(deviceManager.retryTask);
					deviceManager.pendingRequest = 12;
					deviceManager.handler.postDelayed(deviceManager.retryTask, 0L);
				}
			}
			break;
		case R.id.pause_button:
			// Despite the field name, this button resumes: it brings back the riding panel,
			// resumes tracking and queues request 10.
			ridingPanel.setVisibility(View.VISIBLE);
			pausedPanel.setVisibility(View.INVISIBLE);
			tracker.resumeTracking();
			if (deviceManager.connection == null) {
			} else {
				deviceManager.handler.removeCallbacks(deviceManager.retryTask);
				deviceManager.pendingRequest = 10;
				deviceManager.handler.postDelayed(deviceManager.retryTask, 0L);
			}
			break;
		case R.id.end_session:
			confirmView.setVisibility(View.GONE);
			break;
		// Ends without saving. sessionDiscarded is set so onDestroy resets the shared session state, then
		// MapModelActivity instances and this screen are finished.
		case R.id.trans_dlg_negative_btn:
			confirmView.setVisibility(View.GONE);
			// sessionEnded stays true until onDestroy resets it after the discard.
			deviceManager.sessionEnded = true;
			if (deviceManager.connection == null) {
			} else {
				deviceManager.handler.removeCallbacks(deviceManager.retryTask);
				deviceManager.pendingRequest = 12;
				deviceManager.handler.postDelayed(deviceManager.retryTask, 0L);
			}
			deviceManager.sessionDiscarded = true;
			AppActivityManager.getInstance().finishActivitiesOfClass(MapModelActivity.class);
			finish();
			break;
		case R.id.trans_dlg_positive_btn:
			// Same steps as pause_button: close the dialog, show the riding panel, resume tracking
			// and queue request 10.
			confirmView.setVisibility(View.GONE);
			ridingPanel.setVisibility(View.VISIBLE);
			pausedPanel.setVisibility(View.INVISIBLE);
			tracker.resumeTracking();
			if (deviceManager.connection == null) {
			} else {
				deviceManager.handler.removeCallbacks(deviceManager.retryTask);
				deviceManager.pendingRequest = 10;
				deviceManager.handler.postDelayed(deviceManager.retryTask, 0L);
			}
			break;
		default:
			break;
		}
	}

	private void uploadRecord() {
		// The result goes to UploadResultHandler; record must already be built, as the end button
		// does just before.
		new SkiddingHttpImp().uploadSkidding(record, new UploadResultHandler(this));
	}

	/**
	 * Builds the upload record from tracker times and the on-screen labels, so steps, speed,
	 * calories, step rate and falls carry whatever text the labels show. Times go from ms to whole
	 * seconds by integer division: startTime 5,000,000 and duration 125,500 give "5000", "5125"
	 * and duration "125".
	 */
	private void buildRecord() {
		record = new SkiddingBean();
		Date startDate = new Date(tracker.startTime);
		// SimpleDateFormat uses the device's default locale and time zone, so the date text
		// follows the phone's settings.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		record.date = dateFormat.format(startDate);
		record.startTime = String.valueOf(tracker.startTime / 1000L);
		record.endTime = String.valueOf((tracker.duration + tracker.startTime) / 1000L);
		record.duration = String.valueOf(tracker.duration / 1000L);
		// These fields copy the labels' current text as shown, with no parsing.
		record.steps = stepsText.getText().toString();
		record.averageSpeed = averageSpeedText.getText().toString();
		record.caroline = caloriesText.getText().toString();
		record.stepRate = stepRateText.getText().toString();
		record.fallDown = fallDownText.getText().toString();
		record.kilometers = tracker.formatDistance(tracker.totalDistance / 1000.0);
		// With no device connected and both counters at zero, steps, step rate and falls are sent
		// as "0" whatever the labels show.
		if (deviceManager.connection == null && deviceManager.fallTimes == 0 && deviceManager.stepCount == 0) {
			record.steps = "0";
			record.stepRate = "0";
			record.fallDown = "0";
		}
		SkiddingBean.EveryKiloSpeed kiloSpeed = new SkiddingBean.EveryKiloSpeed();
		// Fastest and slowest kilometre times go from ms to whole seconds by integer division:
		// 245,900 gives "245".
		kiloSpeed.fastDuration = String.valueOf(tracker.fastestKilometerTime / 1000L);
		kiloSpeed.slowDuration = String.valueOf(tracker.slowestKilometerTime / 1000L);
		kiloSpeed.kilometerTimes = tracker.kiloTimes;
		record.everyKilometerSpeedClass = kiloSpeed;
		SkiddingBean.StepRate rate = new SkiddingBean.StepRate();
		// Both step values are divided by 1000 before being turned into text.
		rate.kilometerMaxStep = String.valueOf(tracker.maxKilometerSteps / 1000);
		rate.kilometerMinStep = String.valueOf(tracker.minKilometerSteps / 1000);
		rate.kilometerTimes = tracker.stepTimes;
		record.stepRateClass = rate;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and only shows a toast, so back never leaves this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Toast.makeText(this, getString(R.string.continue_running), Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void showPopup(View v) {
		View popupView = View.inflate(this, R.layout.popupwindow_login, null);
		TextView tipsText = (TextView) popupView.findViewById(R.id.tv_tips);
		tipsText.setText( getString(R.string.record_synchronous));
		// Full-screen and focusable; with NoOpTouchListener as the touch interceptor it covers the
		// screen during the upload.
		popupWindow = new PopupWindow(popupView,LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
		// The popup gets an empty BitmapDrawable as its background.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled on every destroy, discard or not.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		// Shared session state is reset only when ending the session set sessionDiscarded; otherwise the
		// tracker and BleDeviceManager keep their values. deviceManager is nulled afterwards, so
		// getDeviceManager returns null from then on.
		if (deviceManager.sessionDiscarded) {
			// After this, getTracker returns null.
			tracker.release();
			tracker = null;
			deviceManager.stepCount = 0;
			deviceManager.fallTimes = 0;
			// clearPending and setupPending are set true, and the counters go back to zero for the
			// next session.
			deviceManager.clearPending = true;
			deviceManager.setupPending = true;
			// Both flags go back to false so the next session starts with neither set.
			deviceManager.sessionEnded = false;
			deviceManager.sessionDiscarded = false;
			deviceManager = null;
			Logger.log("CommonModelActivity", "----------onDestroy----------");
		}
	}

	// Static accessors used by the helper listeners, handlers and tasks.
	public static int getProgress(CommonModelActivity activity) {
		return activity.progress;
	}

	/**
	 * Lets the timer task and handler store the progress value they compute.
	 */
	public static void setProgress(CommonModelActivity activity, int progress) {
		activity.progress = progress;
	}

	public static void setPopupWindow(CommonModelActivity activity, PopupWindow window) {
		activity.popupWindow = window;
	}

	public static TimerTask getRefreshTask(CommonModelActivity activity) {
		return activity.refreshTask;
	}

	public static CircularSeekBarBcg getSeekBar(CommonModelActivity activity) {
		return activity.seekBar;
	}

	public static MapTracker getTracker(CommonModelActivity activity) {
		return activity.tracker;
	}

	public static TextView getDistanceText(CommonModelActivity activity) {
		return activity.distanceText;
	}

	public static TextView getAverageSpeedText(CommonModelActivity activity) {
		return activity.averageSpeedText;
	}

	public static TextView getCaloriesText(CommonModelActivity activity) {
		return activity.caloriesText;
	}

	public static BleDeviceManager getDeviceManager(CommonModelActivity activity) {
		return activity.deviceManager;
	}

	public static TextView getFallDownText(CommonModelActivity activity) {
		return activity.fallDownText;
	}

	public static TextView getStepsText(CommonModelActivity activity) {
		return activity.stepsText;
	}

	public static TextView getStepRateText(CommonModelActivity activity) {
		return activity.stepRateText;
	}

	public static TextView getDurationText(CommonModelActivity activity) {
		return activity.durationText;
	}

	public static TextView getMaxSpeedText(CommonModelActivity activity) {
		return activity.maxSpeedText;
	}

	/**
	 * Gives helpers the private startRefreshTimer, with its cancel-then-create step.
	 */
	public static void startRefreshTimer(CommonModelActivity activity) {
		activity.startRefreshTimer();
	}

	public static FrameLayout getRidingPanel(CommonModelActivity activity) {
		return activity.ridingPanel;
	}

	public static RelativeLayout getPausedPanel(CommonModelActivity activity) {
		return activity.pausedPanel;
	}

	public static ImageView getConnectButton(CommonModelActivity activity) {
		return activity.connectButton;
	}

	public static PopupWindow getPopupWindow(CommonModelActivity activity) {
		return activity.popupWindow;
	}

}
