package unnamed;

import android.view.View;

/**
 * Cancel in the device scan popup: closes it (its dismiss listener stops the scan).
 */
class ScanPopupCloseListener implements View.OnClickListener {

    final BleDeviceManager manager;

    ScanPopupCloseListener(BleDeviceManager bleDeviceManager) {
        manager = bleDeviceManager;
    }

    @Override
    public void onClick(View v) {
        manager.devicePopup.dismiss();
    }
}
