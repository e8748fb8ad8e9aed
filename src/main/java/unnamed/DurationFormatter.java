package unnamed;

import java.util.Locale;

public class DurationFormatter {

	/** Milliseconds as HH:mm:ss. */
	public static String format(long millis) {
		long seconds = millis / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** A figure with two decimals. */
	public static String format(float value) {
		return String.format(Locale.US, "%.2f", value);
	}
}
