/*
 * Toggles which scanned device is selected and enables the connect button only while a row is
 * selected. For example, tapping row 2 selects 2, tapping 2 again resets to -1, and tapping 3
 * selects 3.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {

	final BleDeviceManager manager;

	DeviceItemClickListener(BleDeviceManager bleDeviceManager, Button button) {
		manager = bleDeviceManager;
		this.button = button;
	}

	private final Button button;

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (manager.selectedPosition == position) { // 重复点击则取消点击
			manager.selectedPosition = -1;
			Logger.log("MyBluetoothManager",
					"setOnClickListener-----itemposition="
							+ manager.selectedPosition);
		} else { // 点击的和上次不同
			manager.selectedPosition = position;
			Logger.log("MyBluetoothManager",
					"setOnClickListener-----itemposition="
							+ manager.selectedPosition);
		}

		// 当选中列表item时才让连接按钮可用
		if (manager.selectedPosition == -1) {
			button.setEnabled(false);
		} else {
			button.setEnabled(true) ;
		}
		// The list adapter gets both the selection and whether a scan is still running.
		manager.deviceListAdapter.setCheckedPosition(
				manager.selectedPosition, manager.scanning);
	}

}
