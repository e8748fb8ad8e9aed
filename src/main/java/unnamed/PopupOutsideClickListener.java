package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A tap beside the "Bluetooth is off" popup's buttons: closes the popup.
 */
class PopupOutsideClickListener implements View.OnClickListener {

    final BleDeviceManager manager;
    private final PopupWindow popupWindow;

    PopupOutsideClickListener(BleDeviceManager bleDeviceManager, PopupWindow popupWindow) {
        manager = bleDeviceManager;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
