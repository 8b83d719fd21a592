/*
 * Shows the user's invite statistics and lets them share an invite through chat, social or SMS
 * platforms via ShareSDK. onCreate initializes ShareSDK, binds views with ButterKnife, sets the
 * title and requests the invite data for the first stored user; showInviteData and setShareModel
 * fill the screen and shareParams from that data. Taps go through onClick to share, which picks a
 * platform-specific builder, and ShareSDK's callbacks post messages to handleMessage, which toasts
 * the outcome. onDestroy stops the SDK and unbinds the views.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.UIHandler;
import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.MyInvite;
import com.alvotro.app.entity.ShareModel;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.NetworkUtils;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ActivityConfig(emptyResId = R.string.userinfo_invite_title)
public class UserInfoInviteYlActivity extends BaseFragmentActivity implements Handler.Callback, PlatformActionListener{

	private UserInfoStore userManager;

	/**
	 * Filled by setShareModel and read on every share path, so it has to be set before a share is
	 * attempted.
	 */
	private Platform.ShareParams shareParams;

	/**
	 * Assigned in ButterKnife.bind and nulled in unbind, so these fields hold views only between
	 * onCreate and onDestroy.
	 */
	@Bind(R.id.user_invite_recent_reward)TextView user_invite_recent_reward;
	@Bind(R.id.user_invite_register_peo)TextView user_invite_register_peo;
	@Bind(R.id.user_invite_register_shiming)TextView user_invite_register_shiming;
	@Bind(R.id.user_invite_register_success)TextView user_invite_register_success;
	@Bind(R.id.user_invite_total_reward)TextView user_invite_total_reward;

	@Bind(R.id.all_project) TextView all_project;
	@Bind(R.id.all_bortitle) TextView all_bortitle;

	
	public static void start(Context context){
		Intent intent = new Intent(context,UserInfoInviteYlActivity.class);
		context.startActivity(intent);
	}
	
	
	/**
	 * Each id the binder wires maps to one case below; the share buttons pass the platform flags
	 * 0, 3, 1, 4 and 5.
	 */
	@OnClick({R.id.user_invite_btn_WeChatFriend,R.id.user_invite_btn_WeChatCircle,R.id.user_invite_btn_QQ
			,R.id.user_invite_btn_QQZone,R.id.user_invite_btn_shot_message,R.id.all_back, R.id.user_invite_recent_reward_hint,
			R.id.user_invite_total_reward_hint,R.id.user_invite_reward_zengsong})
	public void onClick(View v){
		// The two hint cases show a toast and the reward case opens InviteRewardActivity; an
		// unmatched id does nothing, since there is no default.
		switch (v.getId()) {
			case R.id.layout_yqyl1://微信分享 朋友
				share(0);
				break;
			case R.id.layout_yqyl2://微信分享 朋友圈
				share(3);
				break;
			case R.id.layout_yqyl4://qq分享
				share(1);
				break;
			case R.id.layout_yqyl5://qq空间
				share(4);
				break;
			case R.id.layout_yqyl6://短信分享
				share(5);
				break;
			case R.id.all_nav_left: //返回
				finish();
				break;
			case R.id.iv_user_invite_recent_reward://最近奖励描述
				CustomToastHelper.showToast(activity, R.string.invite_recent_hint);
				break;
			case R.id.iv_user_invite_total_reward://奖励总金额描述
				CustomToastHelper.showToast(activity, R.string.invite_total_hint);
				break;
			case R.id.all_btn_tb : //分享重磅礼包
				InviteRewardActivity.start(activity);
				break;
		}
	}
	
	/**
	 * Stops with a toast when offline. Flags 1, 4 and 5 get dedicated builders with their own
	 * params, while 0 and 3 share shareParams as is on the platform named by getPlatformName; for
	 * example, 3 gives WechatMoments.
	 */
	private void share(int platformFlag){
		if(!NetworkUtils.isNetworkAvailable(activity)){
			CustomToastHelper.showToast(activity, R.string.userinfo_invite_cannot_use);
			return;
		}
		if(platformFlag == 1){
				shareToQQ();
		}else if(platformFlag == 4){
			shareToQZone();
		}else if(platformFlag == 5){
			shareBySms();
		}else{
			Platform plat = ShareSDK.getPlatform(UserInfoInviteYlActivity.this, getPlatformName(platformFlag));
			plat.setPlatformActionListener(UserInfoInviteYlActivity.this);
			plat.share(shareParams);
		}
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with ShareSDK.initSDK in onCreate.
		ShareSDK.stopSDK(this);
		ButterKnife.unbind(this);
	}

	/**
	 * share reaches this only with flag 0 or 3, because 1, 4 and 5 are handled before it.
	 */
	private String getPlatformName(int platformFlag){
		String platform = "";
		switch (platformFlag) {
			case 0 : //微信
				platform =   "Wechat";
				break;
			case 1: //qq
				platform = "QQ";
				break;
			case 3 ://朋友圈
				platform = "WechatMoments";
				break;
			case 4://qq空间
				platform = "QZone";
				break;
			case 5://短信
				platform = "ShortMessage";
				break;
		}
		return platform;
	}
	
	/**
	 * Copies the title, text and URL from shareParams into a fresh ShareParams, adds the app logo
	 * URL and reuses the title and URL as site name and site link; shareParams itself is left
	 * unchanged.
	 */
	private void shareToQZone(){
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareParams.getTitle());
		sp.setTitleUrl(shareParams.getUrl()); // 标题的超链接
		sp.setText(shareParams.getText());
		sp.setImageUrl(AppConfig.XIAOZHU_LOGO);
		sp.setComment("");
        sp.setSite(shareParams.getTitle());
        sp.setSiteUrl(shareParams.getUrl());
		Platform plat = ShareSDK.getPlatform(this, "QZone");
		plat.setPlatformActionListener(this); // 设置分享事件回调
		plat.share(sp);
	}
	
	/**
	 * Same fields as shareToQZone, sent to the QQ platform instead.
	 */
	private void shareToQQ(){
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareParams.getTitle());
		sp.setTitleUrl(shareParams.getUrl()); // 标题的超链接
		sp.setText(shareParams.getText());
		sp.setImageUrl(AppConfig.XIAOZHU_LOGO);
		sp.setComment("");
        sp.setSite(shareParams.getTitle());
        sp.setSiteUrl(shareParams.getUrl());
		Platform plat = ShareSDK.getPlatform(this, "QQ");
		plat.setPlatformActionListener(this); // 设置分享事件回调
		plat.share(sp);
	}
	
	/**
	 * Only the invite text from shareParams is sent; title, URL and image are left out.
	 */
	private void shareBySms(){
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setAddress("");
		sp.setText(shareParams.getText());
		Platform plat = ShareSDK.getPlatform(this, "ShortMessage");
		plat.setPlatformActionListener(this); // 设置分享事件回调
		plat.share(sp);
	}
	/**
	 * Posts what 0, which handleMessage has no case for, so a cancelled share shows no toast.
	 */
	@Override
	public void onCancel(Platform platform, int arg1) {
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Posts what 2 with the action code and platform attached; handleMessage uses only what and
	 * shows the success toast.
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Posts what 1, which leads to the failure toast; the platform and throwable are not passed
	 * on.
	 */
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Needs the bound views, so it runs after ButterKnife.bind.
	 */
	public void initTitle() {
		all_project.setVisibility(View.GONE);
		all_bortitle.setText(getResources().getString(R.string.userinfo_invite_title));//title名
	}
	
	/**
	 * Null data changes nothing, and a blank field leaves that view's current text in place
	 * instead of clearing it.
	 */
	protected void showInviteData(MyInvite data){
		if(data != null){
			if(!TextFormats.isBlank(data.getCommission())){
				user_invite_recent_reward.setText(data.getCommission());
			}
			if(!TextFormats.isBlank(data.getComSum())){
				user_invite_total_reward.setText(data.getComSum());
			}
			if(!TextFormats.isBlank(data.getAccountCount())){
				user_invite_register_peo.setText(data.getAccountCount());
			}
			if(!TextFormats.isBlank(data.getAlreadyInvestCount())){
				user_invite_register_success.setText(data.getAlreadyInvestCount());
			}
			if(!TextFormats.isBlank(data.getAlreadyAccountCount())){
				user_invite_register_shiming.setText(data.getAlreadyAccountCount());
			}
		}
	}
	
	/**
	 * Builds a new ShareParams and swaps it in whole, so a null model leaves the earlier params in
	 * place.
	 */
	public void setShareModel(ShareModel data){
		if(data != null){
			Platform.ShareParams params = new Platform.ShareParams();
			params.setShareType(1);
			params.setShareType(4);
			params.setTitle(data.getTitle());
			params.setText(data.getText());
			params.setUrl(data.getUrl());
			params.setImagePath(data.getImageUrl());
			shareParams = params;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_invite_yl_activity);
        ShareSDK.initSDK(this);
        ButterKnife.bind(this);
        userManager = UserInfoStore.getInstance(this);
        initTitle();
        // A missing user or blank id skips the request, so the bound views keep their layout text
        // and shareParams is not set.
        if (userManager.getUsers().size() > 0 && !TextFormats.isBlank( userManager.getUsers().get(0).getId())) {
        	loadInviteData(userManager.getUsers().get(0).getId());
		}
    }

	/**
	 * The fourth task argument is the id followed by CLIENT_TYPE, so id 7 gives 7ANDROID;
	 * InviteShareTask receives this activity in its first two slots and true as its last.
	 */
	public void loadInviteData(String customerId) {
		List<String[]> nameValuePairs = new ArrayList<String[]>();
		nameValuePairs.add(new String[]{"customerId",customerId});
		nameValuePairs.add(new String[]{"clientType",CLIENT_TYPE});
		InviteShareTask task = new InviteShareTask(
				this,
				this,
				"https://app.lendapp.example/user/myInvite",
				customerId + CLIENT_TYPE,
				true);
		task.execute(nameValuePairs);
	}
	
	private static final String CLIENT_TYPE = "ANDROID";

	
	/**
	 * Returns false for every message.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1: // 分享失败
				Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
				break;
			case 2: // 分享成功
				Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();		
				break;
		}
		return false;
	}
	
}
