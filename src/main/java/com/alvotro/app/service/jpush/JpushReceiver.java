/*
 * Turns JPush broadcasts into local notifications and saved messages. Custom-message broadcasts
 * carry a JSON extra with title, content and contentType, which handleMessage reads. Type "1" goes
 * to notifyMain and also sends a "newborrowmessage" broadcast. Type "0" goes to notifyRepayment.
 * Every message that parses is then saved with today's date. onReceive fills the context and store
 * fields and handleMessage sets contentType before either notify method runs, because both methods
 * read those fields to choose a screen. Opened notifications are reported back to JPush.
 */
package com.alvotro.app.service.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alvotro.app.R;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.activity.LoginSignalCodeActivity;
import com.alvotro.app.activity.LoginSzCodeActivity;
import com.alvotro.app.activity.NewAccountOverviewActivity;
import com.alvotro.app.activity.NewMainActivity;
import com.alvotro.app.activity.NewRegisterOneActivity;
import com.alvotro.app.data.MessageStore;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.MyMessage;
import com.alvotro.app.utils.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
	private MessageStore messageStore;
	private JSONObject payload;
	private Context context;
	private SignalCodeStore gesturePatternStore;
	private UserInfoStore accountStore;
	/**
	 * Copied from the latest message in handleMessage; the notify methods test it again in their
	 * branch conditions.
	 */
	private String contentType;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		this.context = context;
		// Fetched on every broadcast before any branch runs, so the notify methods and saveMessage
		// always see stores for the current context.
		messageStore = MessageStore.getInstance(context);
		gesturePatternStore = SignalCodeStore.getInstance(context);
		accountStore = UserInfoStore.getInstance(context);
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			try {
				// A missing or malformed extra, or a missing key, throws and is caught below, so
				// such a message is neither shown nor saved.
				payload = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				handleMessage(context, bundle ,payload);
			} catch (Exception e) {
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// Sends the opened notification's message id back to JPush.
			JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
		}
	}

	/**
	 * getString throws JSONException when a key is absent, so all three keys are required. A
	 * contentType other than "1" or "0" shows no notification but is still saved.
	 */
	private void handleMessage(Context context, Bundle bundle, JSONObject payload) throws JSONException {
		String title = payload.getString("title");
		String content = payload.getString("content");
		String contentType = payload.getString("contentType");

		// Must be assigned before the notify calls below, whose branches compare it again.
		this.contentType = contentType;
		String msg; 
		//1借款消息
		if (contentType.equals("1")) {
			// This extra is put on the activity intent that the notification opens.
			msg="go_main";
			notifyMain(context, title, content, msg);
			//发了一个广播
			Intent broadCastIntent = new Intent("newborrowmessage");
			context.sendBroadcast(broadCastIntent);
		}else if(contentType.equals("0")){  //0是还款
			msg = "go_huikuan";
			notifyRepayment(context, title, content, msg);
		}
		// Runs for every contentType; the boolean result of saveMessage is ignored.
		saveMessage(title, content, DateUtils.getToday());
	}


	/**
	 * Picks where a tap leads. With no stored users it opens NewRegisterOneActivity. While
	 * NewMainActivity.isActive it brings NewMainActivity forward. Otherwise it opens one of two
	 * login screens, chosen by whether gesture codes are stored. The notification plays the
	 * default sound and is cancelled when tapped.
	 */
	private void notifyMain(Context context, String title, String content,
			String msg) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.logo_notify_icon, null, System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		if((accountStore.getUsers() == null ||
				accountStore.getUsers().size() == 0)){
			Intent intent = new Intent(context, NewRegisterOneActivity.class);
			intent.putExtra("msg", msg);
			// Request code 0 with no flags lets Android reuse an existing matching PendingIntent,
			// keeping its old extras; the extra here is constant per branch.
			PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
			notification.setLatestEventInfo(context, title, content, pIntent);
			// Id 0 is shared with the other branches, so a new notification replaces any earlier
			// one posted under 0.
			notificationManager.notify(0, notification);
		}else if(NewMainActivity.isActive && contentType.equals("1")){
			Notification notification2 =new Notification(R.drawable.logo_notify_icon, content, System.currentTimeMillis());
			// ACTION_MAIN plus CATEGORY_LAUNCHER and these flags make the tap act like launching
			// from the home screen, bringing the existing task forward.
			Intent intent3 = new Intent(Intent.ACTION_MAIN);
			intent3.addCategory(Intent.CATEGORY_LAUNCHER);
			intent3.setClass(context, NewMainActivity.class);
			intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			notification2.flags = Notification.FLAG_ONGOING_EVENT;
			PendingIntent pIntent2 = PendingIntent.getActivity(context, 0, intent3, 0);
			notification.setLatestEventInfo(context, title, content,pIntent2);
			// The drawable id serves as the notification id, so this one sits apart from the id-0
			// notifications.
			notificationManager.notify(R.drawable.logo_notify_icon,notification);
		}else if(NewMainActivity.isActive == false && contentType.equals("1")){
			Intent intent;
			// A null or empty gesture-code list leads to LoginSzCodeActivity, otherwise
			// LoginSignalCodeActivity.
			if (gesturePatternStore.getSignalCodes() == null ||
					gesturePatternStore.getSignalCodes().size() == 0) {
				intent = new Intent(context, LoginSzCodeActivity.class);
			} else {
				intent = new Intent(context, LoginSignalCodeActivity.class);
			}
			intent.putExtra("msg", msg);
			PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
			notification.setLatestEventInfo(context, title, content, pIntent);
			notificationManager.notify(0, notification);
		}
	}

	/**
	 * Stores the message under the given date string and passes through the store's result.
	 */
	private boolean saveMessage(String title, String content, String theDate) {
		MyMessage message = new MyMessage(title, content, theDate);
		return messageStore.addMessage(message);
	}

	/**
	 * Mirrors notifyMain for repayments. With no stored users it opens LoginActivity. When
	 * NewAccountOverviewActivity.isRefreshNeeded is set, it brings NewAccountOverviewActivity
	 * forward. Otherwise it opens a gesture login screen, with the same id-0 replacement and
	 * request-code reuse as notifyMain.
	 */
	private void notifyRepayment(Context context, String title, String content, String msg) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification;
		Intent intent;
		PendingIntent pIntent;
		notification = new Notification(R.drawable.logo_notify_icon, null, System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		if((accountStore.getUsers() == null ||
				accountStore.getUsers().size() == 0)){
			intent = new Intent(context, LoginActivity.class);
			intent.putExtra("msg", msg);
			pIntent = PendingIntent.getActivity(context, 0, intent, 0);
			notification.setLatestEventInfo(context, title, content,
					pIntent);
			notificationManager.notify(0, notification);
		}else if(NewAccountOverviewActivity.isRefreshNeeded && contentType.equals("0")){
			Notification notification2 =new Notification(R.drawable.logo_notify_icon, content, System.currentTimeMillis());
			Intent intent3 = new Intent(Intent.ACTION_MAIN);
			intent3.addCategory(Intent.CATEGORY_LAUNCHER);
			intent3.setClass(context, NewAccountOverviewActivity.class);
			intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			notification2.flags = Notification.FLAG_ONGOING_EVENT;
			PendingIntent pIntent2 = PendingIntent.getActivity(context, 0, intent3, 0);
			notification.setLatestEventInfo(context, title, content,pIntent2);
			notificationManager.notify(R.drawable.logo_notify_icon,notification);
		}else if(NewAccountOverviewActivity.isRefreshNeeded == false && contentType.equals("0")){
			if (gesturePatternStore.getSignalCodes() == null ||
					gesturePatternStore.getSignalCodes().size() == 0) {
				intent = new Intent(context, LoginSzCodeActivity.class);
			} else {
				intent = new Intent(context, LoginSignalCodeActivity.class);
			}
			intent.putExtra("msg", msg);
			pIntent = PendingIntent.getActivity(context, 0, intent, 0);
			notification.setLatestEventInfo(context, title, content, pIntent);
			notificationManager.notify(0, notification);
		}
	}
}
