/*
 * Reacts to each location fix during a recorded session. It moves the map's location marker and
 * zooms in on the first fix. Once the activity's recorder holds at least two track points, it
 * redraws the route, refreshes the distance, average speed and calorie text, and records a split
 * each time a new whole kilometre is passed. It reads and writes shared state on the activity and
 * its recorder, and it reads the step count from the BLE manager.
 */
package unnamed;

import android.graphics.Color;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.SkiddingBean.EveryKiloSpeed;
import com.zalriro.skidding.beans.SkiddingBean.StepRate;
import com.zalriro.skidding.beans.UserInfoBean;
import com.zalriro.skidding.ui.MapModelActivity;

import java.util.Calendar;

public class MapModelLocationListener implements LocationCallback {
    final MapModelActivity activity;

    public MapModelLocationListener(MapModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // A null fix or a missing map view drops the whole update, including any kilometre split
        // that was due.
        if (bdLocation == null || activity.mapView == null)
            return;

        // Accuracy comes from the fix radius, but the direction is a constant rather than the
        // fix's bearing.
        MyLocationData locData = (new MyLocationData.Builder())
                .accuracy(bdLocation.getRadius())
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();

        activity.baiduMap.setMyLocationData(locData);
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // isFirstFix acts as a one-shot flag here. Clearing it first means the zoom and start point
        // are set on the first fix only.
        if (MapModelActivity.isFirstFix(activity)) {
            MapModelActivity.setFirstFix(activity, false);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 19.0f));
            MapModelActivity.setStartLatLng(activity, new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
        }

