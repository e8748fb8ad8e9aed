/*
 * Keeps one shared manager for a BLE sport device: it scans for devices, shows the device-pick and
 * confirm popups, and sends framed command packets over a DeviceConnection. Scanning fills
 * scannedDevices through ScanResultListener. The user picks an item, and ConnectClickListener
 * opens the connection, whose broadcasts come back to onBroadcast. Once services are discovered,
 * pendingRequest is set to 0 and retryTask starts; it sends the command that pendingRequest
 * selects every 2 s, up to three times. Device replies reach ResponseHandler through handler,
 * which stores the counters here and, on success, clears pendingRequest and stops retryTask. Chat
 * message events are stored separately through onEvent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.zalriro.skidding.R;

import java.util.ArrayList;

/**
 * 运动蓝牙的管理类
 */
public class BleDeviceManager implements BroadcastListener, EMEventListener {

	/**
	 * Stays null until initAdapter runs, and also stays null when the system reports no adapter;
	 * setScanning and ScanTimeoutTask use it without a check.
	 */
	public BluetoothAdapter adapter;

	private static BleDeviceManager instance;

	LinkStateListener linkListener; // 蓝牙连接监听
	StepListener stepListener; // 计步数据监听

	/**
	 * Index into scannedDevices of the tapped row, or -1 when nothing is selected;
	 * DeviceItemClickListener toggles it and ConnectClickListener reads it.
	 */
	protected int selectedPosition = -1; // 选中设备.
	protected boolean scanning = false;

	public DeviceConnection connection = null;

	PopupWindow devicePopup; // 扫描到的设备
	ArrayList<BluetoothDevice> scannedDevices; // 扫描到的设备列表
	BluetoothDeviceAdapter deviceListAdapter;
	private ListView deviceListView;
	TextView emptyHintView;

	/**
	 * Selects which command CommandRetryTask sends, from 0 to 12. ResponseHandler sets it to -1
	 * after a confirmed reply, which matches no branch, or moves it on to a follow-up request.
	 */
	public int pendingRequest = 0; // 等待返回的请求
	private String receiverTag;
	public String deviceName = ""; // 设备名称
	public String firmwareVersion; // 设备固件版本

	public int stepCount = 0; // 步数
	public int fallTimes = 0; // 摔倒次数
	public int electricity = 0; // 电量

	/**
	 * When this is true and both stepCount and fallTimes are 0, request 10 first sends
	 * exitCounting. Reply 13 then sets it false and switches to request 10 again, which now starts
	 * counting.
	 */
	public boolean clearPending = true;
	public boolean setupPending = true;

	public boolean sessionEnded = false;
	public boolean sessionDiscarded = false;

	/**
	 * Handler() with no Looper argument binds to the Looper of the thread that first calls
	 * getInstance, so replies are parsed on that thread in arrival order.
	 */
	public Handler handler = new ResponseHandler(this);

	@SuppressLint("NewApi")
	public BluetoothAdapter.LeScanCallback leScanCallback = new ScanResultListener(this);

	private BleDeviceManager() {
	}

	/**
	 * Creates the manager on the first call and returns that same instance on every later call, so
	 * all listeners and tasks share its fields.
	 */
	public static BleDeviceManager getInstance() {
		if (instance == null) {
			instance = new BleDeviceManager();
		}

		return instance;
	}

	/**
	 * 开始或停止扫描
	 * 
	 * @param enable
	 */
	@SuppressLint("NewApi")
	@TargetApi(18)
	private void setScanning(boolean enable) {
		// Enabling posts a ScanTimeoutTask for 100 000 ms, which is 100 s, on a Handler bound to
		// the calling thread. The list is cleared before the scan starts so that results from an
		// earlier scan do not stay shown.
		if (enable) {
			// 100s后结束扫描
			new Handler().postDelayed(new ScanTimeoutTask(this), 100000);
			// 调用扫描方法
			scanning = true;
			scannedDevices.clear();
			adapter.startLeScan(leScanCallback);
		} else {
			scanning = false;
			// 调用停止扫描方法
			adapter.stopLeScan(leScanCallback);
		}
	}

