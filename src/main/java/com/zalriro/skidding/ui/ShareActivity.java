/*
 * Builds a share poster and sends it through ShareSDK. initView draws a QR code for the invite URL
 * and stacks three bitmaps from the application singleton into the poster. Picking a platform
 * hides the controls, shows the share layout and hands posterLayout to OnekeyShare to be captured.
 * onResume undoes those visibility changes and clears the selection, so the same platform can be
 * picked again.
 */
package com.zalriro.skidding.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.QrCodeUtils;
import unnamed.ShareFinishClickListener;

public class ShareActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.post_image_view)
	private ImageView posterView;// 推荐页
	@ViewInject(R.id.recommend_layout_id)
	private RelativeLayout shareLayout;

	@ViewInject(R.id.qr_image_view)
	private ImageView qrView;// 扫描二维码

	@ViewInject(R.id.invitation_Layout)
	private LinearLayout posterLayout;// 海报占位

	@ViewInject(R.id.share_dialog_radiogroup)
	private RadioGroup platformGroup; // 平台按钮

	@ViewInject(R.id.iv_title_back)
	private ImageView backView;

	@Override
	public void initView() {
		setContentView(R.layout.activity_share_new);
		// The SDK is initialized before any OnekeyShare is built in the share methods.
		ShareSDK.initSDK(this);
		ViewUtils.inject(this);

		platformGroup.setVisibility(View.VISIBLE);
		platformGroup.setOnCheckedChangeListener(this);
		backView.setOnClickListener(new ShareFinishClickListener(this));

		// The fixed URL is used only when userConfig is null; otherwise the invite QR URL from the
		// config is encoded.
		String url="http://www.vendor.example";
		if(BaseApplication.getInstance().userConfig!=null){
			url=BaseApplication.getInstance().userConfig.errDesc.InviteQrUrl;
		}
		try {
			qrView.setImageBitmap(QrCodeUtils.encodeQrCode(url, BarcodeFormat.QR_CODE));
		} catch (WriterException e) {
			e.printStackTrace();
		}

		Bitmap summaryBitmap = BaseApplication.getInstance().summaryBitmap;
		Bitmap mapBitmap = BaseApplication.getInstance().mapBitmap;
		Bitmap resultBitmap = BaseApplication.getInstance().resultBitmap;
		// If any of the three bitmaps is missing, the poster stays empty. The QR code above has
		// already been set by then.
		if (summaryBitmap == null || mapBitmap == null
				|| resultBitmap == null) {
			return;
		}
		// The bitmaps are passed in the order summary, map, result.
		posterView.setImageBitmap(QrCodeUtils.concatBitmapsVertically(summaryBitmap, mapBitmap,
				resultBitmap));
	}
	

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Fires only when the selection changes; onResume clears it, so the same platform can be
		// tapped again. WeChat targets share without link URLs, while QQ targets add them.
		switch (checkedId) {
		case R.id.share_dialog_wechat:// 微信好友

			shareWithoutLink(Wechat.NAME);

			break;
		case R.id.share_dialog_wechat_moments:// 朋友圈

			shareWithoutLink(WechatMoments.NAME);
			break;

		case R.id.share_dialog_qq:// QQ
			shareWithLink(QQ.NAME);
			break;

		case R.id.share_dialog_qzone:// QQ空间
			shareWithLink(QZone.NAME);
			break;
		default:
			break;
		}
	}
	
	private void shareWithoutLink(String platform){
		// The radio group and back button are hidden and shareLayout is shown before posterLayout
		// is handed over for capture.
		platformGroup.setVisibility(View.GONE);
		backView.setVisibility(View.INVISIBLE);
		shareLayout.setVisibility(View.VISIBLE);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.ti_ping));
		oks.setText(getString(R.string.ti_ping));
		oks.setViewToShare(posterLayout);// 截图需要分享的区域
		oks.setSilent(false);
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(this);
	}
	
	private void shareWithLink(String platform){
		platformGroup.setVisibility(View.GONE);
		backView.setVisibility(View.INVISIBLE);
		shareLayout.setVisibility(View.VISIBLE);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.ti_ping));
		// The only difference from shareWithoutLink is these three URL setters.
		oks.setTitleUrl("http://www.vendor.example");
		oks.setUrl("http://www.vendor.example");
		oks.setSiteUrl("http://www.vendor.example");
		oks.setViewToShare(posterLayout);// 截图需要分享的区域
		oks.setText(getString(R.string.ti_ping));
		oks.setSilent(false);
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// INVISIBLE rather than GONE keeps shareLayout laid out while it is hidden.
		this.shareLayout.setVisibility(View.INVISIBLE);
		backView.setVisibility(View.VISIBLE);
		platformGroup.setVisibility(View.VISIBLE);
		// Cleared without the listener, which would hear the old id again.
		platformGroup.setOnCheckedChangeListener(null);
		platformGroup.clearCheck();
		platformGroup.setOnCheckedChangeListener(this);
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, ShareActivity.class));
	}


}
