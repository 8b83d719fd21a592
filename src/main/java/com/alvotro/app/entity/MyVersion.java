/*
 * Holds the version reply as strings that stay null until set, so version is compared as text
 * unless a caller parses it.
 */
package com.alvotro.app.entity;

/**
 * The app version reply (returnData of the version check).
 */
public class MyVersion {
	private String downLoadURL;
	/**
	 * forceUpdate is a string flag, so a check on it compares text rather than a boolean.
	 */
	private String forceUpdate;
	private String updateContent;
	private String version;

	public String getDownLoadURL() {
		return downLoadURL;
	}

	public String getForceUpdate() {
		return forceUpdate;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public String getVersion() {
		return version;
	}

	public void setDownLoadURL(String downLoadURL) {
		this.downLoadURL = downLoadURL;
	}

	public void setForceUpdate(String forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
