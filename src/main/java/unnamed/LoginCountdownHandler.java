/*
 * Shows each countdown tick from LoginCountdownTask on the get-code button; for example, a
 * countdown of 42 shows as "42 s".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.LoginActivity;

public class LoginCountdownHandler extends Handler {

	final LoginActivity activity;
	
	public LoginCountdownHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(LoginActivity.getCountdown(activity) > 0)
		{
			LoginActivity.getCodeButtonOf(activity).setText(LoginActivity.getCountdown(activity)+" s");
		}else{
			// At zero or below, the button text is restored and the button re-enabled, the
			// countdown is reset to 60, and the task is cancelled so the ticks stop.
			LoginActivity.getCodeButtonOf(activity).setText(AppContext.getString(R.string.get_code));
			LoginActivity.getCodeButtonOf(activity).setEnabled(true);
			LoginActivity.setCountdown(activity,60);
			LoginActivity.getCountdownTask(activity).cancel();
		}
	
	}
}
