/*
 * Shows the outcome of a feedback submission on the looper this handler was created on. A what of
 * 1 means success, 0 means failure and -1 means a connection failure. Each of these shows a short
 * toast and logs under the HelpFeedbackActivity tag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skidding.ui.HelpFeedbackActivity;

public class HelpFeedbackHandler extends Handler {

	final HelpFeedbackActivity activity;
	
	public HelpFeedbackHandler(HelpFeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				//提交失败
				Toast.makeText(activity, "提交意见反馈失败", Toast.LENGTH_SHORT).show();
				Logger.log("HelpFeedbackActivity","提交意见反馈失败");
				break;
			case 1:
				//提交成功
				Toast.makeText(activity, "提交意见反馈成功", Toast.LENGTH_SHORT).show();
				Logger.log("HelpFeedbackActivity","提交意见反馈成功");
				// Only success closes the activity; both failure codes leave it open.
				activity.finish();
				break;
			case -1:
				//提交失败
				Toast.makeText(activity, "提交意见反馈连接失败", Toast.LENGTH_SHORT).show();
				Logger.log("HelpFeedbackActivity","提交意见反馈连接失败");
				break;
			default:
				break;
		}
	}
}
