package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class GpsUtils {

	public static boolean isEnabled(Context context) {
		return manager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** The satellites used for the last GPS fix (GpsStatus is gone on current Android). */
	public static int getCount(Context context) {
		Location last = manager(context).getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return last == null || last.getExtras() == null ? 0 : last.getExtras().getInt("satellites");
	}

	private static LocationManager manager(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
