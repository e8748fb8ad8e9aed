/*
 * Shows the user's profile and monthly history. createView inflates and injects the views, hides
 * the header image and wires the settings icon, and each resume requests sport history with a
 * PersonHandler bound to this fragment. The static accessors let code holding the fragment read
 * its Gson, store a PersonBean and a month-history map, and then call updateViews to render them.
 * Tapping the settings icon opens SettingActivity.
 */
package com.zalriro.skidding.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.PersonBean;
import com.zalriro.skidding.ui.SettingActivity;
import com.zalriro.skidding.view.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Map;

import unnamed.AppContext;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MonthHistoryAdapter;
import unnamed.PersonHandler;
import unnamed.SkiddingHttpImp;
import unnamed.TextStyler;

public class PersonFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.img_header)
    private ImageView headerImage;
    @ViewInject(R.id.text_name)
    private TextView nameText;
    @ViewInject(R.id.text_address)
    private TextView addressText;
    @ViewInject(R.id.img_icon_setting)
    private ImageView settingsIcon;
    @ViewInject(R.id.img_avatar)
    private CircleImageView avatarView;
    @ViewInject(R.id.img_icon_gender)
    private ImageView genderIcon;
    @ViewInject(R.id.text_distance)
    private TextView distanceText;
    @ViewInject(R.id.text_recent_history)
    private TextView emptyText;
    @ViewInject(R.id.list_recent_history)
    private ListView historyList;

    /**
     * Null until setPersonBean; updateViews reads it directly, so it must be set first.
     */
    private PersonBean personBean;
    /**
     * May be null or empty; updateViews treats both cases as having no history.
     */
    private Map<String, PersonBean.info.MonHistory> monthHistory;

    private Gson gson;

    @Override
    @SuppressLint("NewApi")
    protected View createView() {
        View personView = AppContext.inflate(R.layout.content_person);
        ViewUtils.inject(this, personView);

        gson = new Gson();

        // 隐藏背景
        headerImage.setVisibility(View.GONE);
        // 显示设置按钮
        settingsIcon.setVisibility(View.VISIBLE);
        settingsIcon.setOnClickListener(this);

        // Loads the condensed font from the app assets each time the view is created, and applies
        // it only to the distance figure.
        Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
        distanceText.setTypeface(typeface);

        // 给listview底部留出边距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT for both sides; these params only apply if the list's parent is a
        // LinearLayout.
        params.setMargins(0, 0, 0, DisplayUtils.dp2px(getActivity(), 46.0f));
        historyList.setLayoutParams(params);

        return personView;
    }

    @Override
    protected void loadData() {
        // Passes an empty string as the first argument and is repeated on every resume.
        new SkiddingHttpImp().fetchSportHistory("", new PersonHandler(this));
    }

    private void updateViews() {
        // 更新用户信息视图
        ImageLoader.getInstance().displayImage(personBean.errDesc.UserInfo.Icon, avatarView);
        nameText.setText(personBean.errDesc.UserInfo.UserName);

        // Only the exact string "0" selects the female icon; any other value, including null, gets
        // the male icon.
        if ("0".equals(personBean.errDesc.UserInfo.Sex)) {
            genderIcon.setImageResource(R.drawable.icon_female);
        } else {
            genderIcon.setImageResource(R.drawable.icon_male);
        }

        // When Address is empty or null the text view keeps whatever it showed before.
        if (!TextUtils.isEmpty(personBean.errDesc.UserInfo.Address)) {
            addressText.setText(personBean.errDesc.UserInfo.Address);
        }

        // 更新总里程
        String distance = personBean.errDesc.UserInfo.SumKilometer;
        Logger.log("PersonFragment", "SumKilometer=" + distance);
        if (!TextUtils.isEmpty(distance)) {
            // The bare number and the same number with " km" appended both go to TextStyler with
            // size 30 and white; for "12.5" the full text is "12.5 km".
            String distanceWithUnit = distance + " km";
            distanceText.setText(TextStyler.applyStyle(distance, distanceWithUnit, 30, Color.WHITE));
        }

        // When there is no history only the empty-state text is shown, and any adapter already on
        // the list is left in place.
        if (monthHistory == null || monthHistory.isEmpty()) { // 空数据判断
            emptyText.setVisibility(View.VISIBLE);
        } else {// 历史数据
            emptyText.setVisibility(View.GONE);

            // A new adapter is built from the map on each update.
            historyList.setAdapter(new MonthHistoryAdapter(getActivity(), monthHistory));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the settings icon is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.img_icon_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    public static Gson getGson(PersonFragment f) {
        return f.gson;
    }

    public static void setPersonBean(PersonFragment f, PersonBean bean) {
        f.personBean = bean;
    }

    public static PersonBean getPersonBean(PersonFragment f) {
        return f.personBean;
    }

    public static void setMonthHistory(PersonFragment f, Map<String, PersonBean.info.MonHistory> map) {
        f.monthHistory = map;
    }

    /**
     * Static bridge to the private updateViews for callers holding the fragment.
     */
    public static void updateViews(PersonFragment f) {
        f.updateViews();
    }
}
