/*
 * Handles the reply to submitting the personal profile. On what 1, it shows a success toast, logs
 * the result and closes any open popup window. On what 0 and -1 it only logs, so those outcomes
 * show nothing to the user.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skidding.ui.PersonalSettingActivity;

public class PersonalSaveHandler extends Handler {
    final PersonalSettingActivity activity;

    public PersonalSaveHandler(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.log("PersonalSettingActivity", "提交个人资料失败");
                break;
            case -1:
                Logger.log("PersonalSettingActivity", "提交个人资料连接失败");
                break;
            case 1:
                Toast.makeText(activity, "修改个人资料成功", Toast.LENGTH_SHORT).show();
                Logger.log("PersonalSettingActivity", "提交个人资料成功");
                // The popup is dismissed and its reference is cleared. A second success message
                // then finds null and does not dismiss it again.
                if (PersonalSettingActivity.getPopupWindow(activity) != null) {
                    PersonalSettingActivity.getPopupWindow(activity).dismiss();
                    PersonalSettingActivity.setPopupWindow(activity, null);
                }
                break;
        }
    }
}
