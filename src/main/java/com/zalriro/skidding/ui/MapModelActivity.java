/*
 * Records and shows a map-tracked skating session. MapTracker collects the track, and
 * BleDeviceManager supplies steps and falls. Helper objects built with this activity (touch
 * listener, progress task and handler, location, duration and link listeners) read and change its
 * private state through the static accessors at the end. onResume attaches those listeners and
 * picks the panel to show from recorder.running and bleManager.sessionEnded; onPause detaches the
 * link listener. Saving runs updateStats, buildRecord and uploadRecord in that order, because
 * buildRecord copies the text that updateStats has just written into the views.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalriro.skidding.R;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.SkiddingBean;
import com.zalriro.skidding.beans.SkiddingBean.EveryKiloSpeed;
import com.zalriro.skidding.beans.SkiddingBean.StepRate;
import com.zalriro.skidding.view.CircularSeekBarBcg;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppActivityManager;
import unnamed.AppContext;
import unnamed.BleDeviceManager;
import unnamed.ConfirmDialog;
import unnamed.NetworkUtils;
import unnamed.DurationFormatter;
import unnamed.Logger;
import unnamed.MapDurationListener;
import unnamed.MapModelLocationListener;
import unnamed.MapNoopTouchListener;
import unnamed.MapLinkListener;
import unnamed.MapProgressHandler;
import unnamed.MapProgressTask;
import unnamed.MapSnapshotRunnable;
import unnamed.MapLinkCloseListener;
import unnamed.MapTouchListener;
import unnamed.MapTracker;
import unnamed.MapUploadHandler;
import unnamed.SkiddingHttpImp;
import unnamed.TextStyler;

public class MapModelActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.menu_btn)
    private TextView menuButton;

    @ViewInject(R.id.bluetooth_icon)
    private ImageView bluetoothIcon;

    @ViewInject(R.id.bluetooth_status)
    private TextView bluetoothStatus;

    @ViewInject(R.id.progress_layout)
    private FrameLayout progressLayout;

    @ViewInject(R.id.progress_seek_area)
    private TextView seekTouchArea;

    @ViewInject(R.id.progress_seek_bar)
    private CircularSeekBarBcg seekBar;

    @ViewInject(R.id.stop_layout)
    private RelativeLayout stopLayout;

    @ViewInject(R.id.start_btn)
    private TextView startButton;

    @ViewInject(R.id.stop_btn)
    private TextView stopButton;

    @ViewInject(R.id.progress_result)
    private View resultView;

    @ViewInject(R.id.speed_kilometers)
    private TextView kilometers;

    @ViewInject(R.id.speed_value)
    private TextView elapsedView;

    @ViewInject(R.id.sports_control_layout)
    private RelativeLayout controlLayout;

    @ViewInject(R.id.sports_summary_panel)
    private View summaryPanel;

    @ViewInject(R.id.sports_back_btn)
    private ImageView backButton;

    @ViewInject(R.id.sports_sill_meter)
    private TextView distance;

    @ViewInject(R.id.sports_run_time)
    private TextView duration;

    @ViewInject(R.id.sports_average)
    private TextView averageSpeed;

    @ViewInject(R.id.sports_speed)
    private TextView topSpeed;

    @ViewInject(R.id.sports_boom)
    private TextView fallDown;

    @ViewInject(R.id.sports_boom_unit)
    private TextView fallDownUnit;

    @ViewInject(R.id.sports_steps)
    private TextView stepCount;

    @ViewInject(R.id.sports_kcal)
    private TextView calorie;

    @ViewInject(R.id.step_frequency)
    private TextView stepRate;

    @ViewInject(R.id.steps)
    private TextView steps;

    @ViewInject(R.id.calorie_unit)
    private TextView calorieUnit;

    @ViewInject(R.id.speed_unit)
    private TextView speedUnit;

    @ViewInject(R.id.tip_view)
    private View tipView;

    @ViewInject(R.id.tip_title)
    private TextView tipTitle;

    @ViewInject(R.id.exit_btn)
    private TextView exitButton;

    @ViewInject(R.id.restart_btn)
    private TextView restartButton;

    @ViewInject(R.id.dismiss_btn)
    private TextView dismissButton;

    @ViewInject(R.id.detail_layout)
    private RelativeLayout detailLayout;

    @ViewInject(R.id.dismiss_icon)
    private ImageView dismissIcon;

    // 定位相关
    private MapTracker recorder;
    private LatLng startLatLng;
    private LatLng endLatLng;
    private LatLng lastLatLng;

    // 地图相关
    public MapView mapView;
    /**
     * Taken from mapView in initMap; drawRoute clears overlays through mapView.getMap() but adds
     * new ones through this field.
     */
    public BaiduMap baiduMap;

    /**
     * Starts true; a helper clears it through setFirstFix on the first fix.
     */
    private boolean firstFix = true; // 运动状态

    private PopupWindow popupWindow;

    /**
     * Reset to 0 whenever tracking resumes; the progress helpers read and write it through
     * getProgress and setProgress.
     */
    private int progress = 0;

    private Timer timer;

    private TimerTask timerTask;

    private SkiddingBean skiddingBean;

    private BleDeviceManager bleManager;

    /**
     * Created with the activity instance, so it exists before initLayout runs.
     */
    public Handler handler = new MapProgressHandler(this);

    private BaseApplication app;

    private Typeface typeface;

    private float distanceKm = 0;

    @Override
    public void initLayout() {

        setContentView(R.layout.activity_sports_model);

        // Injection fills every annotated field, including date, which is declared further down,
        // so the setTypeface calls below can use all of them.
        ViewUtils.inject(this);

        bleManager = BleDeviceManager.getInstance();

        typeface = Typeface.createFromAsset(AppContext.getContext()
                .getAssets(), "AkzidenzGrotesk-BoldCond.otf");
        kilometers.setTypeface(typeface);
        elapsedView.setTypeface(typeface);
        date.setTypeface(typeface);
        distance.setTypeface(typeface);
        duration.setTypeface(typeface);
        averageSpeed.setTypeface(typeface);
        fallDown.setTypeface(typeface);
        calorie.setTypeface(typeface);
        stepCount.setTypeface(typeface);
        stepRate.setTypeface(typeface);
        topSpeed.setTypeface(typeface);
        fallDownUnit.setTypeface(typeface);
        steps.setTypeface(typeface);
        calorieUnit.setTypeface(typeface);
        speedUnit.setTypeface(typeface);

        speedUnit.setText(TextStyler.applyStyle("/h", getString(R.string.speed_prefix), 15));

        tipView.setVisibility(View.GONE);
        // Tapping the tip overlay itself hides it, the same as the tip_view case in onClick.
        tipView.setOnClickListener(this);

        exitButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);

        tipTitle.setText(getString(R.string.tip_desc));
        exitButton.setText(getString(R.string.continue_sports));
        restartButton.setText(getString(R.string.finish_skiding));

        menuButton.setOnClickListener(this);
        bluetoothIcon.setOnClickListener(this);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        // Starting layout: the progress control is shown and the stop and result panels are
        // hidden; onResume may change this from the recorder and session state.
        stopLayout.setVisibility(View.INVISIBLE);
        resultView.setVisibility(View.GONE);
        summaryPanel.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);

        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        bluetoothStatus.setOnClickListener(this);

        dismissButton.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        dismissButton.setVisibility(View.VISIBLE);

        // The touch listener and progress task move the bar within 0..1500; resetting sets it back
        // to 0.
        seekBar.setMaxProgress(1500);

        seekBar.invalidate();

        initTouchListener();

        app = (BaseApplication) getApplication();

        // initMap needs the injected views, so it runs after ViewUtils.inject.
        initMap();

    }

    /**
     * 初始化事件
     */
    private void initTouchListener() {
        seekTouchArea.setOnTouchListener(new MapTouchListener(this));
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Child positions are taken as they stand in this MapView's child list.
        mapView = (MapView) findViewById(R.id.sports_model_map); // 地图
        // 移除地图上的部分子控件
        mapView.removeViewAt(1);
        // After removeViewAt(1), later children move down one index, so this call removes the
        // child that was at index 3 before. getChildAt(1) below likewise reads the list after both
        // removals.
        mapView.removeViewAt(2);
        // 隐藏图片或缩放控件
        View child = mapView.getChildAt(1);
        if ((child instanceof ImageView) || (child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        baiduMap = mapView.getMap(); // 获取地图控制
        baiduMap.setMyLocationEnabled(false); // 不显示我的位置
        // Location is started here, while tracking starts in onResume and the callbacks are
        // attached there, so they are in place from the first resume.
        recorder = MapTracker.getInstance();
        recorder.startLocation();
    }

    /**
     * Any earlier Timer is cancelled first, so only one MapProgressTask ticks at a time. The new
     * task runs at once and then every 15 ms on the Timer thread.
     */
    private void scheduleTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(); // 计时
        timerTask = new MapProgressTask(this);

        timer.schedule(timerTask, 0, 15);
    }

    @ViewInject(R.id.sports_date)
    private TextView date;


    /**
     * 绘制轨迹路线
     */
    public void drawRoute() {
        // 清除所有图层
        mapView.getMap().clear();
        // 添加路线（轨迹）
        PolylineOptions polyline = new PolylineOptions().width(10).color(0xFF156EFE).points(recorder.trackPoints);
        // Clearing every overlay first means repeated calls redraw the line and markers instead of
        // stacking copies. The line goes through recorder.trackPoints in order.
        baiduMap.addOverlay(polyline);

        BitmapDescriptor startDes = BitmapDescriptorFactory.fromResource(R.drawable.bengin);
        BitmapDescriptor endDes;
        // The end marker icon shows whether the session had ended when the route was drawn.
        if (bleManager.sessionEnded) {
            endDes = BitmapDescriptorFactory.fromResource(R.drawable.outent);
        } else {
            endDes = BitmapDescriptorFactory.fromResource(R.drawable.unconnect);
        }
        // 路线图标
        MarkerOptions startMarker = new MarkerOptions().position(startLatLng).icon(startDes).zIndex(9).draggable(true);
        // startLatLng and endLatLng are set only through the static setters, so both must be set
        // before a route is drawn.
        baiduMap.addOverlay(startMarker);
        MarkerOptions endMarker = new MarkerOptions().position(endLatLng).icon(endDes).zIndex(9).draggable(true);
        baiduMap.addOverlay(endMarker);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.menu_btn: // 普通记录
            startActivity(new Intent(this, CommonModelActivity.class));
            break;

        case R.id.start_btn:
            // totalDistance is in metres, since updateStats divides it by 1000 to get kilometres.
            // Under 300 m nothing is saved and the tip overlay is shown instead.
            if (recorder.totalDistance < 300) {
                tipView.setVisibility(View.VISIBLE);
                return;
            }
            if (null != bleManager.connection) {
                // Removing retryTask before posting it with no delay leaves only one pending run
                // of it, which carries the new pendingRequest value.
                bleManager.handler.removeCallbacks(bleManager.retryTask);
                bleManager.pendingRequest = 12;
                bleManager.handler.postDelayed(bleManager.retryTask, 0);
            }
            showPopupWindow(bluetoothIcon);
            // Tracking is paused before the stats are read, so the saved duration and distance
            // stop changing while the record is built and uploaded.
            recorder.pauseTracking();

            updateStats();
            buildRecord();
            uploadRecord();

            break;

        case R.id.tip_view:
            tipView.setVisibility(View.GONE);
            break;

        case R.id.restart_btn:
            // Besides hiding the tip, this does the same as stop_btn: resets the progress to 0,
            // resumes tracking and posts request 10 when a device is connected.
            tipView.setVisibility(View.GONE);
            stopLayout.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            progress = 0;
            seekBar.setProgress(0);
            seekBar.invalidate();
            recorder.resumeTracking();
            if (null != bleManager.connection) {
                bleManager.handler.removeCallbacks(bleManager.retryTask);
                bleManager.pendingRequest = 10;
                bleManager.handler.postDelayed(bleManager.retryTask, 0);
            }
            break;

        case R.id.dismiss_btn:
            dismissButton.setVisibility(View.GONE);
            backButton.setVisibility(View.INVISIBLE);
            stopLayout.setVisibility(View.INVISIBLE);
            dismissIcon.setVisibility(View.INVISIBLE);
            // The buttons and icon are hidden first, and MapSnapshotRunnable runs 500 ms later on
            // this thread's looper, after the hidden state has been laid out.
            new Handler().postDelayed(new MapSnapshotRunnable(this), 500);
            break;

        case R.id.stop_btn:
            stopLayout.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            progress = 0;
            seekBar.setProgress(0);
            seekBar.invalidate();
            recorder.resumeTracking();
            if (null != bleManager.connection) {
                bleManager.handler.removeCallbacks(bleManager.retryTask);
                bleManager.pendingRequest = 10;
                bleManager.handler.postDelayed(bleManager.retryTask, 0);
            }
            break;
        case R.id.bluetooth_icon:
            // Four cases in order: no adapter shows a toast, a disabled adapter shows the enable
            // prompt, no connection shows the scan popup, and an open connection asks before
            // disconnecting through MapLinkCloseListener.
            if (null == bleManager.adapter) {
                Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.no_ble_tip), Toast.LENGTH_SHORT)
                        .show();
            } else if (!bleManager.adapter.isEnabled()) {
                bleManager.showConfirmPopup(bluetoothIcon);
            } else if (null == bleManager.connection) {
                bleManager.showScanPopup(bluetoothIcon);
            } else {
                ConfirmDialog alert = new ConfirmDialog(MapModelActivity.this, getString(R.string.confirm_disconnect), "", getString(R.string.cancel), getString(R.string.ok),
                        new MapLinkCloseListener(this));
                alert.show();

            }
            break;
        case R.id.sports_back_btn:
            finish();
            break;
        case R.id.exit_btn:
            tipView.setVisibility(View.GONE);
            finish();
            // Besides this activity, any open CommonModelActivity instances are finished. The
            // device is then sent the same request 12 that saving a session sends.
            AppActivityManager.getInstance().finishActivitiesOfClass(CommonModelActivity.class);
            if (null != bleManager.connection) {
                bleManager.handler.removeCallbacks(bleManager.retryTask);
                bleManager.pendingRequest = 12;
                bleManager.handler.postDelayed(bleManager.retryTask, 0);
            }
            break;

        case R.id.detail_layout:
            SkiddingDetailActivity.launch(this, null);
            break;

        default:
            break;
        }
    }

    /**
     * 生成新的记录
     */
    private void buildRecord() {

        skiddingBean = new SkiddingBean();
        // date was set by updateStats just before this call, so it holds the start time formatted
        // as yyyy-MM-dd HH:mm:ss.
        skiddingBean.date = date.getText().toString();
        // recorder times are in milliseconds and become whole seconds by integer division. For
        // example, a duration of 125,400 becomes "125".
        skiddingBean.startTime = String.valueOf(recorder.startTime / 1000);
        skiddingBean.endTime = String.valueOf((recorder.duration + recorder.startTime) / 1000);
        skiddingBean.duration = String.valueOf(recorder.duration / 1000);
        skiddingBean.steps = stepCount.getText().toString();
        skiddingBean.averageSpeed = averageSpeed.getText().toString();
        skiddingBean.caroline = calorie.getText().toString();
        skiddingBean.stepRate = stepRate.getText().toString();
        skiddingBean.fallDown = fallDown.getText().toString();
        skiddingBean.kilometers = kilometers.getText().toString();

        // Without a connection, the step, step-rate and fall fields are sent as "0", replacing the
        // "-" placeholders that updateStats may have shown.
        if (null == bleManager.connection) {
            skiddingBean.steps = "0";
            skiddingBean.stepRate = "0";
            skiddingBean.fallDown = "0";
        }

        // The per-kilometre times are divided by 1000 in the same way as the session times above,
        // and the tracker's own lists are attached directly.
        EveryKiloSpeed speed = new EveryKiloSpeed();
        speed.fastDuration = String.valueOf(recorder.fastestKilometerTime / 1000);
        speed.slowDuration = String.valueOf(recorder.slowestKilometerTime / 1000);
        speed.kilometerTimes = recorder.kiloTimes;
        skiddingBean.everyKilometerSpeedClass = speed;

        StepRate step = new StepRate();
        step.kilometerMaxStep = String.valueOf(recorder.maxKilometerSteps / 1000);
        step.kilometerMinStep = String.valueOf(recorder.minKilometerSteps / 1000);
        step.kilometerTimes = recorder.stepTimes;
        skiddingBean.stepRateClass = step;

    }

    // 上传数据
    private void uploadRecord() {
        // The result is delivered to MapUploadHandler, which holds this activity.
        new SkiddingHttpImp().uploadSkidding(skiddingBean, new MapUploadHandler(this));
    }

    // 更新数据
    private void updateStats() {
        // recorder.startTime is an epoch time in milliseconds, so it can be turned into a Date
        // directly.
        Date d = new Date(recorder.startTime);
        SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date.setText(timeSdf.format(d));

        // Metres to kilometres, for example 2350 becomes 2.35 before formatDistance formats it.
        double km = recorder.totalDistance / 1000.0;
        String distanceText = recorder.formatDistance(km);

        distance.setText(TextStyler.applyStyle(distanceText, distanceText + "km", 50, Color.WHITE));
        duration.setText(DurationFormatter.format(recorder.duration));

        // Dashes appear only when there is no connection and both counters are still zero. Counts
        // kept from an earlier connection are still shown.
        if (bleManager.connection == null && bleManager.fallTimes == 0 && bleManager.stepCount == 0) {
            fallDown.setText("-");
            stepCount.setText("-");
            stepRate.setText("-");
        } else {
            fallDown.setText(String.valueOf(bleManager.fallTimes));
            stepCount.setText(String.valueOf(bleManager.stepCount));
            // Steps per hour from a duration in milliseconds, computed in long before the int
            // cast. For example, 1200 steps over 600000 ms gives 1200 × 3,600,000 / 600,000 =
            // 7200.
            int stepRateValue = (int) (bleManager.stepCount * 1000L * 3600 / recorder.duration);
            stepRate.setText(String.valueOf(stepRateValue));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // The recorder is released and the field is set to null, so getRecorder returns null after
        // this point.
        recorder.release();
        recorder = null;
        // The device counters and flags are put back to their starting values, so the next session
        // starts with no steps, no falls and sessionEnded false.
        bleManager.stepCount = 0;
        bleManager.fallTimes = 0;
        bleManager.clearPending = true;
        bleManager.setupPending = true;
        bleManager.sessionEnded = false;
        bleManager = null;
        Logger.debug("MapModelActivity", "----------onDestroy----------");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it closes the screen only once the summary panel is showing,
        // and during a session it only shows a toast.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (summaryPanel.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                Toast.makeText(this, getString(R.string.continue_running), Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // The MapView lifecycle is forwarded from the activity.
        mapView.onPause();
        // The link listener set in onResume is taken back until the next resume.
        bleManager.setLinkListener(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // Tracking starts before the callbacks are set, and the same calls run again on every
        // resume.
        recorder.startTracking();

        recorder.setLocationCallback(new MapModelLocationListener(this));

        recorder.setTrackListener(new MapDurationListener(this));

        // A running recorder shows the progress control, while a paused one shows the stop panel
        // with its resume choices.
        if (recorder.running) {
            stopLayout.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            stopLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);
        }

        // The status text follows NetworkUtils, while the icon below follows
        // bleManager.connection. The two can differ.
        if (!NetworkUtils.isConnected(this)) {
            bluetoothStatus.setText(getResources().getString(R.string.unconnect));
            bluetoothStatus.setTextColor(Color.parseColor("#ea4322"));
        } else {
            bluetoothStatus.setText(getResources().getString(R.string.connected));
            bluetoothStatus.setTextColor(Color.parseColor("#3bffc7"));
        }

        if (null != bleManager.connection) {
            bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_connected);
        } else {
            bluetoothIcon.setImageResource(R.drawable.ic_bluetooth);
        }

        bleManager.setLinkListener(new MapLinkListener(this));

        // When the summary is already showing, the back, dismiss and icon views are restored,
        // since the dismiss case hides them for the snapshot.
        if (summaryPanel.getVisibility() == View.VISIBLE) {
            backButton.setVisibility(View.VISIBLE);
            dismissButton.setVisibility(View.VISIBLE);
            dismissIcon.setVisibility(View.VISIBLE);
            stopLayout.setVisibility(View.GONE);
        }

        // This block runs last, so once the session has ended its visibility settings win over
        // the ones set above.
        if (bleManager.sessionEnded) {
            updateStats();
            resultView.setVisibility(View.VISIBLE);
            stopLayout.setVisibility(View.GONE);
            summaryPanel.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 弹出框
     */
    private void showPopupWindow(View parent) {
        // A full-screen, focusable popup with the sync message. It stays open until code elsewhere
        // dismisses it, for example through getPopupWindow.
        View contentView = View.inflate(this, R.layout.popup_layout, null);
        TextView popupText = (TextView) contentView.findViewById(R.id.popup_text);
        popupText.setText(getString(R.string.record_synchronous));
        popupWindow = new PopupWindow(contentView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new MapNoopTouchListener(this));
        // A PopupWindow needs a background drawable set for outside touches and the back key to
        // reach it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * These static accessors let the helper classes reach private fields. Getters and setters only
     * read or write a field; startTimer restarts the tick timer.
     */
    public static int getProgress(MapModelActivity activity) {
        return activity.progress;
    }

    public static void setDistanceKm(MapModelActivity activity, float distanceKm) {
        activity.distanceKm = distanceKm;
    }

    public static void setProgress(MapModelActivity activity, int progress) {
        activity.progress = progress;
    }

    public static void setPopupWindow(MapModelActivity activity, PopupWindow window) {
        activity.popupWindow = window;
    }

    public static void setStartLatLng(MapModelActivity activity, LatLng latLng) {
        activity.startLatLng = latLng;
    }

    public static void setFirstFix(MapModelActivity activity, boolean firstFix) {
        activity.firstFix = firstFix;
    }

    public static TimerTask getTimerTask(MapModelActivity activity) {
        return activity.timerTask;
    }

    public static void setLastLatLng(MapModelActivity activity, LatLng latLng) {
        activity.lastLatLng = latLng;
    }

    public static CircularSeekBarBcg getSeekBar(MapModelActivity activity) {
        return activity.seekBar;
    }

    public static void setEndLatLng(MapModelActivity activity, LatLng latLng) {
        activity.endLatLng = latLng;
    }

    /**
     * Cancels any running timer and starts a new tick task, as scheduleTimer does.
     */
    public static void startTimer(MapModelActivity activity) {
        activity.scheduleTimer();
    }

    public static FrameLayout getProgressLayout(MapModelActivity activity) {
        return activity.progressLayout;
    }

    public static RelativeLayout getStopLayout(MapModelActivity activity) {
        return activity.stopLayout;
    }

    public static MapTracker getRecorder(MapModelActivity activity) {
        return activity.recorder;
    }

    public static BleDeviceManager getBleManager(MapModelActivity activity) {
        return activity.bleManager;
    }

    public static View getSummaryPanel(MapModelActivity activity) {
        return activity.summaryPanel;
    }

    public static View getResultView(MapModelActivity activity) {
        return activity.resultView;
    }

    public static ImageView getBluetoothIcon(MapModelActivity activity) {
        return activity.bluetoothIcon;
    }

    public static PopupWindow getPopupWindow(MapModelActivity activity) {
        return activity.popupWindow;
    }

    public static RelativeLayout getControlLayout(MapModelActivity activity) {
        return activity.controlLayout;
    }

    public static boolean isFirstFix(MapModelActivity activity) {
        return activity.firstFix;
    }

    public static float getDistanceKm(MapModelActivity activity) {
        return activity.distanceKm;
    }

    public static TextView getKilometers(MapModelActivity activity) {
        return activity.kilometers;
    }

    public static TextView getAverageSpeed(MapModelActivity activity) {
        return activity.averageSpeed;
    }

    public static TextView getCalorie(MapModelActivity activity) {
        return activity.calorie;
    }

    public static TextView getElapsedView(MapModelActivity activity) {
        return activity.elapsedView;
    }


}
