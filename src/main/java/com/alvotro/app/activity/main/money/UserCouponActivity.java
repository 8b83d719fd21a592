/*
 * Lets the user pick from three lists (HongLi, Xjq, Jxq) for an investment, each shown as a
 * pick-fragment tab titled hb, xijinquan or jxq. onCreate copies the lists, the BorrowDetail and
 * the input amount from intent extras into fields, then setupViews reads the used flags from the
 * BorrowDetail and gives each fragment its list, the amount and its flag. The footer and back
 * buttons both return RESULT_OK and finish; only the back button also clears the cached entries.
 */
package com.alvotro.app.activity.main.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ScrollableActivity;
import com.alvotro.app.activity.userinfo.fragment.HongLiPickFragment;
import com.alvotro.app.activity.userinfo.fragment.JxqPickFragment;
import com.alvotro.app.activity.userinfo.fragment.VoucherPickFragment;
import com.alvotro.app.entity.BorrowDetail;
import com.alvotro.app.entity.HongLi;
import com.alvotro.app.entity.Jxq;
import com.alvotro.app.entity.Xjq;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.apps.PIGApplication;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用户选择券
 */
public class UserCouponActivity extends ScrollableActivity implements
		View.OnClickListener {
	public static String defaultText = "";
	private Button confirmButton;
	private LinearLayout contentLayout;

	/**
	 * Static, so these lists outlive this instance and are shared with any other instance; each
	 * onCreate overwrites them.
	 */
	private static List<Xjq> xjqList;
	private static List<Jxq> jxqList;
	private static List<HongLi> hongLiList;
	private LinearLayout backLayout;
	/**
	 * Public and static, so other classes can read the amount from the latest onCreate, and it
	 * stays set after this activity finishes.
	 */
	public static String inputAmount;

	/**
	 * Each stays null unless its BorrowDetail getter returns a non-blank string, and is passed to
	 * its fragment as it is.
	 */
	private String bonusUsed, voucherUsed, addUsed;
	private BaseFragment bonusFragment, voucherFragment;

	private BorrowDetail borrowDetail;
	private TextView amountText;

	LinkedHashMap<String, BaseFragment> fragments4 = new LinkedHashMap<String, BaseFragment>();

	private void setupViews() {
		contentLayout = viewFinder.find(R.id.fragment_content_layout);
		confirmButton = viewFinder.find(R.id.footer_button);
		amountText = viewFinder.find(R.id.usercoupon_amount);
		backLayout = viewFinder.find(R.id.header_back_button);
		backLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		amountText
				.setTextColor(getResources().getColor(R.color.red_text_day));
		setTitle(R.string.kb25);
		setHeaderIcon(R.drawable.icon_help);

		if (!TextFormats.isBlank(borrowDetail.getBonusUsed())) {
			bonusUsed = borrowDetail.getBonusUsed();
		}
		if (!TextFormats.isBlank(borrowDetail.getVoucherUsed())) {
			voucherUsed = borrowDetail.getVoucherUsed();
		}
		if (!TextFormats.isBlank(borrowDetail.getAddUsed())) {
			addUsed = borrowDetail.getAddUsed();
		}

		// Both branches make the same call with the same arguments, so every flag value, null
		// included, yields the same tab; the voucher and jxq blocks below follow the same pattern.
		if ("0".equals(bonusUsed)) {
			bonusFragment = HongLiPickFragment.newInstance(hongLiList,
					inputAmount, bonusUsed);
			fragments4.put(getString(R.string.hb), bonusFragment);
		} else {
			bonusFragment = HongLiPickFragment.newInstance(hongLiList,
					inputAmount, bonusUsed);
			fragments4.put(getString(R.string.hb), bonusFragment);
		}
		if ("0".equals(voucherUsed)) {
			voucherFragment = VoucherPickFragment.newInstance(xjqList,
					inputAmount, voucherUsed, borrowDetail);
			fragments4.put(getString(R.string.xijinquan), voucherFragment);
		} else {
			voucherFragment = VoucherPickFragment.newInstance(xjqList,
					inputAmount, voucherUsed, borrowDetail);
			fragments4.put(getString(R.string.xijinquan), voucherFragment);
		}
		if ("0".equals(addUsed)) {
			JxqPickFragment addIncreaseFragment = JxqPickFragment.newInstance(
					jxqList, inputAmount, addUsed);
			fragments4.put(getString(R.string.jxq), addIncreaseFragment);
		} else {
			JxqPickFragment addIncreaseFragment = JxqPickFragment.newInstance(
					jxqList, inputAmount, addUsed);
			fragments4.put(getString(R.string.jxq), addIncreaseFragment);
		}
		setFragments(fragments4);
		selectTab(0);
	}

	// 删除缓存
	private void clearCache() {
		PIGApplication.getInstance().removeCache("TO_HONGLILIST");
		PIGApplication.getInstance().removeCache("TO_XJQLILIST");
		PIGApplication.getInstance().removeCache("TO_HONGLILIST_JE");
		PIGApplication.getInstance().removeCache("TO_JXQLIST_JE");
		PIGApplication.getInstance().removeCache("TO_JXQLIST");
		PIGApplication.getInstance().removeCache("TO_XJQLIST");
		PIGApplication.getInstance().removeCache("TO_XJQ_MINREQINVAMT");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.footer_button: {
			// The result intent carries no extras, so the caller receives only RESULT_OK.
			Intent intent = new Intent(activity, NewMoneyDetailActivity.class);
			setResult(RESULT_OK, intent);
			finish();
		}
			break;
		case R.id.header_back_button: {
			Intent intent = new Intent(activity, NewMoneyDetailActivity.class);
			setResult(RESULT_OK, intent);
			finish();
			// finish() only asks for the activity to close, so clearCache still runs in this call;
			// the footer path leaves the cache entries in place.
			clearCache();
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		xjqList = (List<Xjq>) getIntent().getSerializableExtra("to_xjq"); 
		jxqList = (List<Jxq>) getIntent().getSerializableExtra("to_jxq");
		hongLiList = (List<HongLi>) getIntent().getSerializableExtra("to_hl");
		borrowDetail = (BorrowDetail) getIntent().getSerializableExtra(
				"to_borrow");
		inputAmount = getIntent().getStringExtra("to_inputje");
		setupViews();
	}
}
