/*
 * Handles the detail response on the thread that owns this Handler. On what 1, the JSON body is
 * parsed into a SkiddingDetailBean with the activity's Gson, stored on the activity and shown by
 * refreshDetail. On what 0 and -1 it only logs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.beans.SkiddingDetailBean;
import com.zalriro.skidding.ui.SkiddingDetailActivity;

public class SkiddingDetailHandler extends Handler {
    final SkiddingDetailActivity activity;

    public SkiddingDetailHandler(SkiddingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.log("SkiddingDetailActivity", "请求刷街详情失败");
                break;
            case -1:
                Logger.log("SkiddingDetailActivity", "请求刷街详情连接失败");
                break;
            case 1:
                // The detail is stored before refreshDetail runs, so the refresh happens after the
                // new bean is in place.
                SkiddingDetailActivity.setDetail(activity, SkiddingDetailActivity.getGson(activity).fromJson(msg.obj.toString(), SkiddingDetailBean.class));
                SkiddingDetailActivity.refreshDetail(activity);
                Logger.log("SkiddingDetailActivity", "请求刷街详情成功");
                break;
        }
    }
}
