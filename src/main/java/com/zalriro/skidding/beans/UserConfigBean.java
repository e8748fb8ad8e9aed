/*
 * Response shape pairing a ret string with an errDesc payload of rank, invite code and invite QR
 * URL strings, plus a nested binding record with a MAC and two time strings.
 */
package com.zalriro.skidding.beans;

import com.google.gson.annotations.Expose;

public class UserConfigBean {
	@Expose
	public String ret;
	@Expose
	public ConfigInfo errDesc;

	public class ConfigInfo {
		@Expose
		public String WxRank;
		@Expose
		public BindingInfo BindMac;
		@Expose
		public String InviteCode;
		@Expose
		public String InviteQrUrl;

		/**
		 * Nested inside ConfigInfo and reached through its BindMac field.
		 */
		public class BindingInfo {
			@Expose
			public String Mac;
			@Expose
			public String CreateTime;
			@Expose
			public String UsedTime;
		}
	}
}
