/*
 * Shows this week's ranking. createView fixes a single adapter on the list and registers a refresh
 * callback with the host, which it casts to MainActivity. loadData fetches the ranking with a
 * RankingHandler bound to this fragment on every resume. Once a RankingBean has been stored
 * through setRankingBean, updateViews fills the summary fields and swaps the adapter's rows in
 * place.
 */
package com.zalriro.skidding.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.RankingBean;
import com.zalriro.skidding.ui.MainActivity;
import com.zalriro.skidding.view.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppContext;
import unnamed.ImageLoader;
import unnamed.RankingAdapter;
import unnamed.RankingHandler;
import unnamed.RankingItemClickListener;
import unnamed.RankingRefreshCallback;
import unnamed.SkiddingHttpImp;
import unnamed.TextStyler;

public class RankingFragment extends BaseFragment {
    @ViewInject(R.id.text_day_left)
    private TextView daysLeftText;
    @ViewInject(R.id.text_rank_count)
    private TextView rankCountText;
    @ViewInject(R.id.img_my_avatar)
    private CircleImageView avatarView;
    @ViewInject(R.id.text_my_name)
    private TextView nameText;
    @ViewInject(R.id.text_mileage)
    private TextView kilometersText;
    @ViewInject(R.id.list_rank)
    private ListView rankList;

    private RankingBean rankingBean;
    /**
     * Begins as an empty list owned by the adapter, and is replaced by the bean's Rank list in
     * updateViews.
     */
    private List<RankingBean.RankingInfo.Ranking> rankingList;
    private RankingAdapter rankAdapter;
    private Gson gson;

    @Override
    protected View createView() {
        View view = AppContext.inflate(R.layout.content_ranking);
        ViewUtils.inject(this, view);

        gson = new Gson();

        // The same asset font is applied to both the rank count and the mileage figures.
        Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
        rankCountText.setTypeface(typeface);
        kilometersText.setTypeface(typeface);

        rankingList = new ArrayList<RankingBean.RankingInfo.Ranking>();
        // The adapter is created once here and later fed new rows through setRankings rather than
        // being rebuilt.
        rankAdapter = new RankingAdapter(rankingList);

        rankList.setAdapter(rankAdapter);
        // The cast makes this fragment usable only inside MainActivity; any other host fails on
        // the next line with a ClassCastException.
        rankList.setOnItemClickListener(new RankingItemClickListener(this));

        ((MainActivity) getActivity()).setTabRefresher(new RankingRefreshCallback(this));

        return view;
    }

    @Override
    public void loadData() {
        new SkiddingHttpImp().fetchRanking(new RankingHandler(this));
    }

    private void updateViews() {
        // 由手机本地时间计算
        Calendar calendar = Calendar.getInstance();

        // 计算本周（周一至周日）剩余天数
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (weekday < 0) { // 周日
            weekday += 7;
        }
        // Counts today as well: Monday gives 7 - 0 = 7 days and Sunday gives 7 - 6 = 1 day.
        int daysLeft = 7 - weekday;
        daysLeftText.setText(daysLeft + AppContext.getString(R.string.text_day_left));

        // Reads rankingBean.errDesc.MyRankInfo, so setRankingBean must have stored a bean with a
        // non-null payload first.
        rankCountText.setText(rankingBean.errDesc.MyRankInfo.RankCnt);

        String distance = rankingBean.errDesc.MyRankInfo.Kilometers;
        // Appends " km" and passes both the bare number and the full text to TextStyler with size
        // 25 and white; "40" becomes "40 km".
        String mileage = distance + " km";
        kilometersText.setText(TextStyler.applyStyle(distance, mileage, 25, Color.WHITE));

        ImageLoader.getInstance().displayImage(rankingBean.errDesc.MyRankInfo.Icon, avatarView);
        nameText.setText(rankingBean.errDesc.MyRankInfo.UserName);

        // After this line rankingList is the bean's own list, so getRankingList returns the rows
        // currently shown.
        rankingList = rankingBean.errDesc.Rank;
        rankAdapter.setRankings(rankingList);
    }

    public static Gson getGson(RankingFragment f) {
        return f.gson;
    }

    public static void setRankingBean(RankingFragment f, RankingBean bean) {
        f.rankingBean = bean;
    }

    /**
     * Before the first updateViews this returns the empty list made in createView.
     */
    public static List<RankingBean.RankingInfo.Ranking> getRankingList(RankingFragment f) {
        return f.rankingList;
    }

    public static void updateViews(RankingFragment f) {
        f.updateViews();
    }
}
