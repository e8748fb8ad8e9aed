/*
 * Static holder for the application Context. getString and inflate both go through the one field,
 * so it must be assigned before either is called.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The application context, set when the application starts.
 */
public class AppContext {

	public static Context context;

	public static Context getContext() {
		return context;
	}

	public static String getString(int id) {
		return context.getString(id);
	}

	public static View inflate(int layout) {
		// Inflated with no parent, so layout params on the XML root are not applied.
		return LayoutInflater.from(context).inflate(layout, null);
	}
}
