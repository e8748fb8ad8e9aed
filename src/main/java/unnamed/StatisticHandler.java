/*
 * Applies the statistic response to its StatisticFragment. For what 1 with a non-empty body it
 * parses a StatisticBean, stores it and updates the views. An empty "[]" body, what 0 and what -1
 * are only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.beans.StatisticBean;
import com.zalriro.skidding.fragment.StatisticFragment;

/**
 * 获取统计的Handler，用来处理请求的结果
 *
 */
public class StatisticHandler extends Handler {
    final StatisticFragment fragment;

    public StatisticHandler(StatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.log("SportFragment", "获取统计数据失败");
                break;
            case -1:
                Logger.log("SportFragment", "获取统计数据连接失败");
                break;
            case 1:
                String jsonstr = msg.obj.toString();
                // An empty JSON array means there are no statistics. Returning early keeps the
                // fragment's previous bean and views unchanged.
                if ("[]".equals(jsonstr)) {
                    Logger.log("SportFragment", "获取统计数据为空");
                    return;
                }
                // The body is read from msg.obj again, which is the same string already checked as
                // jsonstr.
                StatisticFragment.setStatisticBean(fragment, StatisticFragment.getGson(fragment).fromJson(msg.obj.toString(), StatisticBean.class));
                StatisticFragment.updateViews(fragment);
                Logger.log("SportFragment", "获取统计数据成功");
                break;

            default:
                break;
        }
    }
}
