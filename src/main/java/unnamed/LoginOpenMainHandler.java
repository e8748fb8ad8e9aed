/*
 * On any message, whatever its what value, starts MainActivity and finishes the login activity, so
 * going back does not return to login.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.ui.LoginActivity;
import com.zalriro.skidding.ui.MainActivity;

public class LoginOpenMainHandler
	extends Handler {

	final LoginActivity activity;
	
	public LoginOpenMainHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent mainIntent = new Intent(activity,MainActivity.class);
		activity.startActivity(mainIntent);
		activity.finish();
	}
}
