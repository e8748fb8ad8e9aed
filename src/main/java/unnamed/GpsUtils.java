package unnamed;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;

public class GpsUtils {

	public static boolean isEnabled(Context context) {
		return manager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** The satellites the GPS receiver sees. */
	public static int getCount(Context context) {
		GpsStatus status = manager(context).getGpsStatus(null);
		int count = 0;
		if (status != null) {
			for (GpsSatellite satellite : status.getSatellites()) {
				count++;
			}
		}
		return count;
	}

	private static LocationManager manager(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
