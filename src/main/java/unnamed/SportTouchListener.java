/*
 * A touch listener for the sport fragment that returns false for every event. Touches are
 * therefore never consumed here, and the view goes on handling them as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skidding.fragment.SportFragment;

public class SportTouchListener implements View.OnTouchListener {
    final SportFragment fragment;

    public SportTouchListener(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
