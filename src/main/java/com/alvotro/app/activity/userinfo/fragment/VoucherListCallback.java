/*
 * Turns the invest-page response into VoucherPickFragment's voucher list. Each returned voucher
 * becomes an Xjq that also carries the borrowDetail's deadline and isDayThe flag. Vouchers with
 * isrecommend "1" start checked and add to the fragment's checkedAmount and minReqSum. The
 * resulting total and id list go to the cache as TO_XJQLIST and TO_XJQLILIST before showVouchers
 * draws the list.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.CustomerAccount;
import com.alvotro.app.entity.MyTreasureVoucher;
import com.alvotro.app.entity.Xjq;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;

import java.util.ArrayList;
import java.util.List;

class VoucherListCallback extends ApiRequestTask {
	private Xjq dto;
	final VoucherPickFragment fragment;

	VoucherListCallback(VoucherPickFragment voucherpickfragment, Context context,
			String url, String key, boolean hasloading) {
		super(context, url, key, hasloading);
		fragment = voucherpickfragment;
	}

	@Override
	public void CorrectResult(Object data) {
		HttpResult httpResult = (HttpResult) data;
		if (!TextFormats.isBlank(httpResult.getBody())) {
			JsonParser parser = new JsonParser(httpResult.getBody());
			try {
				if ("0".equals(parser.getString("returnCode"))) {
					/* 账户信息 */
					parser.getObject("returnData",
							"customerAccount", CustomerAccount.class);
					List<MyTreasureVoucher> vouchers = parser.getList("returnData",
							"voucherList", MyTreasureVoucher.class);
					
					List<MyTreasureVoucher> voucherList = new ArrayList<MyTreasureVoucher>();
					// A missing or empty voucherList leaves the copy empty, so the shared list
					// below ends up empty and showVouchers shows nouse_vouchers.
					if (vouchers == null || vouchers.size() <= 0) {
					} else {
						for (int i = 0; i < vouchers.size(); i++) {
							voucherList.add(vouchers.get(i));
						}
					}
					
					// Cleared in place because VoucherPickFragment.vouchers is static and is also
					// read by toggleVoucher and getSelectedIds.
					VoucherPickFragment.vouchers.clear();
					String xjqType = fragment.getResources().getString(R.string.cash_voucher);
					if (voucherList.size() > 0) {
						for (int i = 0; i < voucherList.size(); i++) {
							dto = new Xjq(voucherList.get(i).getId(), xjqType, voucherList.get(i)
									.getPreferentialAmt(), voucherList.get(i).getEnd_time(), 
									voucherList.get(i).getLag(),
									voucherList.get(i).getRule(), 
									voucherList.get(i).getMinreqinvamt(), 
									voucherList.get(i).getProductterm(),VoucherPickFragment.borrowDetail.getDeadline(),
									VoucherPickFragment.borrowDetail.getIsDayThe(),
									voucherList.get(i).getIsrecommend());
							if ("1".equals(dto.getIsrecommend())) {
								// Adds to the fragment's running totals, which start at 0; two
								// recommended vouchers with getJe() "10" and "20" raise
								// checkedAmount by 30.
								fragment.checkedAmount = fragment.checkedAmount + Integer.parseInt(dto.getJe());
								dto.setCheck(true);
								// The minimum has its commas stripped and is then cut to an integer
								// string before parsing, unlike the path in toggleVoucher.
								fragment.minReqSum = fragment.minReqSum+Integer.parseInt(TextFormats.stripDecimal(TextFormats.removeCommas(dto.getMinreqinvamt())));
							} 
							VoucherPickFragment.vouchers.add(dto);
						}
					}
					// The cache then holds the recommended total, such as "30", and the
					// comma-joined ids of the checked vouchers.
					fragment.selectedAmount = fragment.checkedAmount;
					PIGApplication.getInstance().putCacheMap("TO_XJQLIST",
							fragment.selectedAmount + "");
					PIGApplication.getInstance().putCacheMap("TO_XJQLILIST",
							fragment.getSelectedIds());
					fragment.showVouchers();
				} else {
					// A returnCode other than "0" shows the empty view; a blank body changes
					// nothing.
					fragment.setListVisible(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void doNOResult() {
	}
}
