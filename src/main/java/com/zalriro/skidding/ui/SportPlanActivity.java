/*
 * Shows the sport plan screen with a visible back button and plan button, both sending clicks to
 * onClick.
 */
package com.zalriro.skidding.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.AppContext;

public class SportPlanActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleText)
	private TextView titleText;

	@ViewInject(R.id.backButton)
	private ImageView backButton;

	@ViewInject(R.id.planButton)
	private TextView planButton;

	@Override
	public void initView() {
		setContentView(R.layout.activity_skate_sport_plan);
		ViewUtils.inject(this);
		titleText.setText(AppContext.getString(R.string.skate_plan));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		planButton.setVisibility(View.VISIBLE);
		planButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button has a case; a click on planButton matches nothing and does nothing.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		}
	}
}
