/*
 * Timer task that lowers the login activity's countdown by one on each run and then sends an empty
 * message 0 to the activity's handler.
 */
package unnamed;

import com.zalriro.skidding.ui.LoginActivity;

import java.util.TimerTask;

public class LoginCountdownTask
	extends TimerTask {

	final LoginActivity activity;
	
	public LoginCountdownTask(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		LoginActivity.setCountdown(activity, LoginActivity.getCountdown(activity) - 1);
		
		activity.handler.sendEmptyMessage(0);
	}
}
