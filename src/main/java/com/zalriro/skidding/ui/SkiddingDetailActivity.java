/*
 * Shows per-kilometer detail for one skating session in two modes, speed and steps, switched by a
 * radio group. When the intent carries a skiddingID, it requests the detail through
 * SkiddingHttpImp with a SkiddingDetailHandler that holds this activity. The static setDetail and
 * refreshDetail are the outside entry points for storing a fetched bean and rebinding the views.
 * Without an id, it reads the MapTracker singleton's lists and kilometer figures instead. onResume
 * checks the speed button, which fires onCheckedChanged and draws the first mode.
 */
package com.zalriro.skidding.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.SkiddingBean.EveryKiloSpeed.KiloTimes;
import com.zalriro.skidding.beans.SkiddingBean.StepRate.StepTimes;
import com.zalriro.skidding.beans.SkiddingDetailBean;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import unnamed.SpeedTimesAdapter;
import unnamed.SkiddingHttpImp;
import unnamed.MapTracker;
import unnamed.SkiddingDetailHandler;
import unnamed.TextStyler;
import unnamed.AppContext;

public class SkiddingDetailActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.titleText)
	private TextView titleText;

	@ViewInject(R.id.backButton)
	private ImageView backButton;

	@ViewInject(R.id.modeGroup)
	private RadioGroup modeGroup;

	@ViewInject(R.id.speedButton)
	private RadioButton speedModeButton;

	@ViewInject(R.id.valueOne)
	private TextView valueOne;

	@ViewInject(R.id.labelOne)
	private TextView labelOne;

	@ViewInject(R.id.valueTwo)
	private TextView valueTwo;

	@ViewInject(R.id.labelTwo)
	private TextView labelTwo;

	@ViewInject(R.id.labelThree)
	private TextView labelThree;

	@ViewInject(R.id.labelFour)
	private TextView labelFour;

	@ViewInject(R.id.labelFive)
	private TextView labelFive;

	@ViewInject(R.id.skidding_detail_list)
	private ListView listView;

	private String skiddingId;

	private MapTracker tracker;

	private Gson gson;

	/**
	 * 最快用时的分钟
	 */
	private String fastMinute = "";

	/**
	 * 最快用时的秒
	 */
	private String fastSecond = "";

	/**
	 * 最慢用时的分钟
	 */
	private String slowMinute = "";

	/**
	 * 最慢用时的秒
	 */
	private String slowSecond = "";

	private List<KiloTimes> speedList;

	private List<StepTimes> stepList;

	private SkiddingDetailBean detail;

	/**
	 * In local mode these hold MapTracker's minKilometerSteps and maxKilometerSteps rather than
	 * server values.
	 */
	private String minStep = "";

	private String maxStep = "";

	private final int speedMode = 0x00;

	private final int stepMode = 0x01;

	private int currentMode = speedMode;

	/**
	 * Returns the instance created in initView; null if called before initView.
	 */
	public static Gson getGson(SkiddingDetailActivity context) {
		return context.gson;
	}

	public static void launch(Activity context, String skiddingId) {
		Intent intent = new Intent(context, SkiddingDetailActivity.class);
		intent.putExtra("skiddingID", skiddingId);
		context.startActivity(intent);
	}

	/**
	 * Must run before refreshDetail, because bindDetail dereferences detail without a null check.
	 */
	public static void setDetail(SkiddingDetailActivity context,
			SkiddingDetailBean detail) {
		context.detail = detail;
	}

	/**
	 * Durations are parsed as whole numbers and split by 60 with no zero padding, so 185 gives
	 * minute "3" and second "5", and 65 gives "1" and "5". Which view is drawn depends on
	 * currentMode, which is changed only by server-mode picks in onCheckedChanged.
	 */
	private void bindDetail() {
		long fastDuration = Long
				.parseLong(detail.errDesc.KilometerSpeed.FastDuration);
		fastMinute = String.valueOf(fastDuration / 60);
		fastSecond = String.valueOf(fastDuration % 60);
		long slowDuration = Long
				.parseLong(detail.errDesc.KilometerSpeed.SlowDuration);
		slowMinute = String.valueOf(slowDuration / 60);
		slowSecond = String.valueOf(slowDuration % 60);
		minStep = detail.errDesc.StepRate.kilometerMinStep;
		maxStep = detail.errDesc.StepRate.kilometerMaxStep;
		if (currentMode == speedMode) {
			showSpeedStats();
			listView.setAdapter(new SpeedTimesAdapter(
					detail.errDesc.KilometerSpeed.KilometerTimes));
		} else {
			showStepStats();
			listView.setAdapter(new SpeedTimesAdapter(
					detail.errDesc.StepRate.KilometerTimes));
		}
	}

	public static void refreshDetail(SkiddingDetailActivity context) {
		context.bindDetail();
	}

	/**
	 * Returns before the result arrives; the handler receives this activity, and the bean reaches
	 * the views only through setDetail and refreshDetail.
	 */
	private void loadDetail() {
		new SkiddingHttpImp().fetchSkiddingDetailById(skiddingId,
				new SkiddingDetailHandler(this));
	}

	/**
	 * Reads the four duration strings as last set by bindDetail or by the local branch of
	 * onCheckedChanged. Before either runs they are empty, so each value is just the unit string.
	 */
	private void showSpeedStats() {
		SpannableString minuteText = TextStyler
				.applyStyle(fastMinute, fastMinute + getString(R.string.min),
						35, Color.WHITE);
		SpannableString secondText = TextStyler
				.applyStyle(fastSecond, fastSecond + getString(R.string.sec),
						35, Color.WHITE);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(minuteText);
		builder.append(secondText);
		valueOne.setText(builder);

		minuteText = TextStyler
				.applyStyle(slowMinute, slowMinute + getString(R.string.min),
						35, Color.WHITE);
		secondText = TextStyler.applyStyle(slowSecond, slowSecond + getString(R.string.sec),
				35, Color.WHITE);
		builder = new SpannableStringBuilder();
		builder.append(minuteText);
		builder.append(secondText);
		valueTwo.setText(builder);

		labelOne.setText(getString(R.string.fast_skating_consuming));
		labelTwo.setText(getString(R.string.slow_skating_consuming));
		labelThree.setText(getString(R.string.kilometer_secs));
		labelFour.setText(getString(R.string.caroline_count));
		labelFive.setText(getString(R.string.fall_down_count));

		// In local mode detail stays null, so the adapter set from MapTracker in onCheckedChanged
		// is kept.
		if (detail != null) {
			listView.setAdapter(new SpeedTimesAdapter(
					detail.errDesc.KilometerSpeed.KilometerTimes));
		}
	}

	/**
	 * Reads minStep and maxStep as last set; in server mode they stay empty until bindDetail runs.
	 */
	private void showStepStats() {
		SpannableString stepText = TextStyler
				.applyStyle(minStep, minStep + getString(R.string.step),
						35, Color.WHITE);
		valueOne.setText(stepText);
		stepText = TextStyler
				.applyStyle(maxStep, maxStep + getString(R.string.step),
						35, Color.WHITE);
		valueTwo.setText(stepText);

		labelOne.setText(getString(R.string.min_kilometer_step));
		labelTwo.setText(getString(R.string.max_kilometer_step));
		labelThree.setText(getString(R.string.kilometer_secs));
		labelFour.setText(getString(R.string.track_times));
		labelFive.setText(getString(R.string.total_steps));

		// Same guard as in showSpeedStats: local mode keeps the adapter built from stepList.
		if (detail != null) {
			listView.setAdapter(new SpeedTimesAdapter(
					detail.errDesc.StepRate.KilometerTimes));
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_skiding_detail);
		// Must follow setContentView so the @ViewInject fields resolve against this layout.
		ViewUtils.inject(this);
		gson = new Gson();
		tracker = MapTracker.getInstance();
		// These keep the list references the tracker held at this moment; if the tracker later
		// assigns new lists, these fields still point at the old ones.
		speedList = tracker.kiloTimes;
		stepList = tracker.stepTimes;
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleText.setText(getString(R.string.skiding_details));
		Typeface akzidenzTypeface = Typeface.createFromAsset(AppContext.getContext()
				.getAssets(), "AkzidenzGrotesk-BoldCond.otf");
		valueOne.setTypeface(akzidenzTypeface);
		valueTwo.setTypeface(akzidenzTypeface);
		// An empty or missing id puts the whole activity in local mode, because every later branch
		// tests skiddingId the same way.
		skiddingId = getIntent().getStringExtra("skiddingID");
		if (!TextUtils.isEmpty(skiddingId)) {
			loadDetail();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.speedButton:
			// In local mode the strings and the adapter come from the tracker. In server mode only
			// currentMode changes, and the strings from the last bindDetail are reused, so they
			// stay empty until detail arrives.
			if (TextUtils.isEmpty(skiddingId)) {
				// Local mode derives both fast and slow values from fastestKilometerTime. For
				// example, 125000 gives "2" minutes and "5" seconds in both rows.
				fastMinute = String.valueOf(tracker.fastestKilometerTime / 1000 / 60);
				fastSecond = String.valueOf(tracker.fastestKilometerTime / 1000 % 60);
				slowMinute = String.valueOf(tracker.fastestKilometerTime / 1000 / 60);
				slowSecond = String.valueOf(tracker.fastestKilometerTime / 1000 % 60);
				listView.setAdapter(new SpeedTimesAdapter(speedList));
			} else {
				// Stored so that a later bindDetail, such as one triggered by the fetch result,
				// redraws the mode the user chose.
				currentMode = speedMode;
			}
			showSpeedStats();
			break;
		case R.id.stepButton:
			if (TextUtils.isEmpty(skiddingId)) {
				minStep = String.valueOf(tracker.minKilometerSteps);
				maxStep = String.valueOf(tracker.maxKilometerSteps);
				listView.setAdapter(new SpeedTimesAdapter(stepList));
			} else {
				currentMode = stepMode;
			}
			showStepStats();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is attached before setChecked so the check reaches onCheckedChanged. If the
		// speed button is already checked, RadioGroup sees no change and nothing is redrawn.
		modeGroup.setOnCheckedChangeListener(this);
		speedModeButton.setChecked(true);
	}
}
