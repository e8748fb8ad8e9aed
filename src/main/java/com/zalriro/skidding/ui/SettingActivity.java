/*
 * A settings screen with a menu list, a logout button and a share dialog. The menu adapter's
 * listener is handed this activity, and outside code reaches the dialog through getDialogLayout.
 * Logout clears stored cookies, finishes all activities, opens LoginActivity and kills the
 * process. Picking a platform in the radio group shares through OnekeyShare, and onResume resets
 * the selection.
 */
package com.zalriro.skidding.ui;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.skidding.R;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.view.MyListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.AppActivityManager;
import unnamed.AppContext;
import unnamed.ProfileMenuAdapter;
import unnamed.SettingActivityShowListener;

public class SettingActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.tv_title_text)
	private TextView titleView;// 标题文本

	@ViewInject(R.id.iv_title_back) // 返回箭头
	private ImageView backView;
	
	@ViewInject(R.id.mine_setting_menuItem)
	private MyListView menuList; // 菜单列表

	@ViewInject(R.id.mine_setting_logoutBtn)
	private TextView logoutView;// 退出登录

	@ViewInject(R.id.share_dialog_layout)
	private RelativeLayout dialogLayout; // 分享对话框

	@ViewInject(R.id.share_dialog_radiogroup)
	private RadioGroup shareGroup; // 分享按钮

	@Override
	public void initView() {
		setContentView(R.layout.activity_mine_settings);
		ViewUtils.inject(this);

		titleView.setText(AppContext.getString(R.string.mine_setting_title));// 界面标题
		backView.setVisibility(View.VISIBLE);
		dialogLayout.setVisibility(View.GONE);
		backView.setOnClickListener(this);
		logoutView.setOnClickListener(this);
		shareGroup.setOnCheckedChangeListener(this);
		dialogLayout.setOnClickListener(this);

		ProfileMenuAdapter adapter = new ProfileMenuAdapter(
				this);
		// The listener is handed this activity. This class itself only ever hides dialogLayout.
		adapter.setListener(new SettingActivityShowListener(this));
		menuList.setAdapter(adapter);
	}

	/**
	 * 退出登录
	 */
	public void logout() {

		Intent intent = new Intent(this, LoginActivity.class);
		// The new-task flag is added because every other activity has just been finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(intent);
		// The process is killed right after the start request, so in-memory state such as the
		// application's userInfo is dropped.
		Process.killProcess(Process.myPid());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_title_back:
			this.finish();
			break;

		case R.id.mine_setting_logoutBtn:
			// Order matters: cookies are cleared first, then open activities are finished, then
			// logout starts the login screen.
			new PreferencesCookieStore(getApplicationContext()).clear();

			AppActivityManager.getInstance().finishAllActivities();

			logout();
			break;
		case R.id.share_dialog_layout:// 关闭对话框
			dialogLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}
	
	private void shareTo(String platform){
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.ti_ping));
		oks.setTitleUrl("http://www.vendor.example");
		oks.setUrl("http://www.vendor.example");
		oks.setSiteUrl("http://www.vendor.example");
		// Requires BaseApplication's userInfo to be loaded, because the share text starts with the
		// user's name.
		oks.setText(BaseApplication.getInstance().userInfo.errDesc.UserName
				+ getString(R.string.setting_share_content));
		oks.setImageUrl("http://appserv.vendor.example/images/SLogo.png");
		oks.setSilent(false);
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared without the listener, which would hear the old id again.
		shareGroup.setOnCheckedChangeListener(null);
		shareGroup.clearCheck();
		shareGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// RadioGroup only fires when the selection changes; onResume clears it, so the same
		// platform can be tapped again.
		switch (checkedId) {
		case R.id.share_dialog_wechat:// 微信好友

			shareTo(Wechat.NAME);
			break;

		case R.id.share_dialog_wechat_moments:// 朋友圈

			shareTo(WechatMoments.NAME);
			break;

		case R.id.share_dialog_qq:// QQ

			shareTo(QQ.NAME);
			break;

		case R.id.share_dialog_qzone:// QQ空间

			shareTo(QZone.NAME);
			break;

		}

	}

	/**
	 * Gives outside code the dialog layout so it can be shown.
	 */
	public static RelativeLayout getDialogLayout(SettingActivity a) {
		return a.dialogLayout;
	}

}
