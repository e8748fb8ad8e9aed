/*
 * Shows the ride timeline in a list. TimelineAdapter supplies the rows, and
 * HistoryItemClickListener, holding this activity, handles taps.
 */
package com.zalriro.skidding.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.HistoryItemClickListener;
import unnamed.TimelineAdapter;

/**
 * The history timeline; every row opens SkateDetailActivity.
 */
public class HistroyRecordActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleText)
	private TextView titleText;

	@ViewInject(R.id.backButton)
	private ImageView backButton;

	@ViewInject(R.id.history_list)
	private ListView historyList;

	@Override
	public void initView() {
		setContentView(R.layout.activity_histroy_record);
		ViewUtils.inject(this);
		titleText.setText(R.string.history_record);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		// The adapter takes no arguments, so whatever it shows it obtains itself.
		historyList.setAdapter(new TimelineAdapter());
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view with this listener, so any click here closes the
		// screen.
		finish();
	}
}
