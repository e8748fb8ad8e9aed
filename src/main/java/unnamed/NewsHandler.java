/*
 * Applies the news-list result to its NewsFragment on the handler's thread. For what 1 it parses
 * the body as a NewsBean, stores the banner and news lists on the fragment and binds the views.
 * For what 0 and -1 it only logs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.beans.NewsBean;
import com.zalriro.skidding.fragment.NewsFragment;

public class NewsHandler extends Handler {

    final NewsFragment fragment;

    public NewsHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.log("NewsFragment", "请求资讯数据失败");
                break;
            case -1:
                Logger.log("NewsFragment", "请求资讯数据连接失败");
                break;
            case 1:
                // msg.obj must hold a JSON body with an errDesc object, because its bannerInfo and
                // newsList fields are read directly without a check.
                NewsBean newsBean = NewsFragment.getGson(fragment).fromJson(msg.obj.toString(),
                        NewsBean.class);
                NewsFragment.setBannerList(fragment, newsBean.errDesc.bannerInfo);
                NewsFragment.setNewsList(fragment, newsBean.errDesc.newsList);
                // Binding runs after both lists are set, so the views are built from the new data.
                NewsFragment.bindViews(fragment);
                Logger.log("NewsFragment", "请求资讯数据成功");
                break;

            default:
                break;
        }
    }
}
