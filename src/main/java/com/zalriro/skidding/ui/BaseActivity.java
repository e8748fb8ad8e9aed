package com.zalriro.skidding.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.AppActivityManager;

/**
 * Base of the app's screens: registers each screen for finishAllActivities and lets subclasses set
 * their content in initView or initLayout.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppActivityManager.getInstance().addActivity(this);
		initView();
		initLayout();
	}

	public void initView() {
	}

	public void initLayout() {
	}
}
