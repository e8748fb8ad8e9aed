/*
 * Shows another user's profile and monthly history. launch passes the user id as the "id" extra.
 * initLayout sets up the views, and loadData sends that id to fetchSportHistory with a
 * PersonMainHandler. The handler stores the parsed PersonBean and month map through the static
 * setters and then calls refreshUserInfo, so person must be set before binding, because
 * bindUserInfo reads person.errDesc.UserInfo without checks.
 */
package com.zalriro.skidding.ui;

import android.app.Activity;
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
import com.zalriro.skidding.beans.PersonBean.info.MonHistory;
import com.zalriro.skidding.view.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Map;

import unnamed.AppContext;
import unnamed.DisplayUtils;
import unnamed.MonthHistoryAdapter;
import unnamed.PersonMainHandler;
import unnamed.SkiddingHttpImp;
import unnamed.TextStyler;
import unnamed.ImageLoader;

public class PersonMainActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.sports_back_btn)
	private ImageView backButton;

	@ViewInject(R.id.stone_nickname)
	private TextView nameView;

	@ViewInject(R.id.stone_location)
	private TextView addressView;

	@ViewInject(R.id.stone_sill_meter)
	private TextView kilometersText;

	@ViewInject(R.id.stone_head_icon)
	private CircleImageView avatar;

	@ViewInject(R.id.stone_sex_icon)
	private ImageView genderIcon;

	@ViewInject(R.id.stone_empty_view)
	private TextView emptyView;

	@ViewInject(R.id.stone_history_list)
	private ListView historyList;

	private PersonBean person;

	private Gson gson;

	private Map<String, MonHistory> monthHistory;
	
	/**
	 * The id travels as the "id" string extra, which loadData reads back.
	 */
	public static void launch(Activity activity, String id) {
		Intent intent = new Intent(activity, PersonMainActivity.class);
		intent.putExtra("id", id);
		activity.startActivity(intent);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_friends_info);

		ViewUtils.inject(this);

		gson = new Gson();

		backButton.setOnClickListener(this);
		Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");

		kilometersText.setTypeface(typeface);

		// MATCH_PARENT in both directions. The bottom margin of 46 dp is converted to pixels
		// for the list.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		// The 46 dp bottom margin is converted to pixels for this screen's density.
		params.setMargins(0, 0, 0, DisplayUtils.dp2px(this, 46));
		
		historyList.setLayoutParams(params);
		
		loadData();

	}

	/**
	 * 获取Intent 发起网络请求
	 */
	private void loadData() {
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		// The request result comes back through PersonMainHandler, which fills person and
		// monthHistory.
		new SkiddingHttpImp().fetchSportHistory(id, new PersonMainHandler(this));
	}

	/**
	 * 绑定数据
	 */
	private void bindUserInfo() {
		ImageLoader.getInstance().displayImage(person.errDesc.UserInfo.Icon, avatar);
		nameView.setText(person.errDesc.UserInfo.UserName);
		// "0" is female, as in the profile editor. Any other value, including null, shows the male icon.
		if ("0".equals(person.errDesc.UserInfo.Sex)) {
			genderIcon.setImageResource(R.drawable.ic_person_woman);
		} else {
			genderIcon.setImageResource(R.drawable.ic_person_man);
		}
		// An empty or null address leaves the text the layout already holds.
		if (!TextUtils.isEmpty(person.errDesc.UserInfo.Address)) {
			addressView.setText(person.errDesc.UserInfo.Address);
		}
		String distance = person.errDesc.UserInfo.SumKilometer;
		String distanceWithUnit = distance + "km";
		kilometersText.setText(TextStyler.applyStyle(distance, distanceWithUnit, 30, Color.WHITE));
		
		// A null or empty month map shows the empty view; otherwise the list gets a new adapter
		// over the map.
		if (null == monthHistory || monthHistory.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			historyList.setAdapter(new MonthHistoryAdapter(null, monthHistory));
		}
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sports_back_btn:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * The Gson instance is created in initLayout and returned here for the handler to use.
	 */
	public static Gson getGson(PersonMainActivity activity) {
		return activity.gson;
	}

	public static void setPerson(PersonMainActivity activity, PersonBean personBean) {
		activity.person = personBean;
	}

	public static PersonBean getPerson(PersonMainActivity activity) {
		return activity.person;
	}

	public static void refreshUserInfo(PersonMainActivity activity) {
		activity.bindUserInfo();
	}

	/**
	 * The raw Map is stored as given, with no copy or type check.
	 */
	public static void setMonthHistory(PersonMainActivity activity, Map map) {
		activity.monthHistory = map;
	}

}
