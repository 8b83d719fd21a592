/*
 * Models the withdrawal record reply as a list of month groups, each with its own time label and a
 * list of DataBean records. Nothing here sorts or regroups them, so groups and records keep the
 * reply's order, and any list, returnData included, is null when its key is missing.
 */
package com.alvotro.app.entity;

import java.util.List;

/**
 * The withdrawal record reply: one group per month, each with its records.
 */
public class WithdrawList {
	private List<ReturnDataBean> returnData;

	/**
	 * One month group; its time labels the group and is separate from each record's own time.
	 */
	public static class ReturnDataBean {
		private List<DataBean> data;
		private String time;

		public static class DataBean {
			private String applyTime;
			/**
			 * The fee is text and is held apart from sum, so any net amount needs both parsed.
			 */
			private String poundage;
			private String result;
			private String sum;
			private String time;

			public String getApplyTime() {
				return applyTime;
			}

			public String getPoundage() {
				return poundage;
			}

			public String getResult() {
				return result;
			}

			public String getSum() {
				return sum;
			}

			public String getTime() {
				return time;
			}

			public void setApplyTime(String applyTime) {
				this.applyTime = applyTime;
			}

			public void setPoundage(String poundage) {
				this.poundage = poundage;
			}

			public void setResult(String result) {
				this.result = result;
			}

			public void setSum(String sum) {
				this.sum = sum;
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
