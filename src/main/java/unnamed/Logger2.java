package unnamed;

import android.util.Log;

/**
 * Logger under the name the chat helpers use; log comes from Logger.
 */
public class Logger2 extends Logger {

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
