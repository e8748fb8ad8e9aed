/*
 * Gson model of the statistics answer. Both classes implement Serializable, which lets the outer
 * bean be serialised together with its nested errDesc. All values are Strings.
 */
package com.zalriro.skidding.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class StatisticBean implements Serializable {
	@Expose
	public String ret;

	@Expose
	public Statistic errDesc;

	public static class Statistic implements Serializable {
		@Expose
		public String Icon;
		@Expose
		public String UserName;
		@Expose
		public String KeloPercent;
		@Expose
		public String UsedDate;
		@Expose
		public String Kilometers;
		@Expose
		public String Duration;
		@Expose
		public String Caroline;
		@Expose
		public String FallDown;
		@Expose
		public String AverageSpeed;
		@Expose
		public String Steps;
		@Expose
		public String AverageStep;
	}
}
