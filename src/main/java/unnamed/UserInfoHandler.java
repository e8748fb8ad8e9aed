/*
 * Handles the result of the main screen's user profile request. On what 1 it parses the string
 * form of msg.obj as JSON into a UserInfoBean with the supplied Gson and stores it on the
 * application instance. A what of 0 or -1 only logs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.UserInfoBean;
import com.zalriro.skidding.ui.MainActivity;
import com.google.gson.Gson;

public class UserInfoHandler 
	extends Handler {

	final MainActivity activity;
	private final Gson gson;
	
	public UserInfoHandler(MainActivity activity, Gson gson) {
		this.activity = activity;
		this.gson = gson;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				//失败
				Logger.log("MainActivity","请求个人资料失败");
				break;
			case 1:
				//成功
				BaseApplication.getInstance().userInfo = 
						gson.fromJson(msg.obj.toString(), UserInfoBean.class);
				Logger.log("MainActivity","请求个人资料成功");
				break;
			case -1:
				//失败
				Logger.log("MainActivity","请求个人资料连接失败");
				break;
			default:
				break;
		}
	}
}
