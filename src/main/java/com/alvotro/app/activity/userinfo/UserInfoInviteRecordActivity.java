/*
 * Shows the signed-in user's invite records in a pull-to-refresh list with an empty-state view.
 * onCreate inflates the layout, wires the header, footer, item animations and the refresh and
 * load-more listeners, then requests page 1 for the first stored user if that user has a non-blank
 * id. Requests go through loadRecords, which builds key/value pairs and runs an
 * InviteRecordListCallback given this activity; showList switches between the list and the empty
 * view.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.adapter.InviteRecordAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.InviteRecord;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId = R.string.base_activity_empty_userinfo_invite_record)
public class UserInfoInviteRecordActivity extends BaseActivity {

	private UserInfoStore userManager;
    
	private View emptyView;
	
	/**
	 * Each pair is a two-element key/value array, and page and size become strings by
	 * concatenation. The fourth task argument joins the id with CLIENT_TYPE, so id 42 gives
	 * 42ANDROID; the current hasMore field goes along with the caller's overloaded flag.
	 */
	public void loadRecords(String customerId, int currentPage, int pageSize, boolean overloaded){
		List<String[]> nameValuePairs = new ArrayList<String[]>();
		nameValuePairs.add(new String[]{"customerId",customerId});
		nameValuePairs.add(new String[]{"page","" + currentPage});
		nameValuePairs.add(new String[]{"size","" + pageSize });
		nameValuePairs.add(new String[]{"clientType",CLIENT_TYPE});
		InviteRecordListCallback task = new InviteRecordListCallback(
				this,
				this,
				"https://app.lendapp.example/user/newFriendList",
				customerId + CLIENT_TYPE,
				hasMore,
				overloaded);
		task.execute(nameValuePairs);
	}
	
	/**
	 * After each call exactly one of the list and the empty view is visible.
	 */
	public void showList(boolean isVisible) {
		if (isVisible) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	private static final String CLIENT_TYPE = "ANDROID";
	
	String customerId;
	int currentPage;
	int pageSize;
	List<InviteRecord> records = new ArrayList<InviteRecord>();
	boolean loading = false;
	boolean hasMore = true;
	InviteRecordAdapter adapter;
	ZrcListView listView;

	/**
	 * Looks up views through viewFinder, so it must follow setContentView; listView and emptyView
	 * are assigned here and showList depends on both.
	 */
	public void applyAnnotation() {
		TextView textview = viewFinder.findView(R.id.common_header_title);
		ImageView im = viewFinder.findView(R.id.common_header_button);
		textview.setText(R.string.userinfo_invite_record_title);
		im.setImageDrawable(getResources().getDrawable(R.drawable.img_common_back));
		
		emptyView = viewFinder.findView(R.id.activity_empty_view);
		
		listView = viewFinder.findView(R.id.invite_record_data_ListView);
		adapter = new InviteRecordAdapter(this);
		
		//Header
		SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.zq_green));
        header.setCircleColor(getResources().getColor(R.color.zq_green));
        listView.setHeadable(header);
        //Footer
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.zq_green));
        listView.setFootable(footer);
 
        //Animation Item
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		
		this.listView.setOnRefreshStartListener(new InviteRecordRefreshListener(this));
        this.listView.setOnLoadMoreStartListener(new InviteRecordLoadMoreListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_invite_list_activity);
		
		userManager = UserInfoStore.getInstance(this);
		applyAnnotation();
		// With no user or a blank id, no request is sent and the screen stays as inflated;
		// otherwise the id is kept in customerId and page 1 with size 10 is requested with
		// overloaded true.
		if (userManager.getUsers().size() > 0 && !TextFormats.isBlank( userManager.getUsers().get(0).getId())) {
			customerId = userManager.getUsers().get(0).getId();
			loadRecords(userManager.getUsers().get(0).getId(), 1, 10, true);
		}
	}
}
