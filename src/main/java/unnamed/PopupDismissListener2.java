package unnamed;

import android.annotation.SuppressLint;
import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {

	final BleDeviceManager manager;
	PopupDismissListener2(BleDeviceManager bleDeviceManager) {
		manager = bleDeviceManager;
	}

	@SuppressLint("NewApi")
	@Override
	public void onDismiss() {
		manager.adapter.stopLeScan(manager.leScanCallback);
		manager.scannedDevices.clear();
	}
}
