/*
 * A shared tracker for one skating session. It runs the location client, whose listener builds the
 * track and the total distance, and a timer thread that updates duration and ticks the UI through
 * uiHandler. It also drives radar upload and nearby search. startLocation makes fixes arrive, and
 * startTracking creates the track and timer once. Pause and resume flip running and rebase the
 * clock, and release stops the client and the timer and drops the instance. The listener, the
 * timer thread and callers all read and write the public fields directly.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.baidu.mapapi.radar.RadarNearbyResult;
import com.baidu.mapapi.radar.RadarNearbySearchOption;
import com.baidu.mapapi.radar.RadarSearchError;
import com.baidu.mapapi.radar.RadarSearchListener;
import com.baidu.mapapi.radar.RadarSearchManager;
import com.baidu.mapapi.radar.RadarUploadInfo;
import com.baidu.mapapi.radar.RadarUploadInfoCallback;
import com.zalriro.skidding.beans.SkiddingBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapTracker implements RadarSearchListener, RadarUploadInfoCallback {

	private static MapTracker instance;

	/**
	 * Built together with the tracker so it can write firstFix, firstFixPoint, trackPoints and
	 * totalDistance directly.
	 */
	public BaiduLocationListener locationListener = new BaiduLocationListener(
			this);
	
	// 是否为第一次定位
	boolean firstFix = true;

	/**
	 * Sum of accepted segment lengths, added to only by BaiduLocationListener.
	 */
	public double totalDistance = 0d;
	
	/**
	 * TimerThread sets duration to pausedElapsed plus the time since startTime. resumeTracking
	 * moves the current duration into pausedElapsed.
	 */
	public long duration = 0;
	public long startTime = 0;
	public long pausedElapsed = 0;

	/**
	 * Starts true, so the timer counts from its first loop without a resume call.
	 */
	public boolean running = true;
	/**
	 * 地址定位客户端
	 */
	private LocationClient locationClient;
	/**
	 * 轨迹点的集合
	 */
	public List<LatLng> trackPoints;
	/**
	 * 周边检索结果
	 */
	public List<RadarNearbyInfo> nearbyInfos;

	/**
	 * kiloTimes and stepTimes are created in startLocation and stay null before it runs.
	 */
	public List<SkiddingBean.EveryKiloSpeed.KiloTimes> kiloTimes;
	public List<SkiddingBean.StepRate.StepTimes> stepTimes;

	/**
	 * Set once from the first non-null fix. It is the radar upload point and the centre of the
	 * nearby search, and stays null until a fix arrives.
	 */
	public LatLng firstFixPoint;

	/**
	 * UI刷新线程
	 */
	public Thread timerThread;

	/**
	 * BaiduLocationListener calls this on every non-null fix.
	 */
	LocationCallback locationCallback;

	private NearbyCallback nearbyCallback;

	/**
	 * Ticked by TimerHandler on each timer message, and directly by startTracking and
	 * resumeTracking.
	 */
	TimerListener trackListener;

	/**
	 * 雷达管理类
	 */
	private RadarSearchManager radarSearchManager;
	/**
	 * 周边检索条件
	 */
	private RadarNearbySearchOption nearbySearchOption;

	/**
	 * 周边信息返回集合
	 */
	public List<RadarNearbyInfo> nearbyInfoList = new ArrayList<RadarNearbyInfo>();

	/**
	 * 当前加载第几页
	 */
	public int pageIndex = 1;
	/**
	 * 周边检索分页容量
	 */
	public int pageSize = 1;

	/**
	 * 用于UI刷新
	 */
	public Handler uiHandler = new TimerHandler(this);

	// Per-kilometre splits: lastKilometerTime and lastKilometerSteps hold the time and steps at the
	// last split, fastestKilometerTime/slowestKilometerTime the fastest/slowest split (ms),
	// maxKilometerSteps/minKilometerSteps the most/fewest steps in one.
	public long lastKilometerTime = 0;

	public int lastKilometerSteps = 0;
	public long fastestKilometerTime = 0;
	public long slowestKilometerTime = 0;

	public int minKilometerSteps = 0;
	public int maxKilometerSteps = 0;
	public int nextKilometer = 1;

	private MapTracker() {

	}

	/**
	 * After release clears instance, the next call builds a fresh tracker with all fields back at
	 * their initial values.
	 */
	public static MapTracker getInstance() {
		if (instance == null) {
			instance = new MapTracker();
		}

		return instance;
	}

	/**
	 * 雷达上传管理类的回调
	 */
	@Override
	public RadarUploadInfo OnUploadInfoCallback() {
		// Each automatic upload also starts a nearby search, so results refresh at the upload
		// interval.
		requestNearbyInfo();
		RadarUploadInfo info = new RadarUploadInfo();

		info.comments = "轮滑--小明";
		info.pt = firstFixPoint;
		return info;
	}

	public String formatDistance(double distance) {
		// Keeps one or two decimals. For example, 3.456 gives "3.46" and 3.0 gives "3.0".
		return new DecimalFormat("0.0#").format(distance);
	}

	public void startTracking() {
		// Only the first call creates the track list and the timer. Later calls only tick the
		// listener, so the track is not reset between sessions of the same tracker.
		if (timerThread == null) {
			trackPoints = new ArrayList<LatLng>();

			startTime = System.currentTimeMillis();

			timerThread = new TimerThread(this);
			timerThread.start();
		}

		if (trackListener != null) {
			trackListener.onTick();
		}
	}

	public void setLocationCallback(LocationCallback callback) {
		this.locationCallback = callback;
	}

	public void setNearbyCallback(NearbyCallback callback) {
		this.nearbyCallback = callback;
	}

	public void setTrackListener(TimerListener trackListener) {
		this.trackListener = trackListener;
	}

	public void pauseTracking() {
		// Stops the timer thread from updating duration and posting ticks. The thread itself
		// keeps looping.
		running = false;

		uiHandler.removeCallbacks(timerThread);
	}

	public void resumeTracking() {
		running = true;

		// Restarting the clock from the stored total leaves paused time out. Example: pause at
		// 60000 ms, resume, and 5000 ms later duration reads 65000.
		startTime = System.currentTimeMillis();
		pausedElapsed = duration;

		if (trackListener != null) {
			trackListener.onTick();
		}
	}

	/**
	 * 开始定位
	 */
	public void startLocation() {
		// The guard stops repeated calls from registering the listener twice or restarting the
		// client.
		if (locationClient == null) {
			// 定位初始化
			locationClient = new LocationClient(AppContext.getContext());
			locationClient.registerLocationListener(locationListener);

			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setScanSpan(1000);

			locationClient.setLocOption(option);
			locationClient.start();

			kiloTimes = new ArrayList<SkiddingBean.EveryKiloSpeed.KiloTimes>();
			stepTimes = new ArrayList<SkiddingBean.StepRate.StepTimes>();
		}
	}

	/**
	 * 初始化雷达管理类并开始自动上传位置
	 */
	public void startRadarUpload() {
		radarSearchManager = RadarSearchManager.getInstance();
		radarSearchManager.addNearbyInfoListener(this);
		radarSearchManager.setUserID("");

		// Uploads every 10 * 1000 ms, calling OnUploadInfoCallback on this tracker for the data
		// each time.
		radarSearchManager.startUploadAuto(this, 10 * 1000);
	}

	/**
	 * 发起周边检索
	 */
	public void requestNearbyInfo() {
		// Built once, centred on firstFixPoint at that moment, with radius 2000 and page 0. Later
		// calls reuse it even if the position has changed.
		if (nearbySearchOption == null) {
			nearbySearchOption = new RadarNearbySearchOption().centerPt(
					firstFixPoint).pageNum(0).radius(2000);
		}

		// radarSearchManager must already be set by startRadarUpload. stopRadarSearch sets it back
		// to null.
		radarSearchManager.nearbyInfoRequest(nearbySearchOption);
	}

	public void stopRadarSearch() {
		// Returns early when radar was never started or has already been stopped.
		if (radarSearchManager == null) return;
		radarSearchManager.removeNearbyInfoListener(this);
		radarSearchManager.clearUserInfo();
		radarSearchManager.destroy();

		radarSearchManager = null;
	}

	public void release() {
		// Expects startLocation to have run, since locationClient is stopped here directly.
		locationClient.stop();
		if (timerThread != null) {
			// The interrupt ends TimerThread's sleep, and the thread then returns.
			timerThread.interrupt();
		}

		instance = null;
		locationListener = null;
		trackListener = null;
	}

	@Override
	public void onGetClearInfoState(RadarSearchError error) {
		if (error == RadarSearchError.RADAR_NO_ERROR) {
			Logger.log("MapManager", "清除位置成功");
			Toast.makeText(AppContext.getContext(), "清除位置成功", Toast.LENGTH_SHORT).show();
		} else {
			Logger.log("MapManager", "清除位置失败");
			Toast.makeText(AppContext.getContext(), "清除位置失败", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 发起周边检索的回调函数
	 */
	@Override
	public void onGetNearbyInfoList(RadarNearbyResult result,
			RadarSearchError error) {
		if (null != result) {
			Logger.log("MapManager", "pageNum=" + result.pageNum + "  totalNum= "
					+ result.totalNum + "  error=" + error.toString());
		}

		// The callback gets the list whenever result is non-null, even when error reports a
		// failure.
		if (nearbyCallback != null && result != null) {
			nearbyCallback.onNearbyInfoList(result.infoList);
		}

		if (error == RadarSearchError.RADAR_NO_ERROR) {
			Toast.makeText(AppContext.getContext(), "查询周边成功", Toast.LENGTH_SHORT).show();

			// The stored list is replaced only on success.
			nearbyInfos = result.infoList;
			Logger.log("MapManager", "查询周边成功 resultList="
					+ (nearbyInfos.size()));
		} else {
			Logger.log("MapManager", "查询周边失败 error=" + error);
			Toast.makeText(AppContext.getContext(), "查询周边失败 error=" + error,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetUploadState(RadarSearchError error) {
		if (error == RadarSearchError.RADAR_NO_ERROR) {
			Logger.log("MapManager", "单次上传位置成功");
			Toast.makeText(AppContext.getContext(), "单次上传位置成功", Toast.LENGTH_SHORT)
					.show();
		} else {
			Logger.log("MapManager", "单次上传位置失败 error=" + error);
			Toast.makeText(AppContext.getContext(), "单次上传位置失败 error=" + error,
					Toast.LENGTH_SHORT).show();
		}

	}
}
