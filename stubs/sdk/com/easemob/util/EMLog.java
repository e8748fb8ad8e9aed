// Stands in for the Easemob chat SDK's log (EMLog): each line goes to Android's log.
package com.easemob.util;

import android.util.Log;

public class EMLog {

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
