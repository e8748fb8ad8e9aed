/*
 * When shown, it makes the settings activity's dialog layout visible.
 */
package unnamed;

import android.view.View;

import com.zalriro.skidding.ui.SettingActivity;

public class SettingActivityShowListener implements ActionListener {
    final SettingActivity activity;

    public SettingActivityShowListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        SettingActivity.getDialogLayout(activity).setVisibility(View.VISIBLE);
    }
}
