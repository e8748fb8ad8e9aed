/*
 * Handles a login result message. It first dismisses the loading popup if there is one. On what 1
 * it then opens MainActivity and finishes login, while 0 and -1 only log.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.ui.LoginActivity;
import com.zalriro.skidding.ui.MainActivity;

public class LoginResultHandler extends Handler {

	final LoginActivity activity;
	
	public LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The popup is dismissed for every message, unknown codes included, so no result leaves it
		// showing.
		if(LoginActivity.getLoadingPopup(activity) != null)
		{
			LoginActivity.getLoadingPopup(activity).dismiss();
		}
		switch (msg.what) {
			case 0:
				//登录失败
				Logger.log("LoginActivity", "登录失败");
				break;
			case 1:
				//登录成功
				Logger.log("LoginActivity", "登录成功");
				Intent mainIntent = new Intent(activity,MainActivity.class);
				activity.startActivity(mainIntent);
				activity.finish();
				break;
			case -1:
				//登录失败
				Logger.log("LoginActivity", "登录连接网络失败");
				break;
			default:
				break;
		}
	}
}
