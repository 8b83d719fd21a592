/*
 * Holds one cached image record under two sets of accessor names; each alias writes the same
 * field, so whichever setter runs last wins. Readers get the values through getHttpUrl,
 * getLocalUrl or getPath, getFirstTime and getLastTime, whichever setter stored them.
 */
package com.alvotro.app.data2;

/**
 * One row of the image disk cache: the image's http url, the local file it is saved in, and
 * when it was first and last saved. The download side names them url, path, createTime and
 * updateTime, the database side httpUrl, localUrl, firstTime and lastTime; both names reach the
 * same field, so a saved entry is found again by its url.
 */
public class CacheEntry {

	/**
	 * Zero until setId is called; nothing in this class assigns it otherwise.
	 */
	private long id;
	private String httpUrl;
	private String localUrl;
	/**
	 * Both times are stored exactly as given; neither their unit nor that firstTime comes before
	 * lastTime is checked.
	 */
	private long firstTime;
	private long lastTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public void setUrl(String url) {
		this.httpUrl = url;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getPath() {
		return localUrl;
	}

	public void setPath(String path) {
		this.localUrl = path;
	}

	public long getFirstTime() {
		return firstTime;
	}

	public void setFirstTime(long firstTime) {
		this.firstTime = firstTime;
	}

	public void setCreateTime(long createTime) {
		this.firstTime = createTime;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public void setUpdateTime(long updateTime) {
		this.lastTime = updateTime;
	}
}
