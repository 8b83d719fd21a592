/*
 * Models the nested sign-in reply: the outer object holds only returnData, which carries the mall
 * items, now, this and last month's sign-in entries, the reward text and the usable sum. Lists and
 * nested beans stay null until set, so a reply that lacks a key leaves the matching getter
 * returning null, not an empty list. Every scalar value is text.
 */
package com.alvotro.app.entity;

import java.util.List;

/**
 * The sign-in reply: rewards, coin balance, this and last month's sign-ins and the mall.
 */
public class SignRecord {
	/**
	 * The only field, matching the reply's top-level returnData key; other top-level keys such as
	 * returnCode have no place here.
	 */
	private ReturnDataBean returnData;

	public static class ReturnDataBean {
		private List<MallListBean> mallList;
		private String now;
		private SignRecordBean signRecord;
		private String signreward;
		private String usableSum;

		/**
		 * Splits sign-ins by month; each list holds SignBean entries, and either list may be null.
		 */
		public static class SignRecordBean {
			private List<SignBean> lastmonth;
			private List<SignBean> nowmonth;

			public List<SignBean> getLastmonth() {
				return lastmonth;
			}

			public List<SignBean> getNowmonth() {
				return nowmonth;
			}

			public void setLastmonth(List<SignBean> lastmonth) {
				this.lastmonth = lastmonth;
			}

			public void setNowmonth(List<SignBean> nowmonth) {
				this.nowmonth = nowmonth;
			}
		}

		/**
		 * One mall item; price stays text, so its format is whatever the reply gives.
		 */
		public static class MallListBean {
			private String description;
			private String imagePath;
			private String name;
			private String price;
			private String url;

			public String getDescription() {
				return description;
			}

			public String getImagePath() {
				return imagePath;
			}

			public String getName() {
				return name;
			}

			public String getPrice() {
				return price;
			}

			public String getUrl() {
				return url;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public void setImagePath(String imagePath) {
				this.imagePath = imagePath;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public void setUrl(String url) {
				this.url = url;
			}
		}

		public List<MallListBean> getMallList() {
			return mallList;
		}

		public String getNow() {
			return now;
		}

		public SignRecordBean getSignRecord() {
			return signRecord;
		}

		public String getSignreward() {
			return signreward;
		}

		public String getUsableSum() {
			return usableSum;
		}

		public void setMallList(List<MallListBean> mallList) {
			this.mallList = mallList;
		}

		public void setNow(String now) {
			this.now = now;
		}

		public void setSignRecord(SignRecordBean signRecord) {
			this.signRecord = signRecord;
		}

		public void setSignreward(String signreward) {
			this.signreward = signreward;
		}

		public void setUsableSum(String usableSum) {
			this.usableSum = usableSum;
		}
	}

	public ReturnDataBean getReturnData() {
		return returnData;
	}

	public void setReturnData(ReturnDataBean returnData) {
		this.returnData = returnData;
	}
}
