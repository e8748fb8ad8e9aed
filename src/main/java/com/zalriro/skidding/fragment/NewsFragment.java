/*
 * Shows a banner carousel and a news list. createView inflates and injects the views and prepares
 * an empty list, and each resume starts a news fetch with a NewsHandler bound to this fragment.
 * The static accessors let code holding the fragment read its Gson, store the banner and news
 * lists, and then call bindViews to push them into the views.
 */
package com.zalriro.skidding.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.NewsBean.NewsBeanNewData;
import com.zalriro.skidding.view.Kanner;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.NewsHandler;
import unnamed.NewsItemClickListener;
import unnamed.NewsListAdapter;
import unnamed.SkiddingHttpImp;

public class NewsFragment extends BaseFragment {
    @ViewInject(R.id.banner_news)
    private Kanner bannerView;
    @ViewInject(R.id.list_news)
    private ListView newsListView;

    @ViewInject(R.id.text_title)
    private TextView titleView;

    /**
     * Starts null and is filled only through setBannerList; bindViews reads its size, so it must
     * be set before bindViews runs.
     */
    private List<NewsBeanNewData.bannerInfoData> bannerList;
    private List<NewsBeanNewData.newsListData> newsList;

    private NewsListAdapter newsAdapter;

    private Gson gson;
    private View contentView;

    @Override
    protected View createView() {
        // Injection must follow inflation, because ViewUtils.inject fills the @ViewInject fields
        // from this view; titleView is used two lines later.
        contentView = AppContext.inflate(R.layout.contet_news);
        ViewUtils.inject(this, contentView);

        gson = new Gson();
        // An empty list until setNewsList replaces it, so getNewsList never returns null after
        // createView.
        newsList = new ArrayList<NewsBeanNewData.newsListData>();

        titleView.setText(AppContext.getContext().getResources().getString(R.string.text_tabname_news));

        return contentView;
    }

    @Override
    protected void loadData() {
        // Runs on every resume, so each return to this tab fetches the news again.
        new SkiddingHttpImp().fetchNews(new NewsHandler(this));
    }

    private void bindViews() {
        // Collects each banner's Icon into a URL array in list order; for three banners the array
        // has three entries, indexes 0 to 2.
        String[] urls = new String[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            urls[i] = bannerList.get(i).Icon;
        }
        bannerView.setImagesUrl(urls);

        // A new adapter is built on each call, wrapping the list currently held in newsList.
        newsAdapter = new NewsListAdapter(newsList);
        newsListView.setAdapter(newsAdapter);
        newsListView.setOnItemClickListener(new NewsItemClickListener(this));
    }

    public static Gson getGson(NewsFragment f) {
        return f.gson;
    }

    public static void setBannerList(NewsFragment f, List<NewsBeanNewData.bannerInfoData> list) {
        f.bannerList = list;
    }

    public static void setNewsList(NewsFragment f, List<NewsBeanNewData.newsListData> list) {
        f.newsList = list;
    }

    public static List<NewsBeanNewData.newsListData> getNewsList(NewsFragment f) {
        return f.newsList;
    }

    /**
     * Static bridge to the private bindViews for callers holding the fragment.
     */
    public static void bindViews(NewsFragment f) {
        f.bindViews();
    }
}
