/*
 * Shows a static HTML page bundled with the app inside a WebView, with a fixed title and a back
 * control. onCreate sets the layout before calling initViews, which looks up its views from that
 * layout. The back layout is handed to CloseClickListener along with this activity.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.base.BaseFragmentActivity;

public class ProjectHuoDongActivity extends BaseFragmentActivity{
	//UI
	private WebView webView;
	private TextView titleView;
	private TextView hiddenText;
	private LinearLayout backLayout;
	
	
	private void initViews() {
		webView = (WebView) this.findViewById(R.id.ap_webview); 
		titleView = (TextView) this.findViewById(R.id.maintitlelayout_name);
		hiddenText = (TextView) this.findViewById(R.id.maintitlelayout_hiddentext);
		backLayout = (LinearLayout) this.findViewById(R.id.maintitlelayout_backlayout);
		hiddenText.setVisibility(View.GONE);
		titleView.setText(getResources().getString(R.string.title_project));
		
		webView.loadUrl("file:///android_asset/projrctdetail.html");
		backLayout.setOnClickListener(new CloseClickListener(this));
	}
	
	public static void start(Context context) {
		Intent starter = new Intent(context, ProjectHuoDongActivity.class);
		context.startActivity(starter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project);
		initViews();
	}
	
	
}
