/*
 * When run, it starts LoginActivity and finishes the splash activity, so going back from login
 * does not return to the splash.
 */
package unnamed;

import android.content.Intent;

import com.zalriro.skidding.ui.LoginActivity;
import com.zalriro.skidding.ui.SplashActivity;

public class SplashNavigator implements Runnable {
    final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
