/*
 * Mirrors the recharge record reply as nested lists, in which each ReturnDataBean pairs a time
 * label with its DataBean records. Lists are held and returned by reference, so editing a returned
 * list edits the bean, and unset lists read null.
 */
package com.alvotro.app.entity;

import java.util.List;

/**
 * The recharge record reply: one group per month, each with its records.
 */
public class RechargeList {
	private List<ReturnDataBean> returnData;

	public static class ReturnDataBean {
		private List<DataBean> data;
		private String time;

		public static class DataBean {
			private String bankName;
			/**
			 * rechargeMoney is text, so totals need parsing; result is a string and is compared as
			 * text.
			 */
			private String rechargeMoney;
			/**
			 * rechargeTime and time are two separate fields on a record; setting one leaves the
			 * other unchanged.
			 */
			private String rechargeTime;
			private String result;
			private String time;

			public String getBankName() {
				return bankName;
			}

			public String getRechargeMoney() {
				return rechargeMoney;
			}

			public String getRechargeTime() {
				return rechargeTime;
			}

			public String getResult() {
				return result;
			}

			public String getTime() {
				return time;
			}

			public void setBankName(String bankName) {
				this.bankName = bankName;
			}

			public void setRechargeMoney(String rechargeMoney) {
				this.rechargeMoney = rechargeMoney;
			}

			public void setRechargeTime(String rechargeTime) {
				this.rechargeTime = rechargeTime;
			}

			public void setResult(String result) {
				this.result = result;
			}

			public void setTime(String time) {
				this.time = time;
			}
		}

		public List<DataBean> getData() {
			return data;
		}

		public String getTime() {
			return time;
		}

		public void setData(List<DataBean> data) {
			this.data = data;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}

	public List<ReturnDataBean> getReturnData() {
		return returnData;
	}

	public void setReturnData(List<ReturnDataBean> returnData) {
		this.returnData = returnData;
	}
}
