/*
 * Displays one mail passed through start(): its send time and content in the body and its title in
 * the navigation bar. onCreate reads the mail from the intent before calling applyAnnotation,
 * which needs it. Blank fields leave their views as the layout set them.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.entity.NewQuerySysMails;
import com.alvotro.app.utils.TextFormats;

/**
 * 我的——短信——查看详情
 */
public class MyMessageDetailActivity extends BaseActivity{
	
	/**
	 * Shared key, used by start to put the mail into the intent and by onCreate to read it back.
	 */
	private static String messageKey = "to_message";
	
	//UI
	private TextView timeView;
	private TextView contentView;
	/**
	 * mail content
	 */
	private NewQuerySysMails message;
	
	public static void start(Context context,NewQuerySysMails mails) {
		Intent starter = new Intent(context, MyMessageDetailActivity.class);
		starter.putExtra(messageKey, mails);
		context.startActivity(starter);
	}

	public void applyAnnotation() {
		timeView = viewFinder.findView(R.id.amd_message_time);
		contentView = viewFinder.findView(R.id.amd_message_text);
		if(message !=null){
			if(!TextFormats.isBlank(message.getSendTime())) timeView.setText(message.getSendTime());
			if(!TextFormats.isBlank(message.getContent())) contentView.setText(message.getContent());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages_sms_detail);
		message = (NewQuerySysMails) getIntent().getSerializableExtra(MyMessageDetailActivity.messageKey);
		applyAnnotation();
		// A null mail or a blank title keeps the default navigation title.
		if(message !=null){
			if(!TextFormats.isBlank(message.getTitle())) getNavigation().setTitle(message.getTitle());
		}
	}
	
}
