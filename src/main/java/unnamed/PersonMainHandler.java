/*
 * Handles the personal home page response on the thread that owns this Handler. On what 1, the
 * JSON body is parsed into a PersonBean, its History becomes the month history, and the user info
 * view is refreshed. Failures are only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.beans.PersonBean;
import com.zalriro.skidding.ui.PersonMainActivity;

public class PersonMainHandler extends Handler {
    final PersonMainActivity activity;

    public PersonMainHandler(PersonMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.log("PersonMainActivity", "请求个人主页数据失败");
                break;
            case -1:
                Logger.log("PersonMainActivity", "请求个人主页数据连接失败");
                break;
            case 1:
                // A body of exactly "[]" counts as no data and returns before parsing. The person,
                // the history and the screen keep their previous values.
                if ("[]".equals(msg.obj.toString())) {
                    Logger.log("PersonMainActivity", "请求个人主页数据为空");
                    return;
                }

                // The month history is read from the person that was just stored, so setPerson
                // must come first. refreshUserInfo runs only after both values are set.
                PersonMainActivity.setPerson(activity, PersonMainActivity.getGson(activity).fromJson(msg.obj.toString(), PersonBean.class));
                PersonMainActivity.setMonthHistory(activity, PersonMainActivity.getPerson(activity).errDesc.History);

                PersonMainActivity.refreshUserInfo(activity);
                Logger.log("PersonMainActivity", "请求个人主页数据成功");
                break;
        }
    }
}
