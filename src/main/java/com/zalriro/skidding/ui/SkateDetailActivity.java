/*
 * Shows the skating detail screen: a titled page whose list is filled by a RankNumberAdapter built
 * with no arguments, with a back button that finishes the activity.
 */
package com.zalriro.skidding.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.RankNumberAdapter;
import unnamed.AppContext;

public class SkateDetailActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.titleText)
	private TextView titleText;

	@ViewInject(R.id.backButton)
	private ImageView backButton;

	/**
	 * The ListView of activity_skate_detail.
	 */
	@ViewInject(R.id.skate_detail_list)
	private ListView listView;

	@Override
	public void initView() {
		setContentView(R.layout.activity_skate_detail);
		// Must come after setContentView so the injected ids resolve in the inflated layout.
		ViewUtils.inject(this);
		titleText.setText(AppContext.getString(R.string.skating_detail));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		listView.setAdapter(new RankNumberAdapter());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		}
	}
}
