package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

/**
 * Ends a scan 100 s after setScanning started it. If no device was found, it shows a hint in the
 * popup's empty view, which showScanPopup sets up.
 */
class ScanTimeoutTask implements Runnable {

	final BleDeviceManager manager;

	ScanTimeoutTask(BleDeviceManager bleDeviceManager) {
		manager = bleDeviceManager;
	}
	
	@Override
	@SuppressLint("NewApi")
	@TargetApi(18)
	public void run() {
		manager.scanning = false;
		manager.adapter.stopLeScan(manager.leScanCallback);
		if (manager.scannedDevices.isEmpty()) {
			manager.emptyHintView.setText("没有搜索到设备");
		}
	}
}
