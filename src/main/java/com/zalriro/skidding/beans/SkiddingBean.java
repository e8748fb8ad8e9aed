/*
 * One ride as Gson serialises it for upload. Every number is held as a String, so values must be
 * formatted before they are assigned. The two nested classes carry per-kilometre splits for speed
 * and for steps.
 */
package com.zalriro.skidding.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One ride, as uploaded to the server.
 */
public class SkiddingBean {
	@Expose
	public String date;
	@Expose
	public String startTime;
	@Expose
	public String endTime;
	@Expose
	public String duration;
	@Expose
	public String steps;
	@Expose
	public String averageSpeed;
	@Expose
	public String caroline;
	@Expose
	public String stepRate;
	@Expose
	public String fallDown;
	@Expose
	public String kilometers;
	/**
	 * Serialised under the Java field name, so the JSON key is everyKilometerSpeedClass.
	 */
	@Expose
	public EveryKiloSpeed everyKilometerSpeedClass;
	@Expose
	public StepRate stepRateClass;

	public static class EveryKiloSpeed {
		@Expose
		public String fastDuration;
		@Expose
		public String slowDuration;
		/**
		 * The same key name is used in StepRate, but each list holds a different element type.
		 */
		@Expose
		public List<KiloTimes> kilometerTimes;

		public static class KiloTimes {
			@Expose
			public String kilometer;
			@Expose
			public String duration;
			@Expose
			public String speedDuration;
		}
	}

	public static class StepRate {
		@Expose
		public String kilometerMaxStep;
		@Expose
		public String kilometerMinStep;
		@Expose
		public List<StepTimes> kilometerTimes;

		public static class StepTimes {
			@Expose
			public String kilometer;
			@Expose
			public String steps;
			@Expose
			public String totalSteps;
		}
	}
}
