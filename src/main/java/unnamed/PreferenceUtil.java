/*
 * Stores strings and ints in one private preferences file, so a value written with any Context of
 * the app is read back with any other under the same key.
 */
package unnamed;

import android.content.Context;

/**
 * The app's saved settings.
 */
public class PreferenceUtil {

	private static final String NAME = "skidding";

	public static final String KEY_TOKEN = "token";
	public static final String KEY_LOGIN_DATE = "login_date";

	public static void putString(Context context, String key, String value) {
		// commit stores the change before returning rather than in the background.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
	}
}
