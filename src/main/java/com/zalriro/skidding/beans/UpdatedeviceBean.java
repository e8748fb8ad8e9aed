/*
 * Response shape pairing a ret string with an errDesc payload of version, version time, path and
 * remark strings.
 */
package com.zalriro.skidding.beans;

import com.google.gson.annotations.Expose;

public class UpdatedeviceBean {
	@Expose
	public String ret;

	@Expose
	public VersionInfo errDesc;

	public class VersionInfo {
		@Expose
		public String Version;
		@Expose
		public String VersionDateTime;
		@Expose
		public String Path;
		@Expose
		public String Remark;
	}
}
