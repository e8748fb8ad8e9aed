/*
 * Response shape pairing a ret string with an errDesc payload of user profile fields.
 */
package com.zalriro.skidding.beans;

import com.google.gson.annotations.Expose;

public class UserInfoBean {
	@Expose
	public String ret;

	@Expose
	public UserInfo errDesc;

	public class UserInfo {
		@Expose
		public String UserID;
		@Expose
		public String Email;
		@Expose
		public String Phone;
		@Expose
		public String Sex;
		@Expose
		public String Birthday;
		@Expose
		public String SportAge;
		@Expose
		public String Hand;
		@Expose
		public String Icon;
		@Expose
		public String UserName;
		@Expose
		public String Brand;
		@Expose
		public String LastLoginTime;
		@Expose
		public String CreateTime;
		@Expose
		public String Weight;
		@Expose
		public String LastLoginVersion;
		@Expose
		public String Height;
		@Expose
		public String Signature;
		@Expose
		public String Address;
	}
}
