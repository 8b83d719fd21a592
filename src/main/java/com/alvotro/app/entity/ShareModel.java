/*
 * Groups the four texts of one share (image link, body, title and target link) as plain strings
 * with no defaults, so any part left unset stays null.
 */
package com.alvotro.app.entity;

/**
 * What a share sends.
 */
public class ShareModel {
	private String imageUrl;
	private String text;
	private String title;
	private String url;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
