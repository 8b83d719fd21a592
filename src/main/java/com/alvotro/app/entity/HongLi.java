/*
 * Holds five String fields plus a boolean flag, filled either by the five-argument constructor or
 * by setters.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

public class HongLi implements Serializable{
	public HongLi(){}
	/**
	 * Arguments go to fields in the order id, xjq_name, time, je, lag; isCheck is not set and
	 * starts false.
	 */
	public HongLi(String id, String xjq_name, String time, String je, String lag) {
		super();
		this.id = id;
		this.xjq_name = xjq_name;
		this.time = time;
		this.je = je;
		this.lag = lag;
	}
	private String id;
	private String xjq_name;
	private String time;
	private String je;
	private String lag;
	private boolean isCheck;
	
	public String getId() {
		return id;
	}
	public String getJe() {
		return je;
	}
	public String getLag() {
		return lag;
	}
	public String getTime() {
		return time;
	}
	public String getXjq_name() {
		return xjq_name;
	}
	/**
	 * isCheck() and setCheck follow JavaBean boolean naming, so tools that read bean properties
	 * see the property as "check".
	 */
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setJe(String je) {
		this.je = je;
	}
	public void setLag(String lag) {
		this.lag = lag;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setXjq_name(String xjq_name) {
		this.xjq_name = xjq_name;
	}
	
}
