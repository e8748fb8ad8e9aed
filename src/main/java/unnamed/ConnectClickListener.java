/*
 * Starts a connection to the device selected in the scan popup and shows the connecting state on
 * the button. A DeviceConnection is created only if none exists yet, and the manager is registered
 * as its broadcast listener, so connection events return to onBroadcast.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.Button;

import com.zalriro.skidding.R;

class ConnectClickListener implements View.OnClickListener {

	final BleDeviceManager manager;
	
	ConnectClickListener(BleDeviceManager bleDeviceManager, Button button) {
		manager = bleDeviceManager;
		this.button = button;
	}

	private final Button button;

	@Override
	public void onClick(View v) {
		// A position of -1 means no row is selected, so the click does nothing.
		if (manager.selectedPosition != -1) {
			// 开始连接设备
			final BluetoothDevice device = manager.scannedDevices
					.get(manager.selectedPosition);

			if (manager.connection == null) {
				manager.connection = new DeviceConnection(
						AppContext.getContext(), device);
				manager.connection.setListener(manager);
			}

			// 正在连接...
			button.setText(AppContext.getContext().getString(
					R.string.connecting));
		}
	}
}
