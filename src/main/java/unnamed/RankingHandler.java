/*
 * For what 1 the ranking body is parsed into a RankingBean, stored on the fragment and the views
 * are refreshed. what 0 marks a server-side failure and -1 a connection failure, and both are only
 * logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.beans.RankingBean;
import com.zalriro.skidding.fragment.RankingFragment;

/**
 * 获取排行榜数据的Handler，用来处理请求的结果
 *
 */
public class RankingHandler extends Handler {

    final RankingFragment fragment;

    public RankingHandler(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.log("RankingFragment", "获取排行版数据失败");
                break;
            case -1:
                Logger.log("RankingFragment", "获取排行版数据连接失败");
                break;
            case 1:
                // Unlike the statistic and person handlers there is no "[]" check here, so the
                // body must be a JSON object matching RankingBean.
                RankingBean rankingBean = RankingFragment.getGson(fragment).fromJson(msg.obj.toString(),
                        RankingBean.class);
                RankingFragment.setRankingBean(fragment, rankingBean);
                RankingFragment.updateViews(fragment);
                Logger.log("RankingFragment", "获取排行版数据成功");
                break;

            default:
                break;
        }

    }
}
