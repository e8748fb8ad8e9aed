/*
 * Applies the personal-page response to its PersonFragment. For what 1 it parses the body into a
 * PersonBean, stores the bean and its month history on the fragment, and refreshes the views.
 * Failures and an empty "[]" body are only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.beans.PersonBean;
import com.zalriro.skidding.fragment.PersonFragment;

public class PersonHandler extends Handler {
    final PersonFragment fragment;

    public PersonHandler(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.log("PersonFragment", "请求个人主页数据失败");
                break;
            case -1:
                Logger.log("PersonFragment", "请求个人主页数据连接失败");
                break;
            case 1:
                String jsonStr = msg.obj.toString();
                // The server may answer with an empty JSON array instead of an object. That case
                // is treated as no data, so the fragment keeps its previous bean and views.
                if ("[]".equals(jsonStr)) {
                    Logger.log("PersonFragment", "请求个人主页数据为空");
                } else {
                    PersonFragment.setPersonBean(fragment, PersonFragment.getGson(fragment).fromJson(
                            jsonStr, PersonBean.class));
                    // History is read back from the bean stored on the line above, so
                    // setPersonBean must run before this line.
                    PersonFragment.setMonthHistory(fragment, PersonFragment.getPersonBean(fragment).errDesc.History);
                    PersonFragment.updateViews(fragment);
                    Logger.log("PersonFragment", "请求个人主页数据成功");
                }
                break;

            default:
                break;
        }

    }
}
