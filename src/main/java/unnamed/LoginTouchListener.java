/*
 * Touch listener for the login activity; onTouch returns false, which leaves every touch to the
 * view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skidding.ui.LoginActivity;

public class LoginTouchListener
	implements View.OnTouchListener {

	final LoginActivity activity;
	
	public LoginTouchListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
