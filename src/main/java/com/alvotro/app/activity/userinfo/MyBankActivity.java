/*
 * Shows the user's bank cards in a list, or sends the user to registration when no user is stored.
 * onCreate binds the views and adapter first, then requests the card list for the first stored
 * user; the request callback receives this activity together with the parameters. The empty-state
 * image gets its click listener last, once the views are bound and the request is set up.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.activity.NewRegisterOneActivity;
import com.alvotro.app.adapter.BankCardAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.MyBank;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId = R.string.userinfo_ka)
public class MyBankActivity extends BaseActivity {
	
	ImageView iconImage;
	ImageView bgImage;
	private ListView bankList;
	List<MyBank> banks = new ArrayList<MyBank>();
	MyBank bank;
	BankCardAdapter adapter;
	UserInfoStore userInfoStore;
	
	public static void start(Context context) {
		Intent starter = new Intent(context, MyBankActivity.class);
		context.startActivity(starter);
	}
	
	
	/**
	 * Sends the same customer id and client type pair as loadBankCards to the user info endpoint,
	 * and BankInfoCallback handles the reply.
	 */
	public void loadUserInfo(String customerId) {
		List<String[]> params = new ArrayList<String[]>(2);
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "clientType", "ANDROID" });
		new BankInfoCallback(this, this,
				"http://app.savings.example/user/userInfo", customerId
						+ "ANDROID", true).execute(params);
	}
	
	public void loadBankCards(String customerId) {
		List<String[]> params = new ArrayList<String[]>(2);
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "clientType", "ANDROID" });
		new MyBankListCallback(this, this,
				"http://app.savings.example/user/myBankCard", customerId
						+ "ANDROID", true).execute(params);
	}

	/**
	 * Runs before the request in onCreate, so the list and adapter already exist when the card
	 * list is requested.
	 */
	public void applyAnnotation() {
		iconImage = viewFinder.findView(R.id.amb_bank_defaulticon);
		bgImage = viewFinder.findView(R.id.acomm_empty_layout);
		bgImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_tianjikahao));
		adapter = new BankCardAdapter(this);
		bankList = viewFinder.findView(R.id.acp_bank_list);
		bankList.setOnItemClickListener(new MyBankItemClickListener(this));
		bankList.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybank);
		userInfoStore = UserInfoStore.getInstance(this);
		applyAnnotation();
		// A stored user with a blank id gets neither a request nor the redirect, which leaves the
		// list empty.
		if(userInfoStore.getUsers()!=null && userInfoStore.getUsers().size()>0){
			if(!TextFormats.isBlank(((UserInfo) userInfoStore.getUsers().get(0)).getId()))
			loadBankCards(((UserInfo) userInfoStore.getUsers().get(0)).getId());
		}else{
			// With no stored user, a toast is shown, registration is opened and this screen
			// closes.
			CustomToastHelper.showToastByResId(this, R.drawable.toast_alert, R.string.fillInUserMain);
			NewRegisterOneActivity.start(activity);
			finish();
		}
		// Runs in both branches, because finish() does not stop onCreate from completing.
		bgImage.setOnClickListener(new MyBankClickListener(this));
	}
}
