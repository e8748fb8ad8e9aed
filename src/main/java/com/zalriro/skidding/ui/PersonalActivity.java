/*
 * Shows a static events page: initLayout sets the layout, injects the views, sets the title to the
 * events string and shows the back button, which finishes the activity; other click ids are
 * ignored.
 */
package com.zalriro.skidding.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.AppContext;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.sports_back_btn)
	private ImageView backButton;

	@ViewInject(R.id.sports_date)
	private TextView titleView;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_personal);

		ViewUtils.inject(this);

		titleView.setText(AppContext.getString(R.string.events));

		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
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

}
