/*
 * Mirrors the claim list reply as nested beans: the outer returnData is a list of page holders,
 * each carrying its own currentPage, pageCount and rows. Every list is stored and returned as the
 * same reference, so changing a returned list changes the bean. Lists and strings read null when
 * never set.
 */
package com.alvotro.app.entity;

import java.util.List;

/**
 * The claim list reply: returnData holds one page of claims on sale.
 */
public class CreditList {
	/**
	 * A list, not a single object, so the page fields live on each element rather than on the
	 * reply as a whole.
	 */
	private List<ReturnDataBean> returnData;

	public static class ReturnDataBean {
		/**
		 * currentPage and pageCount are ints, so an absent value reads 0; a reply with pageCount 0
		 * cannot be told apart from one that omitted it.
		 */
		private int currentPage;
		private int pageCount;
		/**
		 * Null until setRows runs; an empty list and a missing one are different states, and a
		 * reader has to handle both.
		 */
		private List<RowsBean> rows;

		/**
		 * Unlike the other beans, id, loanSchedule, repaymentType and status are ints, so they default to
		 * 0 when never set, and 0 cannot be told apart from a real zero. The class does not implement
		 * Serializable.
		 */
		public static class RowsBean {

			/**
			 * amount, apr and residualAmount are kept as text, so any arithmetic on them needs
			 * parsing by the caller.
			 */
			private String amount;
			private String apr;
			private String date;
			/**
			 * hasInvest is a string flag and is compared as text.
			 */
			private String hasInvest;
			private int id;
			private int loanSchedule;
			private int repaymentType;
			/**
			 * The name string is set independently of repaymentType, so the two can disagree.
			 */
			private String repaymentTypeName;
			private String residualAmount;
			private int status;
			/**
			 * Set independently of the int status; nothing keeps the pair consistent.
			 */
			private String statusName;
			private String title;

			public String getAmount() {
				return amount;
			}

			public String getApr() {
				return apr;
			}

			public String getDate() {
				return date;
			}

			public String getHasInvest() {
				return hasInvest;
			}

			public int getId() {
				return id;
			}

			public int getLoanSchedule() {
				return loanSchedule;
			}

			public int getRepaymentType() {
				return repaymentType;
			}

			public String getRepaymentTypeName() {
				return repaymentTypeName;
			}

			public String getResidualAmount() {
				return residualAmount;
			}

			public int getStatus() {
				return status;
			}

			public String getStatusName() {
				return statusName;
			}

			public String getTitle() {
				return title;
			}

			public void setAmount(String amount) {
				this.amount = amount;
			}

			public void setApr(String apr) {
				this.apr = apr;
			}

			public void setDate(String date) {
				this.date = date;
			}

			public void setHasInvest(String hasInvest) {
				this.hasInvest = hasInvest;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setLoanSchedule(int loanSchedule) {
				this.loanSchedule = loanSchedule;
			}

			public void setRepaymentType(int repaymentType) {
				this.repaymentType = repaymentType;
			}

			public void setRepaymentTypeName(String repaymentTypeName) {
				this.repaymentTypeName = repaymentTypeName;
			}

			public void setResidualAmount(String residualAmount) {
				this.residualAmount = residualAmount;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public void setStatusName(String statusName) {
				this.statusName = statusName;
			}

			public void setTitle(String title) {
				this.title = title;
			}
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public List<RowsBean> getRows() {
			return rows;
		}

		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		}

		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}

		public void setRows(List<RowsBean> rows) {
			this.rows = rows;
		}
	}

	public List<ReturnDataBean> getReturnData() {
		return returnData;
	}

	public void setReturnData(List<ReturnDataBean> returnData) {
		this.returnData = returnData;
	}
}
