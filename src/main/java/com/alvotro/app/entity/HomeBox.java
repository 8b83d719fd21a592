/*
 * Pairs a Drawable image with a title and three optional text fields, each with a plain getter and
 * setter.
 */
package com.alvotro.app.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class HomeBox implements Serializable{
	/**
	 * The Drawable is stored by reference, so this object shares it with whoever supplied it.
	 */
	private Drawable image;
    private String title;
    private String rewardUnused;
    private String hasCount;
    private String todayHKMsg;
    public HomeBox(){}
    /**
     * Sets only image and title; rewardUnused, hasCount and todayHKMsg stay null until their
     * setters run.
     */
    public HomeBox(Drawable image, String title){
    	this.image = image;
    	this.title = title;
    }
	public String getHasCount() {
		return hasCount;
	}
	public Drawable getImage() {
		return image;
	}
	public String getRewardUnused() {
		return rewardUnused;
	}
	public String getTitle() {
		return title;
	}
	public String getTodayHKMsg() {
		return todayHKMsg;
	}
	public void setHasCount(String hasCount) {
		this.hasCount = hasCount;
	}
	public void setImage(Drawable image) {
		this.image = image;
	}
	public void setRewardUnused(String rewardUnused) {
		this.rewardUnused = rewardUnused;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTodayHKMsg(String todayHKMsg) {
		this.todayHKMsg = todayHKMsg;
	}
	

}
