/*
 * Location callback that refreshes the common model activity's ride figures on each fix. It reads
 * distance and duration from the tracker and step and fall counts from the device manager. It
 * writes distance, average speed, calories, steps, falls and step rate into the activity's text
 * views. Each time the distance reaches the tracker's next whole kilometre, it appends time and
 * step splits and updates the fastest, slowest, fewest and most per-kilometre values.
 */
package unnamed;

import android.graphics.Color;

import com.baidu.location.BDLocation;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.SkiddingBean.EveryKiloSpeed.KiloTimes;
import com.zalriro.skidding.beans.SkiddingBean.StepRate.StepTimes;
import com.zalriro.skidding.beans.UserInfoBean;
import com.zalriro.skidding.ui.CommonModelActivity;

import java.util.Calendar;

public class RouteLocationListener implements LocationCallback {
	final CommonModelActivity activity;
	
	public RouteLocationListener(CommonModelActivity commonModelActivity) {
		this.activity=commonModelActivity;
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		// Nothing is updated until the tracker exists and holds at least two track points; before
		// that a fix is ignored.
		if (CommonModelActivity.getTracker(activity) != null && CommonModelActivity.getTracker(activity).trackPoints != null && CommonModelActivity.getTracker(activity).trackPoints.size() >= 2) {
			// 更新距离
			
			float distance = (float) (CommonModelActivity.getTracker(activity).totalDistance / 1000.0);
			
			String numDistance;
			// The tracker distance is in metres, so 2350 becomes 2.35 km. Above 1 km the value is
			// cut to whole km (2.9 shows 2); up to 1 km formatDistance keeps the fraction.
			if (distance > 1f) {
				numDistance = String.valueOf((int)distance);
			} else {
				numDistance = CommonModelActivity.getTracker(activity).formatDistance(distance);
			}
			
			// The bare number and the number with its km suffix are both handed to
			// TextStyler.applyStyle, together with 60 and white.
			CommonModelActivity.getDistanceText(activity).setText(TextStyler.applyStyle(numDistance, numDistance+"km", 60, Color.WHITE));
			
			// totalDistance is in metres and duration in milliseconds, so m*3600/ms gives km/h;
			// for example, 2000 m over 600000 ms gives 12.
			float average = (float) CommonModelActivity.getTracker(activity).totalDistance * 3600.0f/ CommonModelActivity.getTracker(activity).duration;
			CommonModelActivity.getAverageSpeedText(activity).setText(String.valueOf(CommonModelActivity.getTracker(activity).formatDistance(average)));
			
			//计算热量燃烧
			UserInfoBean userInfo = BaseApplication.getInstance().userInfo;
			// Calories are skipped when no user profile is loaded, and the view keeps its previous
			// text.
			if (userInfo != null) {
				// Only the year before the first dash of Birthday is parsed, so the age ignores
				// month and day.
				int age = Calendar.getInstance().get(Calendar.YEAR) -
					Integer.parseInt(userInfo.errDesc.Birthday.split("-")[0]);
				// Milliseconds become hours here; for example, 1800000 ms gives 0.5.
				float hours = (float) (CommonModelActivity.getTracker(activity).duration / 1000.0 / 3600.0);
				float calories = CalorieCalculator.calculate(userInfo.errDesc.Sex, age, Float.parseFloat(userInfo.errDesc.Weight), hours);
				CommonModelActivity.getCaloriesText(activity).setText(String.valueOf(DurationFormatter.format(calories)));
			}
			
			// Dashes are shown only while there is no device connection and both counts are zero,
			// so counts stay visible after a disconnect once any were recorded.
			if (CommonModelActivity.getDeviceManager(activity).connection == null && CommonModelActivity.getDeviceManager(activity).fallTimes == 0 && CommonModelActivity.getDeviceManager(activity).stepCount == 0) {
				CommonModelActivity.getFallDownText(activity).setText("-");
				CommonModelActivity.getStepsText(activity).setText("-");
				CommonModelActivity.getStepRateText(activity).setText("-");
			} else {
				//计算频率--每小时
				int stepRate = (int) (CommonModelActivity.getDeviceManager(activity).stepCount*1000L*3600/CommonModelActivity.getTracker(activity).duration);
				// The rate above is steps per hour, computed in long; for example, 300 steps over
				// 600000 ms gives 300*3600000/600000 = 1800.
				CommonModelActivity.getStepRateText(activity).setText(String.valueOf(stepRate));
				
				CommonModelActivity.getFallDownText(activity).setText(String.valueOf(CommonModelActivity.getDeviceManager(activity).fallTimes));
				CommonModelActivity.getStepsText(activity).setText(String.valueOf(CommonModelActivity.getDeviceManager(activity).stepCount));
			}
			
			// distance is in km and nextKilometer is the next whole kilometre to record. Only one
			// split is recorded per fix, so a fix that jumps two kilometres records the second one
			// on a later fix.
			if (distance >= CommonModelActivity.getTracker(activity).nextKilometer) {
				KiloTimes kiloTime = new KiloTimes();
				kiloTime.kilometer = String.valueOf(CommonModelActivity.getTracker(activity).nextKilometer);
				// Total elapsed seconds at this kilometre mark.
				kiloTime.duration = String.valueOf(CommonModelActivity.getTracker(activity).duration/1000L);
				// Seconds spent on this kilometre alone; for example, lastKilometerTime 300000 and
				// duration 660000 give 360.
				kiloTime.speedDuration = String.valueOf((CommonModelActivity.getTracker(activity).duration-CommonModelActivity.getTracker(activity).lastKilometerTime)/1000L);
				CommonModelActivity.getTracker(activity).kiloTimes.add(kiloTime);
				
				StepTimes stepTimes = new StepTimes();
				stepTimes.kilometer = String.valueOf(CommonModelActivity.getTracker(activity).nextKilometer);
				// Steps taken during this kilometre, counted from the step total saved at the
				// previous mark.
				stepTimes.steps = String.valueOf(CommonModelActivity.getDeviceManager(activity).stepCount-CommonModelActivity.getTracker(activity).lastKilometerSteps);
				stepTimes.totalSteps = String.valueOf(CommonModelActivity.getDeviceManager(activity).stepCount);
				CommonModelActivity.getTracker(activity).stepTimes.add(stepTimes);
				
				// The first kilometre seeds all four extremes with its own split, so the later
				// comparisons have a baseline. The time extremes stay in milliseconds.
				if (CommonModelActivity.getTracker(activity).nextKilometer == 1) {
					CommonModelActivity.getTracker(activity).slowestKilometerTime = CommonModelActivity.getTracker(activity).duration-CommonModelActivity.getTracker(activity).lastKilometerTime;
					CommonModelActivity.getTracker(activity).fastestKilometerTime = CommonModelActivity.getTracker(activity).duration-CommonModelActivity.getTracker(activity).lastKilometerTime;
					CommonModelActivity.getTracker(activity).minKilometerSteps = CommonModelActivity.getDeviceManager(activity).stepCount-CommonModelActivity.getTracker(activity).lastKilometerSteps;
					CommonModelActivity.getTracker(activity).maxKilometerSteps = CommonModelActivity.getDeviceManager(activity).stepCount-CommonModelActivity.getTracker(activity).lastKilometerSteps;
				} else {
					// From the second kilometre on, slowest keeps the largest split time and
					// fastest the smallest, and the step extremes follow the same pattern.
					if (CommonModelActivity.getTracker(activity).slowestKilometerTime < (CommonModelActivity.getTracker(activity).duration-CommonModelActivity.getTracker(activity).lastKilometerTime)) {
						CommonModelActivity.getTracker(activity).slowestKilometerTime = CommonModelActivity.getTracker(activity).duration-CommonModelActivity.getTracker(activity).lastKilometerTime;
					}
					if (CommonModelActivity.getTracker(activity).fastestKilometerTime > (CommonModelActivity.getTracker(activity).duration-CommonModelActivity.getTracker(activity).lastKilometerTime)) {
						CommonModelActivity.getTracker(activity).fastestKilometerTime = CommonModelActivity.getTracker(activity).duration-CommonModelActivity.getTracker(activity).lastKilometerTime;
					}
					
					if (CommonModelActivity.getTracker(activity).minKilometerSteps > (CommonModelActivity.getDeviceManager(activity).stepCount-CommonModelActivity.getTracker(activity).lastKilometerSteps)) {
						CommonModelActivity.getTracker(activity).minKilometerSteps = CommonModelActivity.getDeviceManager(activity).stepCount-CommonModelActivity.getTracker(activity).lastKilometerSteps;
					}
					if (CommonModelActivity.getTracker(activity).maxKilometerSteps < (CommonModelActivity.getDeviceManager(activity).stepCount-CommonModelActivity.getTracker(activity).lastKilometerSteps)) {
						CommonModelActivity.getTracker(activity).maxKilometerSteps = CommonModelActivity.getDeviceManager(activity).stepCount-CommonModelActivity.getTracker(activity).lastKilometerSteps;
					}
				}
				// This mark becomes the starting point for the next kilometre's time and step
				// split.
				CommonModelActivity.getTracker(activity).lastKilometerTime = CommonModelActivity.getTracker(activity).duration;
				CommonModelActivity.getTracker(activity).lastKilometerSteps = CommonModelActivity.getDeviceManager(activity).stepCount;
				// Advancing the target stops the same kilometre from being recorded again on the
				// next fix.
				CommonModelActivity.getTracker(activity).nextKilometer++;
			}
		}
	}
	
	
	}
