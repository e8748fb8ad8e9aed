/*
 * Drives the sport-start countdown one tick per message. Each message lowers the fragment's
 * counter, shows the new number and schedules the next tick a second later. When the counter
 * reaches zero it hides the text, resets the counter to 3 and opens CommonModelActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.skidding.fragment.SportFragment;
import com.zalriro.skidding.ui.CommonModelActivity;

public class SportCountdownHandler extends Handler {
    final SportFragment fragment;

    public SportCountdownHandler(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Example starting from 3: the first tick shows 2, the second shows 1, and the third
        // reaches 0 and launches the activity.
        SportFragment.setCountdown(fragment, SportFragment.getCountdown(fragment) - 1);
        if (SportFragment.getCountdown(fragment) == 0) {
            SportFragment.getCountdownText(fragment).clearAnimation();
            SportFragment.getCountdownText(fragment).setVisibility(View.GONE);
            // The counter is reset to 3 so the next countdown starts from the beginning.
            SportFragment.setCountdown(fragment, 3);
            fragment.startActivity(new Intent(fragment.getActivity(), CommonModelActivity.class));
        } else {
            SportFragment.getCountdownText(fragment).setText(String.valueOf(SportFragment.getCountdown(fragment)));
            // The next tick is posted through fragment.handler after 1000 ms. handleMessage
            // ignores what, so the 0 has no meaning.
            fragment.handler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
