/*
 * Handles the personal profile response on the thread that owns this Handler. On what 1, the JSON
 * body is parsed into a UserInfoBean with the activity's Gson, stored on the activity, and then
 * filled into the form. Other outcomes are only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.beans.UserInfoBean;
import com.zalriro.skidding.ui.PersonalSettingActivity;

public class PersonalInfoHandler extends Handler {
    final PersonalSettingActivity activity;

    public PersonalInfoHandler(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.log("PersonalSettingActivity", "请求个人资料失败");
                break;
            case -1:
                Logger.log("PersonalSettingActivity", "请求个人资料连接失败");
                break;
            case 1:
                // The parsed bean is stored on the activity before fillUserInfo is called, so the
                // fill step runs after the new value is in place.
                PersonalSettingActivity.setUserInfo(activity, PersonalSettingActivity.getGson(activity).fromJson(msg.obj.toString(), UserInfoBean.class));
                PersonalSettingActivity.fillUserInfo(activity);
                Logger.log("PersonalSettingActivity", "请求个人资料成功");
                break;
        }
    }
}
