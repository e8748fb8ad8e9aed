/*
 * Lists student states in a RadarNearbyAdapter and hands item taps to a
 * StudentStateItemClickListener that holds this activity. The back button finishes the activity.
 */
package com.zalriro.skidding.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.RadarNearbyAdapter;
import unnamed.StudentStateItemClickListener;
import unnamed.AppContext;

public class StudentStateActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.titleText)
	private TextView titleText;

	@ViewInject(R.id.backButton)
	private ImageView backButton;

	/**
	 * The ListView in activity_student_state.
	 */
	@ViewInject(R.id.student_state_list)
	private ListView listView;

	@Override
	public void initView() {
		setContentView(R.layout.activity_student_state);
		// Injection needs the layout set on the line above to find these ids.
		ViewUtils.inject(this);
		titleText.setText(AppContext.getString(R.string.student_state));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		// The adapter receives the string "StudentStateActivity", this class's simple name.
		listView.setAdapter(new RadarNearbyAdapter(StudentStateActivity.class
				.getSimpleName()));
		listView.setOnItemClickListener(new StudentStateItemClickListener(this));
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
