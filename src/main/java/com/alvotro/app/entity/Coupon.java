/*
 * Wraps the exchange result in returnData, which stays null if the reply carried none, so callers
 * must check it before reading msg or prizeName.
 */
package com.alvotro.app.entity;

/**
 * The whole reply of a coupon code exchange.
 */
public class Coupon {
	private ReturnDataBean returnData;

	public static class ReturnDataBean {
		/**
		 * Kept as text, so any check on it compares strings rather than a boolean.
		 */
		private String isGetCouponCode;
		private String msg;
		private String prizeName;

		public String getIsGetCouponCode() {
			return isGetCouponCode;
		}

		public String getMsg() {
			return msg;
		}

		public String getPrizeName() {
			return prizeName;
		}

		public void setIsGetCouponCode(String isGetCouponCode) {
			this.isGetCouponCode = isGetCouponCode;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setPrizeName(String prizeName) {
			this.prizeName = prizeName;
		}
	}

	public ReturnDataBean getReturnData() {
		return returnData;
	}

	public void setReturnData(ReturnDataBean returnData) {
		this.returnData = returnData;
	}
}
