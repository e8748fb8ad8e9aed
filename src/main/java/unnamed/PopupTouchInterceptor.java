package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interceptor of the Bluetooth popups: consumes nothing, so touches reach the popup's views.
 */
class PopupTouchInterceptor implements View.OnTouchListener {

    final BleDeviceManager manager;

    PopupTouchInterceptor(BleDeviceManager bleDeviceManager) {
        manager = bleDeviceManager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
