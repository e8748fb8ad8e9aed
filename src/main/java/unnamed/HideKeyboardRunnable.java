/*
 * Hides the soft keyboard for the window that holds the personal setting activity's name edit
 * field whenever it is run or posted.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zalriro.skidding.ui.PersonalSettingActivity;

public class HideKeyboardRunnable implements Runnable {
    final PersonalSettingActivity activity;

    public HideKeyboardRunnable(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flags value 0 requests no special hide behaviour.
        imm.hideSoftInputFromWindow(PersonalSettingActivity.getNameEdit(activity).getWindowToken(), 0);
    }
}
