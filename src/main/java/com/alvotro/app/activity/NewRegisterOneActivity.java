/*
 * First registration step. The user types a phone number, a password and a referral code, and must
 * tick the agreement box. On the next button, validateInput checks the fields in a fixed order and
 * marks the first failing one. Only when all checks pass are phone and password encrypted with
 * RsaUtils and passed, with the plain referral code, to checkAccount, which hands them to a
 * RegisterCodeCallback. initViews also requests the register reward, and the other clicks toggle
 * password masking, expand the agreement panel, open the service contract, open login or close the
 * screen.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.Statistics;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.crypto.RsaUtils;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.PhoneValidator;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

public class NewRegisterOneActivity extends BaseFragmentActivity implements View.OnClickListener {
	String pendingPassword;
	String pendingPhone;
	EditText phoneInput;

	private EditText passwordInput;
	ImageButton passwordToggle;
	private boolean passwordVisible;

	private RelativeLayout agreementLayout;
	private RelativeLayout closeLayout;
	private RelativeLayout agreementPanel;
	private ImageView agreeIcon;
	private CheckBox agreeCheck;
	Button nextButton;
	private EditText codeInput;
	ImageView phoneClear;
	ImageView phoneError;
	ImageView passwordError;
	private LinearLayout loginLayout;
	private TextView loginText;
	private TextView serviceContractText;
	/**
	 * Each click on rl_register_agreement_new flips this flag, the icon and the panel's visibility
	 * together.
	 */
	private boolean panelExpanded = false;

	public static void start(Context context) {
		context.startActivity(new Intent(context, NewRegisterOneActivity.class));
	}

	/**
	 * Must run after initViews, because every listener goes on a view found there.
	 */
	private void bindListeners() {
		agreementLayout.setOnClickListener(this);
		agreeCheck.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		serviceContractText.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		// The phone and password fields get separate text watchers, each holding this activity.
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		passwordInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));
	}

	/**
	 * The flag picks which transformation to apply and is then flipped, so taps alternate between
	 * masked and plain text. For example, with passwordVisible false the field is masked and the
	 * flag becomes true, so the next tap shows the text.
	 */
	private void togglePasswordVisibility() {
		if (passwordVisible) {
			// 显示密码
			passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			passwordToggle.setImageResource(R.drawable.pwd_hide);
		} else {
			// 隐藏密码
			passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			passwordToggle.setImageResource(R.drawable.pwd_light);
		}
		passwordVisible = passwordVisible ? false : true;
		passwordInput.postInvalidate();
		// 切换后将EditText光标置于末尾
		CharSequence charSequence = passwordInput.getText();
		// Places the cursor after the last character, e.g. at position 8 for an eight-character
		// password, so typing continues at the end.
		if (charSequence instanceof Spannable) {
			Spannable spanText = (Spannable) charSequence;
			Selection.setSelection(spanText, charSequence.length());
		}
	}

	private void openLogin() {
		startActivity(new Intent(activity, LoginActivity.class));
	}

	public void initViews() {
		// On API 19 and above, the status and navigation bars are made translucent.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// 密码输入框
		passwordInput = helper.findView(R.id.et_password_register_new);
		// 手机号输入框
		phoneInput = helper.findView(R.id.tv_phone_number_register);
		agreementLayout = helper.findView(R.id.rl_register_agreement_new);
		// 协议内容的layout
		agreementPanel = helper.findView(R.id.rl_ziliao);
		// phone number error icon
		phoneError = helper.findView(R.id.img_phone_error);
		loginText = helper.findView(R.id.tv_login_button);
		// 推荐码
		codeInput = helper.findView(R.id.tv_refaral_code_register);
		// 关闭
		closeLayout = helper.findView(R.id.rl_closed_register);
		agreeIcon = helper.findView(R.id.img_agreement_icon);
		agreeCheck = helper.findView(R.id.cb_argee_xiezhu);
		agreementLayout = helper.findView(R.id.rl_register_agreement_new);
		nextButton = helper.findView(R.id.btn_xyb_register);
		// 清除
		phoneClear = helper.findView(R.id.img_clear);
		// 密码错误提示框
		passwordError = helper.findView(R.id.img_pwd_error);
		// 服务协议
		serviceContractText = helper.findView(R.id.tv_servece_contract);
		// 切换明文和密文
		passwordToggle = helper.findView(R.id.img_clear_pwd);
		// 已有账号，直接登录
		loginLayout = helper.findView(R.id.ll_xjh_login);

		// Sent once per creation, after all views are found.
		loadRegisterReward();
	}

	public void checkAccount(String phoneNumber, String pwd, String parentID) {
		List<String[]> paramNames = new ArrayList<String[]>(3);
		paramNames.add(new String[] { "username", phoneNumber });
		// The referral code is sent as typed, or as an empty string when the field is empty.
		paramNames.add(new String[] { "refferee", parentID });
		paramNames.add(new String[] { "clientType", "ANDROID" });
		// The key string joins the encrypted phone with "ANDROID". The callback also receives the
		// encrypted phone, the encrypted password and the referral code.
		RegisterCodeCallback mCallback = new RegisterCodeCallback(this, activity, "https://app.lending.example/user/checkAccount", phoneNumber + "ANDROID", true, phoneNumber, pwd, parentID);
		mCallback.execute(paramNames);
	}

	public void loadRegisterReward() {
		List<String[]> paramNames = new ArrayList<String[]>(1);
		paramNames.add(new String[] { "clientType", "ANDROID" });
		RegisterRewardCallback mCallback = new RegisterRewardCallback(this, this, "https://app.lending.example/home/getRegisterReward", "ANDROID", true);
		mCallback.execute(paramNames);
	}

	/**
	 * Checks stop at the first failure, which gets a warning toast; a phone or password failure
	 * also gets red text and a visible error icon. true is returned only when every check passes.
	 */
	public boolean validateInput(String phoneNumber, String pwd, String parentID) {
		if (!agreeCheck.isChecked()) {
			CustomToastHelper.showToastByResId(activity, R.drawable.toast_warning, R.string.string_prompt_agreement);
		} else if (TextFormats.isBlank(phoneNumber)) {
			CustomToastHelper.showToastByResId(activity, R.drawable.toast_warning, R.string.string_prompt_phone_number_empty);
			phoneInput.setTextColor(Color.RED);
			phoneError.setVisibility(View.VISIBLE);
		} else if (!PhoneValidator.isValidPhone(phoneNumber)) {
			CustomToastHelper.showToastByResId(activity, R.drawable.toast_warning, R.string.string_prompt_phone_number_format);
			phoneInput.setTextColor(Color.RED);
			phoneError.setVisibility(View.VISIBLE);
		} else if (TextFormats.isBlank(pwd)) {
			CustomToastHelper.showToastByResId(activity, R.drawable.toast_warning, R.string.string_prompt_pwd);
			passwordInput.setTextColor(Color.RED);
			passwordError.setVisibility(View.VISIBLE);
		} else {
			// The password needs 6 to 14 characters: "abc12" fails and "abc123" passes. The upper
			// bound reads the field itself, which is where onClick takes pwd from.
			if (pwd.length() >= 6 && passwordInput.getText().length() <= 14) {
				// Turns the phone text black again after an earlier error turned it red.
				phoneInput.setTextColor(Color.BLACK);
				return true;
			} else {
				// 显示提示信息
				CustomToastHelper.showToastByResId(activity, R.drawable.toast_warning, R.string.password_format_error);
				passwordError.setVisibility(View.VISIBLE);
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_two);
		initViews();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause ends and onResume starts the same named page, so each visible period gives one
		// start and end pair.
		Statistics.onPageEnd("RegisterSuccess", "register_success");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Statistics.onPageStart("RegisterSuccess", "register_success");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_closed_register:
			finish();
			break;
		case R.id.rl_register_agreement_new:
			if (!panelExpanded) {
				// 展开
				agreeIcon.setImageResource(R.drawable.jian);
				agreementPanel.setVisibility(View.VISIBLE);
				panelExpanded = true;
			} else {
				// 收起
				agreeIcon.setImageResource(R.drawable.jia);
				agreementPanel.setVisibility(View.GONE);
				panelExpanded = false;
			}
			break;
		case R.id.btn_xyb_register:
			// Any exception from encryption or the request is caught and printed, so a failure
			// leaves the screen unchanged with no message.
			try {
				// 推荐码
				String parentId = codeInput.getText().toString();
				// 拿到手机号
				String phone = phoneInput.getText().toString();
				// 密码
				String pwwd = passwordInput.getText().toString();
				if (validateInput(phone, pwwd, parentId)) {
					// Phone and password are each encrypted with the same key string; the referral
					// code is passed unencrypted.
					checkAccount(RsaUtils.encrypt(phone, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaYJwLZL1UWAp2Waplz/HKIEmlKUIVDWJ5PTJsXgnuaWmzPmXHUrXOmo2kB3jOdV0uG8+7t+TQV07/qysCyqsKDkuCjQIrKXzEgE8tEl8MsF2YQ4TVk2k7EmXu93QxmruYp3XKQekLtAZA4TtVGvySpDsHqTkwWYcU2DMbbXxyVQIDAQAB"), RsaUtils.encrypt(pwwd, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaYJwLZL1UWAp2Waplz/HKIEmlKUIVDWJ5PTJsXgnuaWmzPmXHUrXOmo2kB3jOdV0uG8+7t+TQV07/qysCyqsKDkuCjQIrKXzEgE8tEl8MsF2YQ4TVk2k7EmXu93QxmruYp3XKQekLtAZA4TtVGvySpDsHqTkwWYcU2DMbbXxyVQIDAQAB"), parentId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_servece_contract:
			// Passes agreeCheck to the web dialog along with the contract page.
			DialogHelper.showWebDialog("https://app.lending.example/user/serviceContract?atype=2&ptype=1", this, agreeCheck);
			break;
		case R.id.img_clear_pwd:
			// 切换密文和明文
			togglePasswordVisibility();
			break;
		case R.id.rl_closed:
			finish();
			break;
		case R.id.ll_xjh_login:
			// Opens login and finishes this screen, so going back from login does not return to
			// registration.
			openLogin();
			activity.finish();
			break;
		default:
			break;
		}
	}
}