	/**
	 * 发送命令
	 * 
	 * @param command
	 *            命令
	 */
	private void sendCommand(byte[] command) {
		// Commands are dropped without notice while there is no connection. CommandRetryTask also
		// checks connection, and stops retrying when it is null.
		if (connection != null) {
			connection.send("1000", "2000", command);
		}
	}

	/**
	 * 通知时间
	 */
	final void sendTime() {
		Logger.log("MyBluetoothManager", "进入--sendDate");
		// The time value is converted to four bytes, which fill positions 2 to 5 of the packet.
		byte[] timeBytes = ProtocolUtil.timeToBytes(Clock.now() - Clock.parse(""));
		// The checksum covers the first six bytes: 168 (the same byte as the 0xA8 that
		// ResponseHandler expects at the start of replies), type 1, and the four time bytes. It is
		// then sent as the seventh byte.
		byte checksum = ProtocolUtil.checksum(new byte[] { (byte) 168, 1, timeBytes[0], timeBytes[1], timeBytes[2], timeBytes[3] });
		sendCommand(new byte[] { (byte) 168, 1, timeBytes[0], timeBytes[1], timeBytes[2], timeBytes[3], checksum });
	}

	/**
	 * Casts each byte straight to a char with no charset decoding, so ASCII bytes map one to one.
	 * An empty array gives "". ResponseHandler uses it for the six version bytes.
	 */
	public String bytesToString(byte[] bytes) {
		String result = "";
		for (int i = 0;; i++) {
			if (i >= bytes.length) {
				return result;
			}
			result = result + (char) bytes[i];
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBroadcast(Context context, Intent intent,
			String tag, String extra) {
		this.receiverTag = tag;
		String action = intent.getAction();

		// Once the GATT link is up, scanning is no longer needed, so the scan is stopped here.
		if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {
			adapter.stopLeScan(leScanCallback);
		} else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED"
				.equals(action)) {
			Toast.makeText(AppContext.getContext(), "", Toast.LENGTH_SHORT)
					.show();
			if (linkListener != null) {
				linkListener.onDisconnected();
			}
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED"
				.equals(action)) {
			// Assumes the scan popup exists, since a connection can only be started from it.
			devicePopup.dismiss();
			Toast.makeText(AppContext.getContext(), "", Toast.LENGTH_SHORT)
					.show();
			if (connection != null) {
				connection.send("1000", "3000", true);
			}
			// Starts the retry cycle at once with request 0, so the first thing sent after
			// connecting is the time sync.
			pendingRequest = 0;
			handler.postDelayed(retryTask, 0L);
			Logger.log("MyBluetoothManager", "mLinkListener=" + linkListener);
			if (linkListener != null) {
				linkListener.onConnected();
			}
		} else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE"
				.equals(action)) {
			String characteristic = intent
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			byte[] extraData = intent
					.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");

			// Posts the raw bytes to handler instead of parsing them here, so each reply is
			// handled on the handler's thread, one message at a time.
			Message message = Message.obtain();
			message.obj = extraData;
			this.handler.sendMessage(message);

			characteristic.contains("0003");
		}
	}

