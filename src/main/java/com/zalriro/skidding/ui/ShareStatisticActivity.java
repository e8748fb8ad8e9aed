/*
 * Shows a user's skating statistics as a card and hands that card to the OnekeyShare dialog.
 * launch packs a StatisticBean into the intent, and initView reads it back. initView then inflates
 * and injects the views, applies one asset font, and draws a QR code of the invite link. It then
 * either binds the bean or, with no bean, falls back to a zero-day card showing the logged-in
 * user's avatar and name. Picking a platform in the radio group hides the controls, shows the mask
 * and opens the share dialog with shareContentView as the view to share. onResume restores the
 * controls and clears the selection so the next pick fires again.
 */
package com.zalriro.skidding.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.zalriro.skidding.R;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.StatisticBean;
import com.zalriro.skidding.beans.UserInfoBean;
import com.zalriro.skidding.view.CircleImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.DurationFormatter;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.QrCodeUtils;
import unnamed.TextStyler;
import unnamed.AppContext;

/**
 * Acts as its own listener for two sources: onClick serves only the back button, onCheckedChanged
 * the platform radio group.
 */
public class ShareStatisticActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.dateText)
	private TextView dateText;

	@ViewInject(R.id.backButton)
	private ImageView backButton;

	@ViewInject(R.id.avatar)
	private CircleImageView avatar;

	@ViewInject(R.id.userName)
	private TextView userName;

	@ViewInject(R.id.shareMask)
	private RelativeLayout shareMask;

	@ViewInject(R.id.levelText)
	private TextView levelText;

	@ViewInject(R.id.kelometerText)
	private TextView kilometersText;

	@ViewInject(R.id.kelometerLabel)
	private TextView kilometersLabel;

	@ViewInject(R.id.keloPercentText)
	private TextView keloPercentText;

	@ViewInject(R.id.durationText)
	private TextView durationText;

	@ViewInject(R.id.kilometersLabel)
	private TextView durationLabel;

	@ViewInject(R.id.carolineText)
	private TextView caloriesText;

	@ViewInject(R.id.carolineLabel)
	private TextView caloriesLabel;

	@ViewInject(R.id.fallDownText)
	private TextView fallDownText;

	@ViewInject(R.id.fallDownLabel)
	private TextView fallDownLabel;

	@ViewInject(R.id.averageSpeedText)
	private TextView averageSpeedText;

	@ViewInject(R.id.averageSpeedLabel)
	private TextView averageSpeedLabel;

	@ViewInject(R.id.stepsText)
	private TextView stepsText;

	@ViewInject(R.id.stepsLabel)
	private TextView stepsLabel;

	@ViewInject(R.id.averageStepText)
	private TextView averageStepText;

	@ViewInject(R.id.unitLabel)
	private TextView unitLabel;

	@ViewInject(R.id.qrCodeView)
	private ImageView qrCodeView;

	@ViewInject(R.id.shareContentView)
	private LinearLayout shareContentView;

	@ViewInject(R.id.shareGroup)
	private RadioGroup shareGroup;

	/**
	 * Null when the launching intent carried no bean under the launch key; initView then skips
	 * bindStatistic and shows the fallback card.
	 */
	private StatisticBean statisticBean;

	/**
	 * The bean travels as a Serializable under "com.zalriro.skidding.ser". initView reads the
	 * same key, so the two must change together.
	 */
	public static void launch(Activity context, StatisticBean statisticBean) {
		Intent intent = new Intent(context, ShareStatisticActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable("com.zalriro.skidding.ser", statisticBean);
		intent.putExtras(extras);
		context.startActivity(intent);
	}

	/**
	 * The hidden group, hidden back button and visible mask persist after the dialog opens and are
	 * only undone in onResume. Unlike shareTextOnly, this also sets the title link, target link
	 * and site link; the QQ and QZone choices use it.
	 */
	private void shareWithUrl(String platform) {
		shareGroup.setVisibility(View.GONE);
		backButton.setVisibility(View.INVISIBLE);
		shareMask.setVisibility(View.VISIBLE);
		OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.share-site.example");
		oks.setUrl("http://www.share-site.example");
		oks.setSiteUrl("http://www.share-site.example");
		oks.setViewToShare(shareContentView);
		// text是分享文本
		oks.setText(getString(R.string.share));
		oks.setSilent(false);
		oks.setDialogMode();
		oks.setPlatform(platform);
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Requires statisticBean and its errDesc to be non-null. Each numeric field goes through
	 * Float.parseFloat, so a null or non-numeric string throws here rather than showing a blank.
	 */
	private void bindStatistic() {
		ImageLoader.getInstance().displayImage(statisticBean.errDesc.Icon, avatar);
		userName.setText(statisticBean.errDesc.UserName);
		keloPercentText.setText(statisticBean.errDesc.KeloPercent);
		// Only the text before the first '%' is parsed, so "72.5%" gives 72.5, which falls in the
		// 70–80 band and shows one_in_five_hundred.
		float level = Float
				.parseFloat(statisticBean.errDesc.KeloPercent.split("%")[0]);
		// Bands are tested in ascending order with exclusive upper bounds; a value of 100 or more
		// matches no branch and leaves levelText with its layout text.
		if (level < 40) {
			levelText.setText(getString(R.string.million));
		} else if (level < 50) {
			levelText.setText(getString(R.string.one_over_ten_thousand));
		} else if (level < 60) {
			levelText.setText(getString(R.string.one_in_five_thousand));
		} else if (level < 70) {
			levelText.setText(getString(R.string.one_in_one_thousand));
		} else if (level < 80) {
			levelText.setText(getString(R.string.one_in_five_hundred));
		} else if (level < 90) {
			levelText.setText(getString(R.string.one_in_hundred));
		} else if (level < 95) {
			levelText.setText(getString(R.string.twenty_over_one));
		} else if (level < 100) {
			levelText.setText(getString(R.string.ten_over_one));
		}
		// The 25 passed below goes with lastDate, which is also embedded in the full sentence
		// built from the two strings.
		String lastDate = statisticBean.errDesc.UsedDate;
		String lastText = getString(R.string.used_date) + lastDate
				+ getString(R.string.used_day);
		dateText.setText(TextStyler.applyStyle(lastDate, lastText, 25));
		float kmDistance = Float.parseFloat(statisticBean.errDesc.Kilometers);
		// Values above 1 are truncated to an int, so 3.8 shows "3"; values of 1 or less, including
		// exactly 1, go through DurationFormatter instead.
		String kmText = kmDistance > 1 ? String.valueOf((int) kmDistance)
				: String
						.valueOf(DurationFormatter.format(kmDistance));
		kilometersText.setText(kmText);
		// The raw value is divided by 3600 before formatting, so "5400" becomes 1.5.
		float durationHours = Float
				.parseFloat(statisticBean.errDesc.Duration) / 3600;
		durationText.setText(String.valueOf(DurationFormatter
				.format(durationHours)));
		caloriesText.setText(statisticBean.errDesc.Caroline);
		fallDownText.setText(statisticBean.errDesc.FallDown);
		// Commas are removed before parsing, so "1,234.5" parses as 1234.5; Float.parseFloat would
		// reject the comma.
		float speed = Float
				.parseFloat(statisticBean.errDesc.AverageSpeed.replace(",", ""));
		averageSpeedText.setText(String.valueOf(DurationFormatter
				.format(speed)));
		stepsText.setText(statisticBean.errDesc.Steps);
		float averageStep = Float
				.parseFloat(statisticBean.errDesc.AverageStep);
		// The cast truncates toward zero, so 0.9 shows "0" and 12.7 shows "12".
		averageStepText.setText(String.valueOf((int) averageStep));
	}

	/**
	 * Hides the controls and shows the mask like shareWithUrl, but sets no title, target or site
	 * links; the Wechat and WechatMoments choices use it.
	 */
	private void shareTextOnly(String platform) {
		shareGroup.setVisibility(View.GONE);
		backButton.setVisibility(View.INVISIBLE);
		shareMask.setVisibility(View.VISIBLE);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.share));
		oks.setText(getString(R.string.share));
		oks.setViewToShare(shareContentView);
		oks.setSilent(false);
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(this);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_statistic_share);
		// Must follow setContentView, because injection looks the @ViewInject ids up in the
		// inflated layout; every field used below depends on it.
		ViewUtils.inject(this);
		// Runs before any OnekeyShare is built in the share methods.
		ShareSDK.initSDK(this);
		// Reads the key written by launch; null when the activity was started without it.
		statisticBean = (StatisticBean) getIntent().getSerializableExtra(
				"com.zalriro.skidding.ser");
		backButton.setOnClickListener(this);
		// A single Typeface object is created and shared by all the value and label views below.
		Typeface akzidenzTypeface = Typeface.createFromAsset(AppContext.getContext()
				.getAssets(), "AkzidenzGrotesk-BoldCond.otf");
		durationText.setTypeface(akzidenzTypeface);
		caloriesText.setTypeface(akzidenzTypeface);
		fallDownText.setTypeface(akzidenzTypeface);
		averageSpeedText.setTypeface(akzidenzTypeface);
		stepsText.setTypeface(akzidenzTypeface);
		averageStepText.setTypeface(akzidenzTypeface);
		durationLabel.setTypeface(akzidenzTypeface);
		caloriesLabel.setTypeface(akzidenzTypeface);
		fallDownLabel.setTypeface(akzidenzTypeface);
		averageSpeedLabel.setTypeface(akzidenzTypeface);
		stepsLabel.setTypeface(akzidenzTypeface);
		unitLabel.setTypeface(akzidenzTypeface);
		dateText.setTypeface(akzidenzTypeface);
		kilometersText.setTypeface(akzidenzTypeface);
		kilometersLabel.setTypeface(akzidenzTypeface);
		keloPercentText.setTypeface(akzidenzTypeface);
		levelText.setTypeface(akzidenzTypeface);

		unitLabel.setText(TextStyler.applyStyle("/h", getString(R.string.less_than_ten), 15));
		// Registered here and again in onResume after clearCheck, so the check cleared there does
		// not reach the listener.
		shareGroup.setOnCheckedChangeListener(this);

		String url;
		// With no userConfig, the QR code encodes the fixed site link; otherwise it encodes the
		// user's InviteQrUrl.
		if (BaseApplication.getInstance().userConfig == null) {
			url = "http://www.share-site.example";
		} else {
			url = BaseApplication.getInstance().userConfig.errDesc.InviteQrUrl;
		}
		// An encoding failure only prints the stack trace, leaving qrCodeView without a bitmap.
		try {
			qrCodeView.setImageBitmap(QrCodeUtils.encodeQrCode(url, BarcodeFormat.QR_CODE));
		} catch (WriterException e) {
			e.printStackTrace();
		}

		// The fallback path shows a day count of "0", and the avatar and name only when userInfo
		// exists; the statistic fields keep whatever the layout gives them.
		if (statisticBean != null) {
			bindStatistic();
		} else {
			Logger.log(ShareStatisticActivity.class.getSimpleName(),
					"statisticBean=" + statisticBean);
			String lastDate = "0";
			String lastText = getString(R.string.used_date) + lastDate
					+ getString(R.string.used_day);
			dateText.setText(TextStyler.applyStyle(lastDate, lastText, 25));
			
			UserInfoBean userInfo = BaseApplication.getInstance().userInfo;
			if (userInfo != null) {
				ImageLoader.getInstance().displayImage(userInfo.errDesc.Icon, avatar);
				userName.setText(userInfo.errDesc.UserName);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// RadioGroup reports only changes; onResume clears the check, so the same platform can be
		// tapped again. Unlisted ids do nothing.
		switch (checkedId) {
		case R.id.shareWechatButton:
			shareTextOnly(Wechat.NAME);
			break;
		case R.id.shareQQButton:
			shareWithUrl(QQ.NAME);
			break;
		case R.id.shareWechatMomentsButton:
			shareTextOnly(WechatMoments.NAME);
			break;
		case R.id.shareQzoneButton:
			shareWithUrl(QZone.NAME);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		}
	}

	/**
	 * Restores what shareWithUrl and shareTextOnly hid or showed, so the screen is usable again
	 * when the activity returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		shareMask.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.VISIBLE);
		shareGroup.setVisibility(View.VISIBLE);
		// Cleared without the listener, which would hear the old id again.
		shareGroup.setOnCheckedChangeListener(null);
		shareGroup.clearCheck();
		shareGroup.setOnCheckedChangeListener(this);
	}

}
