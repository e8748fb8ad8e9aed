/*
 * Mirrors the device link state in the sport fragment's Bluetooth icon. onConnected shows the
 * connect drawable, while onDisconnected and onClosed both show the disconnect drawable.
 */
package unnamed;

import com.zalriro.skidding.R;
import com.zalriro.skidding.fragment.SportFragment;

/**
 * 状态监听器
 *
 */
public class SportLinkListener implements LinkStateListener {

    final SportFragment fragment;

    public SportLinkListener(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override
    public void onConnected() {
        Logger.log("SportFragment", "调用了----onLinkSucceed");
        // These callbacks change a view, so they must run on the UI thread.
        SportFragment.getBluetoothIcon(fragment).setImageResource(R.drawable.ic_bluetooth_connect);

    }

    @Override
    public void onDisconnected() {
        SportFragment.getBluetoothIcon(fragment).setImageResource(R.drawable.ic_bluetooth_disconnect);
    }

    @Override
    public void onClosed() {
        SportFragment.getBluetoothIcon(fragment).setImageResource(R.drawable.ic_bluetooth_disconnect);
    }

}
