/*
 * Lets a signed-in user exchange a typed coupon code and shows a coupon banner loaded on creation.
 * onCreate inflates the layout, initViews reads customerId from the first stored user and wires
 * the click handlers, and then applyAnnotation requests the banner list. The exchange request
 * sends the customer id and the code, and the banner tap reads couponInfo, which this class never
 * assigns. Results go to callback objects built with this activity.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.Couponcode;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId = R.string.coupon_empty_info)
public class CouponCodeActivity extends BaseActivity implements View.OnClickListener {
	private Button exchangeButton;
	private ImageView headerImage;
	private EditText couponEdit;
	TextView resultText;
	RemoteImageView bannerImage;
	Couponcode couponInfo;
	private String couponCode;
	private TextView helpText;
	/**
	 * Set only when a first user exists with a non-blank id; otherwise it stays null.
	 */
	private String customerId;// 需要用户登录才可获取此字段
	private UserInfoStore userManager;

	public static void start(Context context) {
		Intent intent = new Intent(context, CouponCodeActivity.class);
		context.startActivity(intent);
	}

	private void initViews() {
		userManager = UserInfoStore.getInstance(activity);
		if (userManager.getUsers() != null && userManager.getUsers().size() > 0
				&& !TextFormats.isBlank(userManager.getUsers().get(0).getId())) {
			// getId is called a second time after the blank check, which assumes it returns the
			// same value.
			customerId = userManager.getUsers().get(0).getId();
		}
		exchangeButton = viewFinder.findView(R.id.exchange);
		headerImage = viewFinder.findView(R.id.img_icon);
		resultText = viewFinder.findView(R.id.tv_result);
		couponEdit = viewFinder.findView(R.id.et_coupon);
		bannerImage = viewFinder.findView(R.id.iv_banner);
		helpText = viewFinder.findView(R.id.txt_header_more);
		helpText.setText(getResources().getString(R.string.exchange_rules));
		helpText.setVisibility(View.VISIBLE);
		helpText.setTextColor(getResources().getColor(R.color.blue_96b9f7));
		exchangeButton.setOnClickListener(this);
		bannerImage.setOnClickListener(this);
		helpText.setOnClickListener(new CouponRuleClickListener(this));
	}

	/**
	 * 兑换红包
	 * 
	 * @param customerId
	 * @param couponCode
	 */
	public void exchangeCoupon(String customerId, String couponCode) {
		// The three pairs are sent in order, and the callback gets customerId followed by
		// "ANDROID" and the flag true.
		String url = "http://app.lending-platform.example/user/getCouponCode";
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "clientType", "ANDROID" });
		params.add(new String[] { "couponCode", couponCode });
		CouponExchangeCallback exchangeCallback = new CouponExchangeCallback(
				this, activity, url, customerId + "ANDROID", true);
		exchangeCallback.execute(params);
	}

	/**
	 * 获取优惠券图片
	 */
	public void applyAnnotation() {
		// Unlike the exchange request, this one sends only clientType and passes just "ANDROID"
		// with the flag false, so it does not depend on a signed-in user.
		String url = "http://app.lending-platform.example/user/getBannerList";
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "clientType", "ANDROID" });
		CouponCodeCallback exchangeCallback = new CouponCodeCallback(this,
				activity, url, "ANDROID", false);
		exchangeCallback.execute(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exchange:// 兑换
			// The text is kept untrimmed; isBlank only decides whether to send it, and a blank
			// entry shows a hint in resultText rather than a toast.
			couponCode = couponEdit.getText().toString();
			if (!TextFormats.isBlank(couponCode)) {
				exchangeCoupon(customerId, couponCode);
			} else {
				resultText.setText(getResources().getString(
						R.string.inputIconNumber_is_null));
			}
			break;
		case R.id.iv_banner:// 点击优惠券banner
			// A tap before couponInfo is set does nothing. A detail page opens only when the url
			// is not "#" and needLogin is non-blank, and it is passed an empty last argument.
			if(null != couponInfo){
				if (!"#".equals(couponInfo.getUrl()) && !TextFormats.isBlank(couponInfo.getNeedLogin()))
					MainLunBoTuDetailActivity.start(activity, couponInfo.getUrl(),
							couponInfo.getNeedLogin(), "");
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		initViews();
		// Runs after initViews so the banner view exists before any response can reach it.
		applyAnnotation();
	}
}
