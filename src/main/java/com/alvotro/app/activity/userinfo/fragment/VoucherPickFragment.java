/*
 * Lets the user check any number of cash vouchers for an investment while keeping their combined
 * minimum investment within the invested amount. newInstance stores the amount and BorrowDetail in
 * static fields. onCreateView converts the loan term to days and requests the invest page, whose
 * VoucherListCallback fills the static vouchers list, pre-checks recommended vouchers and calls
 * showVouchers. Taps go through VoucherClickListener to toggleVoucher, which keeps checkedAmount
 * and minReqSum equal to the sums over checked vouchers and publishes the selection in the
 * application cache.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.adapter.XjqAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.BorrowDetail;
import com.alvotro.app.entity.Xjq;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.ZrcListView;
import com.alvotro.apps.PIGApplication;

import java.util.ArrayList;
import java.util.List;

public class VoucherPickFragment extends BaseFragment {
	/**
	 * Static and package-visible: VoucherListCallback clears and refills it, and every instance
	 * sees the same list.
	 */
	static List<Xjq> vouchers = new ArrayList<Xjq>();
	private static List<Xjq> voucherSource = new ArrayList<Xjq>();
	private static String investAmount;
	private static String sourceTag;
	private String customerId;
	private UserInfoStore userManager;
	private ZrcListView listView;
	private TextView emptyText;
	private Activity activity;
	private XjqAdapter voucherAdapter;

	private String selectedIds = "";

	private String jxqIdSaved = "";
	private String hongLiIdSaved = "";

	/**
	 * Copied from checkedAmount after each accepted toggle or load; its string form is cached as
	 * TO_XJQLIST.
	 */
	int selectedAmount;
	/**
	 * Sum of getJe() over the checked vouchers; minReqSum is the matching sum of their minimum
	 * investments.
	 */
	int checkedAmount;
	private Xjq currentVoucher;
	private String deadline;
	private String dayOrMonth;
	private String productTerm = "0";
	private int minReqAmount;
	private int termDays;
	private View emptyView;
	static BorrowDetail borrowDetail;
	int minReqSum = 0;

	public static VoucherPickFragment newInstance(List<Xjq> dtos, String amount, String tag,
			BorrowDetail detail) {
		VoucherPickFragment fragment = new VoucherPickFragment();
		investAmount = amount;
		voucherSource = dtos;
		sourceTag = tag;
		borrowDetail = detail;
		return fragment;
	}

	private void requestVouchers() {
		// isDayThe "1" takes the deadline as it is and "2" multiplies it by 30, so "3" gives 90;
		// any other value leaves termDays unchanged, which is 0 on a new fragment.
		if ("1".equals(borrowDetail.getIsDayThe())) {
			termDays = Integer.parseInt(borrowDetail.getDeadline());
		} else if ("2".equals(borrowDetail.getIsDayThe())) {
			termDays = Integer.parseInt(borrowDetail.getDeadline()) * 30;
		}

		// Without a stored user that has a non-blank id, customerId stays null and is sent that
		// way.
		if (userManager.getUsers().size() > 0) {
			if (!TextFormats
					.isBlank(userManager.getUsers().get(0).getId())) {
				customerId = userManager.getUsers()
						.get(0).getId();
			}
		}
		requestInvestPage(customerId, borrowDetail.getBorrowWay(), termDays, investAmount);
	}

	/**
	 * An empty list shows nouse_vouchers and a null one shows list_empty, both in the empty view.
	 */
	final void showVouchers() {
		if (vouchers != null) {
			if (vouchers.size() > 0) {
				listView.setAdapter(voucherAdapter);
				voucherAdapter.setItems(vouchers);
			} else {
				setListVisible(false);
				emptyText.setText(R.string.nouse_vouchers);
			}
		} else {
			setListVisible(false);
			emptyText.setText(R.string.list_empty);
		}
	}

	/**
	 * Joins getXjq_id() of the checked vouchers with commas and no trailing comma, giving "12,15"
	 * for two, or "" for none; the result is also kept in selectedIds.
	 */
	public String getSelectedIds() {
		StringBuffer selectedBuf = new StringBuffer();
		if (vouchers.size() > 0) {
			for (int i = 0; i < vouchers.size(); i++) {
				if (vouchers.get(i).isCheck()) {
					selectedBuf.append(vouchers.get(i).getXjq_id() + ",");
				}
			}
		}
		if (selectedBuf.length() > 0) {
			selectedIds = selectedBuf.substring(0, selectedBuf.length() - 1);
		} else {
			selectedIds = "";
		}
		return selectedIds;
	}

	protected void toggleVoucher(int position) {
		hongLiIdSaved = (String) PIGApplication.getInstance().getCacheMap(
				"TO_HONGLILIST");
		jxqIdSaved = (String) PIGApplication.getInstance().getCacheMap(
				"TO_JXQLIST");
		if (!TextFormats.isBlank(hongLiIdSaved) && !TextFormats.isBlank(jxqIdSaved)) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.toast_warning, R.string.conflict_gift_address);
		} else {
			if (vouchers.size() > 0) {
				currentVoucher = vouchers.get(position);
				
				if (!TextFormats.isBlank(currentVoucher.getDeadline())) {
					deadline = currentVoucher.getDeadline();
				}
				if (!TextFormats.isBlank(currentVoucher.getIsDayOrMonth())) {
					dayOrMonth = currentVoucher.getIsDayOrMonth();
				}
				if (!TextFormats.isBlank(currentVoucher.getProductterm())) {
					productTerm = currentVoucher.getProductterm();
				} else {
					productTerm = "0";
				}
				// productTerm falls back to "0" when this voucher's is blank.
				int termPeriod = Integer.parseInt(productTerm);
				minReqAmount = Integer.parseInt(TextFormats.stripDecimal(currentVoucher
						.getMinreqinvamt()));
				int currentVoucherJe = Integer.parseInt(currentVoucher.getJe());
				int investAmountInt = Integer.parseInt(investAmount);
				// Checking adds the voucher tentatively, then requires investAmount to be at least
				// its minimum, termDays at least its product term, and the combined minimum no
				// more than investAmount; on failure both totals are undone and nothing is cached.
				// Investing 5000 with 3000 already required, a voucher with minimum 2500 gives
				// 5500 and is refused.
				if (!currentVoucher.isCheck()) {
					checkedAmount += currentVoucherJe;
					minReqSum+=minReqAmount;
					if (investAmountInt>=minReqAmount && termDays>=termPeriod && minReqSum<=investAmountInt) {
					} else {
						checkedAmount -= currentVoucherJe;
						minReqSum-=minReqAmount;
						CustomToastHelper.showToastByResId(activity,
								R.drawable.toast_warning,
								R.string.invest_vouchers_condition);
						return;
					}
					Xjq dto = null;
					dto = vouchers.get(position);
					dto.setCheck(!dto.isCheck());
					voucherAdapter.notifyDataSetChanged();
				} else {
					// When unchecking, the totals are subtracted before the test and are restored
					// if it fails, so they still match the checked vouchers.
					checkedAmount -= currentVoucherJe;
					minReqSum-=minReqAmount;
					// The same test applies when unchecking, so a checked voucher whose own
					// minimum is 2000 against an investment of 1000 can't be unchecked.
					if (investAmountInt>=minReqAmount && termDays>=termPeriod && minReqSum<=investAmountInt) {
					} else {
						checkedAmount += currentVoucherJe;
						minReqSum+=minReqAmount;
						CustomToastHelper.showToastByResId(activity,
								R.drawable.toast_warning,
								R.string.invest_vouchers_condition);
						return;
					}
					Xjq dto = null;
					dto = vouchers.get(position);
					dto.setCheck(!dto.isCheck());
					voucherAdapter.notifyDataSetChanged();
				}
				selectedAmount = checkedAmount;
			}
			// Written on every accepted toggle; TO_XJQ_MINREQINVAMT holds the last tapped
			// voucher's raw minimum string, not minReqSum.
			PIGApplication.getInstance().putCacheMap("TO_XJQLILIST", getSelectedIds());
			PIGApplication.getInstance().putCacheMap("TO_XJQLIST",selectedAmount + "");
			PIGApplication.getInstance().putCacheMap("TO_XJQ_MINREQINVAMT", currentVoucher.getMinreqinvamt());
		}
	}

	public void setListVisible(Boolean isListvisibility) {
		if (isListvisibility) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	

	/**
	 * Sends the term in days and the amount string unchanged; the cache key is customerId plus
	 * "ANDROID", and activity must already be set because it is passed as the context.
	 */
	public void requestInvestPage(String customerId, String borrowWay,
			int termDays, String investAmount) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "clientType", "ANDROID" });
		params.add(new String[] { "days", termDays + "" });
		params.add(new String[] { "amountDouble", investAmount });
		params.add(new String[] { "borrowWay", borrowWay });
		VoucherListCallback callback = new VoucherListCallback(this,
				activity, "http://app.lending.example/invest/investPage", customerId
						+ "ANDROID", true);

		callback.execute(params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_list_records, null);
		userManager = UserInfoStore.getInstance(getActivity());
		activity = getActivity();
		voucherAdapter = new XjqAdapter(getActivity());
		emptyView = layout.findViewById(R.id.emptyview);
		emptyText = (TextView) layout.findViewById(R.id.empty_text);
		ImageView emptyImg = (ImageView) layout.findViewById(R.id.empty_img);
		listView = (ZrcListView) layout.findViewById(R.id.list);
		// The views are looked up before this call because the callback's showVouchers and
		// setListVisible use listView, emptyView and emptyText.
		requestVouchers();
		listView.setOnItemClickListener(new VoucherClickListener(this));
		return layout;
	}
}
