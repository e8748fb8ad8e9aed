/*
 * Gson model of the news answer: ret plus errDesc, which holds a list of banner icons and a list
 * of news rows. Field names must match the JSON keys exactly, case included.
 */
package com.zalriro.skidding.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class NewsBean {
	@Expose
	public String ret;

	@Expose
	public NewsBeanNewData errDesc;

	public static class NewsBeanNewData {
		@Expose
		public List<bannerInfoData> bannerInfo;
		@Expose
		public List<newsListData> newsList;

		public static class bannerInfoData {
			@Expose
			public String Icon;
		}

		public static class newsListData {
			@Expose
			public String NewsIcon;
			@Expose
			public String Title;
			@Expose
			public String Content;
			@Expose
			public String CreateTime;
			@Expose
			public String Url;
		}
	}
}
