package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interceptor of the device scan popup: consumes nothing, so touches reach the popup's views.
 */
class ScanPopupTouchInterceptor implements View.OnTouchListener {

    final BleDeviceManager manager;

    ScanPopupTouchInterceptor(BleDeviceManager bleDeviceManager) {
        manager = bleDeviceManager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
