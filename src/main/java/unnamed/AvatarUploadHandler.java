/*
 * Handles the result of the avatar upload on the thread that owns this Handler. When what is 1,
 * the message body is parsed as JSON and its errDesc string becomes the activity's icon URL, and
 * the user info is then saved. When what is 0 or -1, the outcome is only logged, and any other
 * what value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.ui.PersonalSettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarUploadHandler extends Handler {
    final PersonalSettingActivity activity;

    public AvatarUploadHandler(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.log("PersonalSettingActivity", "设置头像上传失败");
                break;
            case -1:
                Logger.log("PersonalSettingActivity", "设置头像上传连接失败");
                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The upload reply is expected to be a JSON object whose errDesc field holds
                    // the new icon URL. A JSONException is only printed, so saveUserInfo below
                    // still runs with whatever icon URL was set before.
                    PersonalSettingActivity.setIconUrl(activity, jsonObject.getString("errDesc"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                PersonalSettingActivity.saveUserInfo(activity);
                Logger.log("PersonalSettingActivity", "设置头像上传成功");
                break;
        }
    }
}