	public void showConfirmPopup(View parent) {
		View rootView = AppContext.inflate(R.layout.m_popup_confirm);
		RelativeLayout confirmLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_confirmview);
		((TextView) rootView.findViewById(R.id.tv_top)).setText(AppContext
				.getContext().getString(R.string.prompt));
		((TextView) rootView.findViewById(R.id.tv_content))
				.setText(AppContext.getContext().getString(R.string.clear_data));
		final Button confirmButton = (Button) rootView
				.findViewById(R.id.btn_setName);
		final Button cancelButton = (Button) rootView
				.findViewById(R.id.btn_restoreSet);
		confirmButton.setText(AppContext.getContext().getString(R.string.confirm));
		cancelButton.setText(AppContext.getContext().getString(R.string.cancel));
		final PopupWindow popupWindow = new PopupWindow(rootView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(parent);

		// Tapping the outer layout closes the dialog in the same way as the cancel button.
		confirmButton.setOnClickListener(new ConfirmClickListener(this, popupWindow));
		cancelButton.setOnClickListener(new CancelClickListener(this, popupWindow));
		confirmLayout.setOnClickListener(new CancelClickListener(
				this, popupWindow));

	}

	public void setStepListener(StepListener listener) {
		this.stepListener = listener;
	}

	public void setLinkListener(LinkStateListener listener) {
		this.linkListener = listener;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage: { // 收到消息
			EMMessage message = (EMMessage) event.getData();
			ChatManager.getInstance().getMessages().saveMessage(message);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Must run before showScanPopup, because scannedDevices is created here. The missing-feature
	 * toast does not stop the method from fetching the adapter.
	 */
	@SuppressLint("NewApi")
	public void initAdapter() {
		// 检查设备上是否支持蓝牙

		if (!AppContext.getContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(AppContext.getContext(),
					AppContext.getContext().getString(R.string.need_ble),
					Toast.LENGTH_SHORT).show();
		}

		// 初始化 Bluetooth adapter 获取蓝牙适配器
		final BluetoothManager bluetoothManager = (BluetoothManager) AppContext
				.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
		adapter = bluetoothManager.getAdapter();

		// 检查设备上是否支持蓝牙
		if (adapter == null) {
			Toast.makeText(AppContext.getContext(),
					AppContext.getContext().getString(R.string.need_ble),
					Toast.LENGTH_SHORT).show();
		} else {

			// The list is created only when an adapter exists. Otherwise scannedDevices stays
			// null, and scanning or showing the popup would fail.
			scannedDevices = new ArrayList<BluetoothDevice>();
		}
	}

	/**
	 * 弹出扫描蓝牙Popup
	 * 
	 * @param parent
	 *            View
	 */
	public void showScanPopup(View parent) {
		// Scanning starts before the popup is built. ScanResultListener checks deviceListAdapter
		// for null, because results can arrive before it is set below.
		setScanning(true);
		View rootView = AppContext.inflate(R.layout.m_popup_device_scan);
		Animation in = AnimationUtils.loadAnimation(AppContext.getContext(),
				R.anim.fade_in);
		rootView.startAnimation(in);
		// Cancel button
		View cancel = rootView.findViewById(R.id.scan_device_cancel);
		cancel.setOnClickListener(new ScanPopupCloseListener(this));
		deviceListView = (ListView) rootView.findViewById(R.id.scan_list);
		emptyHintView = (TextView) rootView.findViewById(R.id.empty_hint);

		// 创建popup窗口作为选择设备对话框
		devicePopup = new PopupWindow(rootView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		devicePopup.setTouchable(true);
		devicePopup.setTouchInterceptor(new PopupTouchInterceptor(this));
		devicePopup.setBackgroundDrawable(new BitmapDrawable());
		devicePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		devicePopup.setOnDismissListener(new ScanPopupDismissListener(this));

		// 为设备列表设置adapter
		deviceListAdapter = new BluetoothDeviceAdapter(
				AppContext.getContext(), scannedDevices);
		deviceListView.setAdapter(deviceListAdapter);
		final Button button = (Button) rootView
				.findViewById(R.id.popup_button_connect);
		button.setOnClickListener(new ConnectClickListener(this, button));
		deviceListView.setOnItemClickListener(new DeviceItemClickListener(this,
				button));

	}

	/**
	 * 发送设置设备名称数据
	 */
	private byte[] nameBytes;

	/**
	 * Builds a 20-byte packet: 168, type 2, then the name bytes padded with zeros to 17 bytes,
	 * then a checksum over the first 19 bytes. For example, "Run" fills positions 2 to 4,
	 * positions 5 to 18 are 0, and position 19 holds the checksum.
	 */
	public void sendDeviceName() {
		Logger.log("MyBluetoothManager", "进入--sendNameData");

		if (!TextUtils.isEmpty(deviceName)) {
			// getBytes uses the platform default charset, so the 17 limit counts encoded bytes,
			// not characters.
			nameBytes = deviceName.getBytes();
			byte[] sendData = new byte[19];
			sendData[0] = (byte) 168;
			sendData[1] = 2;
			if (nameBytes.length <= 17) {
				for (int i = 0; i < 17; i++) {
					if (i < nameBytes.length) {
						sendData[(i + 2)] = nameBytes[i];
					} else {
						sendData[(i + 2)] = 0;
					}
				}
				byte[] packet = new byte[20];
				// Copies the 19 data bytes into the 20-byte packet, then sets the last byte to the
				// checksum and sends it when the copy reaches the end.
				for (int j = 0;; ++j) {
					if (j >= sendData.length) {
						packet[19] = ProtocolUtil.checksum(sendData);
						sendCommand(packet);
						return;
					}
					packet[j] = sendData[j];
				}

			} else {
				// The rejected name is cleared, so CommandRetryTask, which only sends when the
				// name is non-empty, will not try it again.
				deviceName = "";
				Toast.makeText(AppContext.getContext(), "名字过长，请重新设置",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(AppContext.getContext(), "设备名字不能为空",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 发送重启命令
	 */
	public void sendRestart() {
		Logger.log("MyBluetoothManager", "进入--sendRestartData");
		sendCommand(new byte[] {});
	}

	/**
	 * 关闭设备
	 */
	public void closeDevice() {
		Logger.log("MyBluetoothManager", "进入--closeDevice");
		sendCommand(new byte[] {});
	}

	/**
	 * 通知设备清除数据
	 */
	public void clearData() {
		Logger.log("MyBluetoothManager", "进入--ClearData");
		sendCommand(new byte[] {});
	}

	public void restoreFactorySettings() {
		Logger.log("MyBluetoothManager", "");
		sendCommand(new byte[] {});
	}

	/**
	 * 启动设备升级
	 */
	public void startUpgrade() {
		Logger.log("MyBluetoothManager", "进入--deviceUpgrade");
		sendCommand(new byte[] {});
	}

	public void querySteps() {
		sendCommand(new byte[] {});
	}

	// 电量命令
	public void queryElectric() {
		Logger.log("MyBluetoothManager", "进入--getElectric");
		sendCommand(new byte[] {});
	}

	// 版本号命令
	public void queryVersion() {
		Logger.log("MyBluetoothManager", "进入--getDeviceVersion");
		sendCommand(new byte[] {});
	}

	/**
	 * 开始计步
	 */
	public void startCounting() {
		Logger.log("MyBluetoothManager", "startCountStep-----------");
		sendCommand(new byte[] {});
	}

	/**
	 * 暂停计步
	 */
	public void stopCounting() {
		Logger.log("MyBluetoothManager", "stopCountStep-----------");
		sendCommand(new byte[] {});
	}

	/**
	 * 退出计步
	 */
	public void exitCounting() {
		Logger.log("MyBluetoothManager", "exitCountStep-----------");
		sendCommand(new byte[] {});
	}

	/**
	 * Counts how many sends the current request has had. CommandRetryTask stops once it passes 3,
	 * and ResponseHandler resets it to 1 on each accepted reply.
	 */
	int retryCount = 1;
	/**
	 * Posted and removed by reference, so the same Runnable instance must be used in every
	 * postDelayed and removeCallbacks call.
	 */
	public Runnable retryTask = new CommandRetryTask(this); // 指令重试

}
