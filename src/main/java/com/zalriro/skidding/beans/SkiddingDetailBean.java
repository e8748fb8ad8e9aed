/*
 * Gson model of a ride's detail answer. Its lists reuse SkiddingBean's KiloTimes and StepTimes, so
 * a downloaded split parses into the same type as an uploaded one. The outer keys here are
 * capitalised, while the element fields keep SkiddingBean's lower-case names.
 */
package com.zalriro.skidding.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SkiddingDetailBean {
	@Expose
	public String ret;

	@Expose
	public Detail errDesc;

	public static class Detail {
		@Expose
		public KilometerSpeed KilometerSpeed;
		@Expose
		public StepRate StepRate;

		public static class KilometerSpeed {
			@Expose
			public String FastDuration;
			@Expose
			public String SlowDuration;
			@Expose
			public List<SkiddingBean.EveryKiloSpeed.KiloTimes> KilometerTimes;
		}

		public static class StepRate {
			@Expose
			public String kilometerMinStep;
			@Expose
			public String kilometerMaxStep;
			@Expose
			public List<SkiddingBean.StepRate.StepTimes> KilometerTimes;
		}
	}
}
