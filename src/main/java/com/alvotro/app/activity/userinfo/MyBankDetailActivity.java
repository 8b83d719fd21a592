/*
 * Shows three amounts from a bank card record passed through start(), each prefixed with a yuan
 * sign. onCreate binds the three text views before applyAnnotation reads the record, so the order
 * of those two calls must be kept.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.entity.MyBank;
import com.alvotro.app.utils.CustomToastHelper;

/**
 * 绑定过银行卡的详情
 */
@ActivityConfig(emptyResId = R.string.userinfo_ka)
public class MyBankDetailActivity extends BaseActivity{
	private TextView oneCardText;
	private TextView quotoText;
	private TextView oneText;
	
	public static void start(Context context,MyBank bank) {
		Intent starter = new Intent(context, MyBankDetailActivity.class);
		starter.putExtra("mybank", bank);
		context.startActivity(starter);
	}
	
	private void applyAnnotation() {
		// A missing extra gives null, which shows an error toast and leaves the texts at their
		// layout defaults.
		MyBank bank = (MyBank) getIntent().getSerializableExtra("mybank");
		if(bank !=null){
			// For example, an onecard value of 500 is shown as "¥ 500".
			oneCardText.setText("¥ " + bank.getOnecard());
			quotoText.setText("¥ " + bank.getQuoto());
			oneText.setText("¥ " + bank.getOne());
		}else{
			CustomToastHelper.showToastWithIcon(this, R.drawable.toast_alert, "银行卡信息有错误");
		}
	}
	
	private void initViews() {
		oneCardText = viewFinder.findView(R.id.amb_mybank_one);
		quotoText = viewFinder.findView(R.id.amb_onecard_quto);
		oneText = viewFinder.findView(R.id.amb_one_text);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcardallinvest);
		initViews();
		applyAnnotation();
	}

}
