/*
 * Receives BLE scan results, reads two fields from the advertisement, and adds new named devices
 * to the manager's list. It walks scanRecord looking for a length byte of 0x07 followed by type
 * 0xFF, which is manufacturer-specific data in the BLE advertising format. From that block it
 * copies bytes i+3 and i+2 (swapped) as the serial and bytes i+4 to i+7 as the battery field. The
 * signal strength of every result is passed to the list adapter, even for devices already listed.
 */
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
		byte[] serialBytes = new byte[2];
		byte[] batteryBytes = new byte[4];
		int i = 0;
		while (i < scanRecord.length) {
			String lengthHex = String.format("%02X",
					scanRecord[i]);
			// Only offsets where the whole 8-byte block fits are examined. For a 31-byte record,
			// offsets 24 to 30 are skipped.
			if (i + 7 >= scanRecord.length) {// 超过了索引范围
				i++;
				continue;
			} else {
				String typeHex = String.format(
						"%02X", scanRecord[i + 1]);
				// Both bytes are compared as two-digit uppercase hex, so a byte 0xFF formats as
				// "FF".
				if ("07".equals(lengthHex)
						&& "FF".equals(typeHex)) {
					serialBytes[0] = scanRecord[i + 3];
					serialBytes[1] = scanRecord[i + 2];
					batteryBytes[0] = scanRecord[i + 4];
					batteryBytes[1] = scanRecord[i + 5];
					batteryBytes[2] = scanRecord[i + 6];
					batteryBytes[3] = scanRecord[i + 7];
					break;
				}

			}
			i++;
		}

		String serialNumber = new String(serialBytes);
		String batteryPower = new String(batteryBytes);

		// A device is added only once, and only if it has both a name and an address.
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
