/*
 * Gson model of the ranking answer: errDesc carries the user's own rank entry and the ranked list
 * of other users. Counts and kilometres arrive as Strings, so callers parse them before doing
 * arithmetic.
 */
package com.zalriro.skidding.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RankingBean {
	@Expose
	public String ret;

	@Expose
	public RankingInfo errDesc;

	public static class RankingInfo {
		@Expose
		public MyRankInfo MyRankInfo;
		@Expose
		public List<Ranking> Rank;

		public static class MyRankInfo {
			@Expose
			public String RankCnt;
			@Expose
			public String Kilometers;
			@Expose
			public String Icon;
			@Expose
			public String UserName;
		}

		public static class Ranking {
			@Expose
			public String ID;
			@Expose
			public String Icon;
			@Expose
			public String UserName;
			@Expose
			public String Kilometers;
		}
	}
}
