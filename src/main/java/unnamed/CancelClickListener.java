package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Cancel in the "Bluetooth is off" popup, or a tap beside its buttons: closes the popup.
 */
class CancelClickListener implements View.OnClickListener {

    final BleDeviceManager manager;
    private final PopupWindow popupWindow;

    CancelClickListener(BleDeviceManager bleDeviceManager, PopupWindow popupWindow) {
        manager = bleDeviceManager;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
