package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class ScanResultListener implements BluetoothAdapter.LeScanCallback {
	
	final BleDeviceManager manager;
	
	ScanResultListener(BleDeviceManager bleDeviceManager) {
		manager = bleDeviceManager;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi,
			byte[] scanRecord) {
		byte[] serialCardNumb = new byte[2];
		byte[] batteryPowerEx = new byte[4];
		int i = 0;
		while (i < scanRecord.length) {
			String mBatteryPower = String.format("%02X",
					scanRecord[i]);
			if (i + 7 >= scanRecord.length) {// 超过了索引范围
				i++;
				continue;
			} else {
				String mBatteryPowerTwo = String.format(
						"%02X", scanRecord[i + 1]);
				if ("07".equals(mBatteryPower)
						&& "FF".equals(mBatteryPowerTwo)) {
					serialCardNumb[0] = scanRecord[i + 3];
					serialCardNumb[1] = scanRecord[i + 2];
					batteryPowerEx[0] = scanRecord[i + 4];
					batteryPowerEx[1] = scanRecord[i + 5];
					batteryPowerEx[2] = scanRecord[i + 6];
					batteryPowerEx[3] = scanRecord[i + 7];
					break;
				}

			}
			i++;
		}

		String serialNumb = new String(serialCardNumb);
		String batteryPower = new String(batteryPowerEx);

		if (!manager.scannedDevices.contains(device)) {
				if (device != null && device.getName() != null
						&& device.getAddress() != null) {
					manager.scannedDevices.add(device);
					if (manager.deviceListAdapter != null) {
						manager.deviceListAdapter.notifyDataSetChanged();
					}
				}
		}

		if (manager.deviceListAdapter != null) {
			manager.deviceListAdapter.putRssi(
					device.getAddress(), rssi);
		}
	}
}
