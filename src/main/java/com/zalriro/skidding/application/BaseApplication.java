/*
 * Keeps app-wide state in one object. onCreate stores it as the static instance and in
 * AppContext.context, then prepares the BLE adapter. The public fields are plain, unsynchronised
 * slots that screens read and write directly.
 */
package com.zalriro.skidding.application;

import android.app.Application;
import android.graphics.Bitmap;

import com.zalriro.skidding.beans.UserConfigBean;
import com.zalriro.skidding.beans.UserInfoBean;

import unnamed.AppContext;
import unnamed.BleDeviceManager;

/**
 * The application object: keeps the signed-in user's profile and the bitmaps handed between screens.
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;

	public UserInfoBean userInfo;
	public UserConfigBean userConfig;
	public Bitmap summaryBitmap;
	public Bitmap mapBitmap;
	public Bitmap resultBitmap;
	public Bitmap croppedBitmap;
	public boolean routeMode;

	/**
	 * Returns null until onCreate has run.
	 */
	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppContext.context = this;
		BleDeviceManager.getInstance().initAdapter();
	}
}
