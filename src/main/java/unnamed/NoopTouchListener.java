/*
 * A touch listener that always returns false, so every touch still reaches the view's own
 * handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skidding.ui.PersonalSettingActivity;

public class NoopTouchListener implements View.OnTouchListener {
    final PersonalSettingActivity activity;

    public NoopTouchListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
