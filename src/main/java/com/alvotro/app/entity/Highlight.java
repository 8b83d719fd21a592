/*
 * Holds twenty String properties that the getters return unchanged. Five setters (content, remark,
 * rule, taskUrl, wechatMinImg) URL-decode their input as UTF-8 before storing it. Those five
 * getters therefore return decoded text, while every other field keeps exactly what was set.
 */
package com.alvotro.app.entity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Highlight implements Serializable {
	private String content;
	private String deadline;
	private String finishTime;
	private String id;
	private String isNotice;
	private String isShow;
	private String pcMaxImg;
	private String remark;
	private String reward;
	private String rewardType;
	private String rule;
	private String startTime;
	private String status;
	private String taskCount;
	private String taskName;
	private String taskUrl;
	private String type;
	private String viewOrder;
	private String way;
	private String wechatMinImg;

	public String getContent() {
		return content;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public String getId() {
		return id;
	}

	public String getIsNotice() {
		return isNotice;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getPcMaxImg() {
		return pcMaxImg;
	}

	public String getRemark() {
		return remark;
	}

	public String getReward() {
		return reward;
	}

	public String getRewardType() {
		return rewardType;
	}

	public String getRule() {
		return rule;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getStatus() {
		return status;
	}

	public String getTaskCount() {
		return taskCount;
	}

	public String getTaskName() {
		return taskName;
	}

	public String getTaskUrl() {
		return taskUrl;
	}

	public String getType() {
		return type;
	}

	public String getViewOrder() {
		return viewOrder;
	}

	public String getWay() {
		return way;
	}

	public String getWechatMinImg() {
		return wechatMinImg;
	}

	public void setContent(String content) {
		try {
			// URLDecoder turns '+' into a space and %XX escapes into UTF-8 bytes, so "a%20b+c" is
			// stored as "a b c"; a malformed escape such as "50%" throws IllegalArgumentException,
			// which is not caught here.
			this.content = URLDecoder.decode(content,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsNotice(String isNotice) {
		this.isNotice = isNotice;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public void setPcMaxImg(String pcMaxImg) {
		this.pcMaxImg = pcMaxImg;
	}

	public void setRemark(String remark) {
		try {
			// Decoding runs on every call, so passing a getter's decoded result back in decodes it
			// a second time.
			this.remark = URLDecoder.decode(remark,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	public void setRule(String rule) {
		try {
			// A literal '+' meant to survive in rule must arrive encoded as %2B, or it becomes a
			// space.
			this.rule = URLDecoder.decode(rule,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaskCount(String taskCount) {
		this.taskCount = taskCount;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTaskUrl(String taskUrl) {
		try {
			// taskUrl is stored decoded: an encoded "%3A%2F" becomes ":/" in the stored value.
			this.taskUrl = URLDecoder.decode(taskUrl,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setViewOrder(String viewOrder) {
		this.viewOrder = viewOrder;
	}

	public void setWay(String way) {
		this.way = way;
	}

	public void setWechatMinImg(String wechatMinImg) {
		try {
			// wechatMinImg is decoded, while pcMaxImg is stored exactly as passed.
			this.wechatMinImg = URLDecoder.decode(wechatMinImg,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
