/*
 * Gson model of the person answer: ret plus errDesc, which holds the user's profile and a history
 * map. Every value is kept as a String.
 */
package com.zalriro.skidding.beans;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

public class PersonBean {
	@Expose
	public String ret;

	@Expose
	public info errDesc;

	public static class info {
		@Expose
		public UserInfo UserInfo;
		/**
		 * Map keys are taken from the JSON object's own keys. Each value holds a kilometre total
		 * and the list of rides under that key.
		 */
		@Expose
		public Map<String, MonHistory> History;

		public static class UserInfo {
			@Expose
			public String Icon;
			@Expose
			public String UserName;
			@Expose
			public String Sex;
			@Expose
			public String Address;
			@Expose
			public String SumKilometer;
		}

		public static class MonHistory {
			@Expose
			public String SumKilometers;
			@Expose
			public List<Dates> DateList;

			public static class Dates {
				@Expose
				public String ID;
				@Expose
				public String Date;
				@Expose
				public String Kilometers;
				@Expose
				public String AverageSpeed;
				@Expose
				public String StartTime;
				@Expose
				public String Duration;
			}
		}
	}
}
