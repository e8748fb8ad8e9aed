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
    public void onLinkSucceed() {
        Logger.log("SportFragment", "调用了----onLinkSucceed");
        SportFragment.getBluetoothIcon(fragment).setImageResource(R.drawable.ic_bluetooth_connect);

    }

    @Override
    public void onLinkLost() {
        SportFragment.getBluetoothIcon(fragment).setImageResource(R.drawable.ic_bluetooth_disconnect);
    }

    @Override
    public void onLinkClosed() {
        SportFragment.getBluetoothIcon(fragment).setImageResource(R.drawable.ic_bluetooth_disconnect);
    }

}
