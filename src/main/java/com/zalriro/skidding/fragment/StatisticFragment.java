/*
 * Builds the statistics tab and fills it from the server. createView injects the views and creates
 * the Gson parser. loadData starts fetchStatistics with a StatisticHandler that holds this
 * fragment. The static getGson, setStatisticBean and updateViews let outside code reach the
 * parser, store the parsed bean and redraw the views. updateViews reads only the stored bean, so a
 * bean must be set before it runs. The share button passes that same bean on.
 */
package com.zalriro.skidding.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.StatisticBean;
import com.zalriro.skidding.ui.ShareStatisticActivity;
import com.zalriro.skidding.view.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.AppContext;
import unnamed.DurationFormatter;
import unnamed.ImageLoader;
import unnamed.SkiddingHttpImp;
import unnamed.StatisticHandler;

/**
 * Statistics tab: the user's totals over all rides, and a button that shares them.
 */
public class StatisticFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.text_title)
    private TextView titleText;
    @ViewInject(R.id.img_statistic_avatar)
    private CircleImageView avatarView;
    @ViewInject(R.id.text_statistic_name)
    private TextView nameText;
    @ViewInject(R.id.text_statistic_percent)
    private TextView percentText;
    @ViewInject(R.id.text_statistic_days)
    private TextView daysText;
    @ViewInject(R.id.text_statistic_km)
    private TextView kilometersText;
    @ViewInject(R.id.text_statistic_duration)
    private TextView durationText;
    @ViewInject(R.id.text_statistic_speed)
    private TextView speedText;
    @ViewInject(R.id.text_statistic_calorie)
    private TextView calorieText;
    @ViewInject(R.id.text_statistic_steps)
    private TextView stepsText;
    @ViewInject(R.id.text_statistic_step_rate)
    private TextView stepRateText;
    @ViewInject(R.id.text_statistic_falls)
    private TextView fallsText;
    @ViewInject(R.id.text_statistic_share)
    private TextView shareButton;

    private StatisticBean statisticBean;
    private Gson gson;

    @Override
    protected View createView() {
        View view = AppContext.inflate(R.layout.fragment_statistic);
        // Must run before any @ViewInject field is touched, or titleText and the others are still
        // null.
        ViewUtils.inject(this, view);
        // Created here, so getGson returns null before createView has run.
        gson = new Gson();
        titleText.setText(AppContext.getString(R.string.text_tabname_statistic));
        shareButton.setOnClickListener(this);
        return view;
    }

    @Override
    protected void loadData() {
        new SkiddingHttpImp().fetchStatistics(new StatisticHandler(this));
    }

    private void updateViews() {
        // Precondition: statisticBean and its errDesc are non-null, or this throws a
        // NullPointerException.
        StatisticBean.Statistic s = statisticBean.errDesc;
        ImageLoader.getInstance().displayImage(s.Icon, avatarView);
        nameText.setText(s.UserName);
        // Each format string takes one argument, the server's value inserted as it arrives.
        percentText.setText(AppContext.getContext().getString(R.string.statistic_percent, s.KeloPercent));
        daysText.setText(AppContext.getContext().getString(R.string.statistic_days, s.UsedDate));
        kilometersText.setText(s.Kilometers + " km");
        // Duration is read as float seconds and turned into milliseconds. For example, "90.5"
        // becomes 90500. A null or non-numeric value throws.
        durationText.setText(DurationFormatter.format((long) (Float.parseFloat(s.Duration) * 1000)));
        speedText.setText(s.AverageSpeed + " km/h");
        calorieText.setText(s.Caroline + " kcal");
        stepsText.setText(s.Steps);
        stepRateText.setText(s.AverageStep);
        fallsText.setText(s.FallDown);
        // The share button is shown only once data has filled the views.
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        ShareStatisticActivity.launch(getActivity(), statisticBean);
    }

    public static Gson getGson(StatisticFragment f) {
        return f.gson;
    }

    /**
     * Stores the bean that updateViews and onClick read.
     */
    public static void setStatisticBean(StatisticFragment f, StatisticBean bean) {
        f.statisticBean = bean;
    }

    public static void updateViews(StatisticFragment f) {
        f.updateViews();
    }
}
