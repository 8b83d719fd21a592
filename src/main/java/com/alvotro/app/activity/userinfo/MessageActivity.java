/*
 * Lists the logged-in user's system mails in a pull-to-refresh list and offers a mark-all-read
 * action. onCreate takes the customer id from the first stored user and wires the navigation bar's
 * right text to the mark-all listener. applyAnnotation then binds the list, adapter, and refresh
 * and load-more listeners before requesting page 1. Each request method builds a parameter list of
 * name/value pairs and starts a callback object that is handed this activity.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.adapter.MailAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.NewQuerySysMails;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信列表
 */

@ActivityConfig(emptyResId = R.string.mine_type5)
public class MessageActivity extends BaseActivity {
	
	ZrcListView listView;
	private View emptyView;
	MailAdapter adapter;
	
	List<NewQuerySysMails> mails = new ArrayList<NewQuerySysMails>();
	List<Object> items;
	UserInfoStore userInfoStore;
	boolean refreshing = false;
	int currentPage;
	int totalPages;
	String customerId;
	
	public static void start(Context context) {
		Intent starter = new Intent(context, MessageActivity.class);
		context.startActivity(starter);
	}

	
	/**
	 * Sends the customer id, the page number as text and the client type; page 1 is the first one.
	 * The fourth callback argument is the customer id followed by "ANDROID", and the current
	 * hasMore value and the show flag are passed with it.
	 */
	final void loadMails(String customerId, int page, boolean show) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "page", page + "" });
		params.add(new String[] { "clientType", "ANDROID" });
		new MessagePageCallback(this, this,
				"http://app.savings.example/user/newQuerySysMails", customerId
						+ "ANDROID", hasMore, show)
				.execute(params);
	}

	/**
	 * 全部标为已读
	 * 
	 * @param customerId
	 */
	protected void markAllRead(String customerId) {
		// Uses the same parameter shape as loadMails, without a page number.
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "clientType", "ANDROID" });
		new MessageMarkReadCallback(this, this,
				"http://app.savings.example/user/updateUserReadAllMsg", customerId + "ANDROID", true)
				.execute(params);
	}

	/**
	 * After each call, exactly one of the list and the empty view is visible.
	 */
	public void setEmptyState(boolean hasData) {
		if (hasData) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * load content of one notice
	 * 
	 * @param newsId
	 */
	protected void loadNewsContent(String newsId) {
		// No customer id is sent here, and the fourth callback argument is "ANDROID" alone.
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "newsId", newsId });
		params.add(new String[] { "clientType", "ANDROID" });
		new MessageStatusCallback(this, this,
				"http://app.savings.example/user/newsContent", "ANDROID", true).execute(params);
	}

	
	/**
	 * Starts true and is read by loadMails at the moment each request is created, so it must be up
	 * to date before the next page is requested.
	 */
	boolean hasMore = true;
	private String tag = "MessageActivity";

	
	public void applyAnnotation() {
		ViewFinder finder = new ViewFinder(this);
		TextView titleTxt = finder.findView(R.id.tv_data);
		ImageView titleImg = finder.findView(R.id.maintitlemark_img);
		titleTxt.setText(R.string.title_mine_mymail);
		titleImg.setImageDrawable(getResources().getDrawable(R.drawable.wodemark));
		listView = finder.findView(R.id.amsl_list);
		emptyView = finder.findView(R.id.empty_view);
		// The mark-all text starts grey and disabled, so the listener set in onCreate gets no taps
		// until the text is enabled.
		getNavigation().getRightTxt().setTextColor(getResources().getColor(R.color.com_lightgrey_font));
		getNavigation().getRightTxt().setText(getResources().getString(R.string.title_mark_all_read));
		getNavigation().getRightTxt().setEnabled(false);
		adapter = new MailAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshStartListener(new MessageRefreshListener(this));
		listView.setOnLoadMoreStartListener(new MessageLoadMoreListener(this));
		// Loads only when a first stored user with a non-blank id exists; otherwise the list stays
		// unloaded.
		if (userInfoStore != null && userInfoStore.getUsers().size() > 0 && !TextFormats.isBlank(((UserInfo) userInfoStore.getUsers().get(0)).getId()) ) {
			loadMails(((UserInfo) userInfoStore.getUsers().get(0)).getId(), 1, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages_sms);
		userInfoStore = UserInfoStore.getInstance(this);
		// Requires at least one stored user, because get(0) is read here without a size check.
		customerId = ((UserInfo) userInfoStore.getUsers().get(0)).getId();
		getNavigation().getRightTxt().setVisibility(View.VISIBLE);
		getNavigation().getRightTxt().setOnClickListener(
				new MessageMarkAllClickListener(this));
		applyAnnotation();

		// Set after applyAnnotation, because applyAnnotation is what assigns listView.
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}
}
