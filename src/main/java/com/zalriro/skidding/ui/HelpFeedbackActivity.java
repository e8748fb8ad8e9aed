/*
 * Shows a title, a back button and a text field. Submit sends the field's text through
 * addFeedback, and back closes the screen.
 */
package com.zalriro.skidding.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.HelpFeedbackHandler;
import unnamed.SkiddingHttpImp;

/**
 * Sends the user's remark to the server; HelpFeedbackHandler reports the result.
 */
public class HelpFeedbackActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleText)
	private TextView titleText;

	@ViewInject(R.id.backButton)
	private ImageView backButton;

	@ViewInject(R.id.feedback_edit)
	private EditText feedbackEdit;

	@ViewInject(R.id.feedback_submit)
	private TextView submitButton;

	@Override
	public void initView() {
		setContentView(R.layout.activity_help_feedback);
		// Injects after setContentView, so the annotated views exist when they are looked up.
		ViewUtils.inject(this);
		titleText.setText(R.string.help_feedback);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.feedback_submit:
			// The text is sent unchanged, empty text included, and each tap sends another request.
			new SkiddingHttpImp().addFeedback(feedbackEdit.getText().toString(), new HelpFeedbackHandler(this));
			break;
		}
	}
}
