/*
 * Mirrors the fund flow reply as nested lists, in which each ReturnDataBean carries a time label
 * and its DataBean records. Lists are stored and returned as the same reference, so editing a
 * returned list edits the bean. Any list or string left unset reads null.
 */
package com.alvotro.app.entity;

import java.util.List;

/**
 * The fund flow reply: one group per month, each with its records.
 */
public class NewDealRecord {
	private List<ReturnDataBean> returnData;

	public static class ReturnDataBean {
		private List<DataBean> data;
		/**
		 * time labels the group as text; nothing here checks that each record's recordTime falls
		 * within it.
		 */
		private String time;

		public static class DataBean {
			/**
			 * The four amount fields are separate strings, so a record may set any mix of them;
			 * none is parsed, so totals need the caller to convert them.
			 */
			private String formatFreezeAmount;
			private String formatInAmount;
			private String formatOutAmount;
			private String formatUnfreezeAmount;
			/**
			 * fundMode is a code string and is compared as text.
			 */
			private String fundMode;
			private String recordTime;
			private String remark;

			public String getFormatFreezeAmount() {
				return formatFreezeAmount;
			}

			public String getFormatInAmount() {
				return formatInAmount;
			}

			public String getFormatOutAmount() {
				return formatOutAmount;
			}

			public String getFormatUnfreezeAmount() {
				return formatUnfreezeAmount;
			}

			public String getFundMode() {
				return fundMode;
			}

			public String getRecordTime() {
				return recordTime;
			}

			public String getRemark() {
				return remark;
			}

			public void setFormatFreezeAmount(String formatFreezeAmount) {
				this.formatFreezeAmount = formatFreezeAmount;
			}

			public void setFormatInAmount(String formatInAmount) {
				this.formatInAmount = formatInAmount;
			}

			public void setFormatOutAmount(String formatOutAmount) {
				this.formatOutAmount = formatOutAmount;
			}

			public void setFormatUnfreezeAmount(String formatUnfreezeAmount) {
				this.formatUnfreezeAmount = formatUnfreezeAmount;
			}

			public void setFundMode(String fundMode) {
				this.fundMode = fundMode;
			}

			public void setRecordTime(String recordTime) {
				this.recordTime = recordTime;
			}

			public void setRemark(String remark) {
				this.remark = remark;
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
