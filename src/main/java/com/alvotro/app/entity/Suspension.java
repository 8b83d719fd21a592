/*
 * Holds the floating icon's image path, its target link and a needLogin flag as text, with no
 * defaults, so any part left unset stays null.
 */
package com.alvotro.app.entity;

/**
 * The floating icon of a screen and where it leads.
 */
public class Suspension {
	private String imgPath;
	private String needLogin;
	private String url;

	public String getImgPath() {
		return imgPath;
	}

	public String getNeedLogin() {
		return needLogin;
	}

	public String getUrl() {
		return url;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setNeedLogin(String needLogin) {
		this.needLogin = needLogin;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
