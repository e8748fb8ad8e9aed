package com.zalriro.skidding.ui;

import android.view.View;
import android.widget.TextView;

import com.zalriro.skidding.R;

/**
 * Confirm screen: shows the title and message it is given, and a cancel button when asked. OK
 * returns RESULT_OK and hands the chat the position of the message it was opened for.
 */
public class AlertDialog extends BaseActivity implements View.OnClickListener {

	@Override
	public void initView() {
		setContentView(R.layout.alert_dialog);
		((TextView) findViewById(R.id.alert_title)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.alert_message)).setText(getIntent().getStringExtra("msg"));
		View cancel = findViewById(R.id.alert_cancel);
		cancel.setVisibility(getIntent().getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
		cancel.setOnClickListener(this);
		findViewById(R.id.alert_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.alert_ok) {
			ChatActivity.messagePosition = getIntent().getIntExtra("position", 0);
			setResult(RESULT_OK);
		}
		finish();
	}
}