        // Below two track points nothing past the marker update runs. Both lastLatLng and
        // endLatLng are set to the current position.
        if (MapModelActivity.getRecorder(activity).trackPoints.size() >= 2) {
            MapModelActivity.setLastLatLng(activity, new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            MapModelActivity.setEndLatLng(activity, latLng);

            activity.drawRoute();

            // totalDistance is divided by 1000 to give kilometres. Above 1.0 km the value is
            // truncated by the int cast, so 2500 gives "2". At or below 1.0 km, formatDistance
            // shapes the fractional value, so 800 is shown from 0.8.
            MapModelActivity.setDistanceKm(activity, (float) (MapModelActivity.getRecorder(activity).totalDistance / 1000.0));
            String distance = MapModelActivity.getDistanceKm(activity) > 1.0
                    ? String.valueOf((int) MapModelActivity.getDistanceKm(activity))
                    : MapModelActivity.getRecorder(activity).formatDistance(MapModelActivity.getDistanceKm(activity));
            MapModelActivity.getKilometers(activity).setText(TextStyler.applyStyle(distance, distance + "km", 60, Color.WHITE));
            // Metres times 3600 divided by milliseconds gives km/h. For example, 1000 m over
            // 360000 ms gives 3600000 / 360000 = 10. The dividend is a float, so a zero duration
            // yields infinity or NaN instead of throwing.
            MapModelActivity.getAverageSpeed(activity).setText(String.valueOf(MapModelActivity.getRecorder(activity).formatDistance(
                    (float) MapModelActivity.getRecorder(activity).totalDistance * 3600 / MapModelActivity.getRecorder(activity).duration)));
            UserInfoBean user = BaseApplication.getInstance().userInfo;
            if (user != null) {
                int year = Calendar.getInstance().get(Calendar.YEAR);
                // Age is the current year minus the text before the first "-" of Birthday. A
                // non-numeric prefix makes parseInt throw.
                int age = year - Integer.parseInt(user.errDesc.Birthday.split("-")[0]);
                // Duration is in milliseconds, so 5400000 gives 5400 seconds and then 1.5 hours.
                float hours = (float) (MapModelActivity.getRecorder(activity).duration / 1000.0 / 3600);
                float calorie = CalorieCalculator.calculate(user.errDesc.Sex, age, Float.parseFloat(user.errDesc.Weight), hours);
                MapModelActivity.getCalorie(activity).setText(String.valueOf(DurationFormatter.format(calorie)));
            }

            // once another full kilometre is reached, record its split time and steps
            if (MapModelActivity.getDistanceKm(activity) >= MapModelActivity.getRecorder(activity).nextKilometer) {
                // At most one split is recorded per fix, because nextKilometer rises by exactly one
                // below.
                EveryKiloSpeed.KiloTimes speedTimes = new EveryKiloSpeed.KiloTimes();
                // Each split stores the kilometre number, the cumulative seconds and the seconds
                // spent on this kilometre. For example, a duration of 780000 with
                // lastKilometerTime 420000 gives "780" and "360".
                speedTimes.kilometer = String.valueOf(MapModelActivity.getRecorder(activity).nextKilometer);
                speedTimes.duration = String.valueOf(MapModelActivity.getRecorder(activity).duration / 1000);
                speedTimes.speedDuration = String.valueOf((MapModelActivity.getRecorder(activity).duration - MapModelActivity.getRecorder(activity).lastKilometerTime) / 1000);
                MapModelActivity.getRecorder(activity).kiloTimes.add(speedTimes);

                StepRate.StepTimes stepTimes = new StepRate.StepTimes();
                stepTimes.kilometer = String.valueOf(MapModelActivity.getRecorder(activity).nextKilometer);
                // Steps for this kilometre are the BLE step count minus the count saved at the
                // previous split. The running total is stored beside it.
                stepTimes.steps = String.valueOf(MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRecorder(activity).lastKilometerSteps);
                stepTimes.totalSteps = String.valueOf(MapModelActivity.getBleManager(activity).stepCount);
                MapModelActivity.getRecorder(activity).stepTimes.add(stepTimes);

                // The first split seeds all four extremes with its own time and steps, so later
                // splits have a baseline to compare against.
                if (MapModelActivity.getRecorder(activity).nextKilometer == 1) {
                    MapModelActivity.getRecorder(activity).slowestKilometerTime = MapModelActivity.getRecorder(activity).duration - MapModelActivity.getRecorder(activity).lastKilometerTime;
                    MapModelActivity.getRecorder(activity).fastestKilometerTime = MapModelActivity.getRecorder(activity).duration - MapModelActivity.getRecorder(activity).lastKilometerTime;
                    MapModelActivity.getRecorder(activity).maxKilometerSteps = MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRecorder(activity).lastKilometerSteps;
                    MapModelActivity.getRecorder(activity).minKilometerSteps = MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRecorder(activity).lastKilometerSteps;
                } else {
                    // The slowest kilometre is the largest split time and the fastest is the
                    // smallest. Steps are tracked the same way through max and min.
                    if (MapModelActivity.getRecorder(activity).slowestKilometerTime < (MapModelActivity.getRecorder(activity).duration - MapModelActivity.getRecorder(activity).lastKilometerTime))
                        MapModelActivity.getRecorder(activity).slowestKilometerTime = MapModelActivity.getRecorder(activity).duration - MapModelActivity.getRecorder(activity).lastKilometerTime;
                    if (MapModelActivity.getRecorder(activity).fastestKilometerTime > (MapModelActivity.getRecorder(activity).duration - MapModelActivity.getRecorder(activity).lastKilometerTime))
                        MapModelActivity.getRecorder(activity).fastestKilometerTime = MapModelActivity.getRecorder(activity).duration - MapModelActivity.getRecorder(activity).lastKilometerTime;
                    if (MapModelActivity.getRecorder(activity).maxKilometerSteps < (MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRecorder(activity).lastKilometerSteps))
                        MapModelActivity.getRecorder(activity).maxKilometerSteps = MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRecorder(activity).lastKilometerSteps;
                    if (MapModelActivity.getRecorder(activity).minKilometerSteps > (MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRecorder(activity).lastKilometerSteps))
                        MapModelActivity.getRecorder(activity).minKilometerSteps = MapModelActivity.getBleManager(activity).stepCount - MapModelActivity.getRecorder(activity).lastKilometerSteps;
                }
                // The baselines move to the current time and steps before nextKilometer rises, so
                // the next split is measured from here. If one fix jumps from 0.9 to 2.1 km, split
                // 1 is recorded now and split 2 on the next fix, with almost no time of its own.
                MapModelActivity.getRecorder(activity).lastKilometerTime = MapModelActivity.getRecorder(activity).duration;
                MapModelActivity.getRecorder(activity).lastKilometerSteps = MapModelActivity.getBleManager(activity).stepCount;
                MapModelActivity.getRecorder(activity).nextKilometer++;
            }
        }
    }
}
