/*
 * Shows the splash layout, then after 2000 ms runs a SplashNavigator built with this activity,
 * posted on a Handler bound to the calling thread's looper.
 */
package com.zalriro.skidding.ui;

import android.os.Handler;

import com.zalriro.skidding.R;

import unnamed.SplashNavigator;

public class SplashActivity extends BaseActivity {

	@Override
	public void initView() {
		setContentView(R.layout.activity_splash);
		new Handler().postDelayed(new SplashNavigator(this), 2000);
	}
}
