package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Confirm in the "Bluetooth is off" popup: turns the adapter on and closes the popup.
 */
class ConfirmClickListener implements View.OnClickListener {

    final BleDeviceManager manager;
    private final PopupWindow popupWindow;

    ConfirmClickListener(BleDeviceManager bleDeviceManager, PopupWindow popupWindow) {
        manager = bleDeviceManager;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        manager.adapter.enable();
        popupWindow.dismiss();
    }
}
