/*
 * Account overview screen. onCreate binds the views through ButterKnife, builds one shared tip
 * popup, takes the customer id from the first stored user and sends an account-info request to an
 * AccountOverviewRequestCallback. Tapping any of the three wenhao icons puts the matching tip text
 * into the popup and shows it under that icon. onDestroy unbinds the views.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserAccount;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId = R.string.username_manager)
public class NewAccountOverviewActivity extends BaseActivity {

	public static boolean isRefreshNeeded = false;

	@Bind(R.id.tv_zhye)
	TextView tv_zhye;// 账户余额

	private String customerId;
	@Bind(R.id.tv_jxq)
	TextView tv_jxq;// 静息期
	@Bind(R.id.tv_hl)
	TextView tv_hl;// 回流
	@Bind(R.id.tv_xjq)
	TextView tv_xjq;// 续接期

	@Bind(R.id.tv_total)
	TextView tv_total;// 合计

	@Bind(R.id.tv_usered_profit)
	TextView tv_usered_profit;// 已用收益
	@Bind(R.id.tv_account_total_profit)
	TextView tv_account_total_profit;// 总收益
	@Bind(R.id.tv_account_withdraw_cash)
	TextView tv_account_withdraw_cash;// 提现金额

	@Bind(R.id.tv_dsbj)
	TextView tv_dsbj;// 待收本金
	@Bind(R.id.tv_dslx)
	TextView tv_dslx;// 待收利息
	@Bind(R.id.tv_yslx)
	TextView tv_yslx;// 已收利息
	@Bind(R.id.wenhao1)
	ImageView wenhao1;
	@Bind(R.id.wenhao2)
	ImageView wenhao2;
	@Bind(R.id.wenhao3)
	ImageView wenhao3;
	// 账户信息
	UserAccount account;

	private PopupWindow tipPopup;

	private TextView tipText;
	LinearLayout popupContainer;

	private UserInfoStore userStore;
	float floatBuffer[] = new float[3];

	public static void start(Context context) {
		context.startActivity(new Intent(context, NewAccountOverviewActivity.class));
	}

	/**
	 * Must run before loadAccountInfo, because that call sends whatever customerId holds at that
	 * moment.
	 */
	private void applyAnnotation() {
		initPopup();
		userStore = UserInfoStore.getInstance(activity);

		// With no stored users, or a blank id on the first one, customerId stays null. The request
		// is still sent, with a null value and the key "nullANDROID".
		if (userStore.getUsers() != null && userStore.getUsers().size() > 0) {
			if (!TextFormats.isBlank(((UserInfo) userStore.getUsers().get(0)).getId())) {
				customerId = ((UserInfo) userStore.getUsers().get(0)).getId();
			}
		}

	}

	private void loadAccountInfo() {
		requestAccountInfo(customerId);
	}

	private void initPopup() {
		// Inflated without a parent because the PopupWindow, not a layout, holds this view.
		View contentView = getLayoutInflater().inflate(R.layout.alert_tips, null);
		// 创建PopupWindow对象
		tipPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tipText = (TextView) contentView.findViewById(R.id.tv_alert_tips);
		popupContainer = (LinearLayout) contentView.findViewById(R.id.ll_alter_tips_background);
		popupContainer.setBackgroundResource(R.drawable.ic_zhuke_alert);
		// 需要设置一下此参数，点击外边可消失
		tipPopup.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
		// 设置此参数获得焦点，否则无法点击
		tipPopup.setFocusable(true);
		// 设置点击窗口外边窗口消失
		tipPopup.setOutsideTouchable(true);
	}

	/**
	 * 请求账户信息.
	 *
	 * @param customerId
	 *            the customer id
	 */
	public void requestAccountInfo(String customerId) {
		// Each entry is a name and value pair, and the list goes to execute unchanged.
		List<String[]> paramNames = new ArrayList<String[]>();
		paramNames.add(new String[] { "customerId", customerId });
		paramNames.add(new String[] { "clientType", "ANDROID" });
		// The fourth argument joins the id with the client type, e.g. "42ANDROID" for id "42".
		AccountOverviewRequestCallback mCallback = new AccountOverviewRequestCallback(this, activity, "https://app.lending.example/user/accountInfo", customerId + "ANDROID", true);
		mCallback.execute(paramNames);

	}

	// 弹出说明
	@OnClick({ R.id.wenhao1, R.id.wenhao2, R.id.wenhao3 })
	public void onClick(View view) {
		// One popup and one text view serve all three icons, so each tap replaces the text before
		// showing the popup.
		switch (view.getId()) {
		case R.id.wenhao1:
			tipText.setText(R.string.usered_tips_one);
			// Shows the popup 250 px left of the icon's left edge and 8 px below its bottom.
			tipPopup.showAsDropDown(wenhao1, -250, 8);
			break;
		case R.id.wenhao2:
			tipText.setText(R.string.usered_tips_two);
			tipPopup.showAsDropDown(wenhao2, -250, 8);
			break;
		case R.id.wenhao3:
			tipText.setText(R.string.usered_tips_three);
			tipPopup.showAsDropDown(wenhao3, -250, 8);
			break;
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks the views up in it.
		setContentView(R.layout.activity_account_overview_new);
		ButterKnife.bind(this);
		applyAnnotation();
		loadAccountInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound fields through the generated binder's unbind.
		ButterKnife.unbind(this);
	}
}
