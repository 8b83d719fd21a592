/*
 * Lists highlight entries and opens them when tapped. onCreate sets the layout, initViews creates
 * the adapter and wires the list, and loadHighlights sends one request. Its HighlightListRequest
 * fills highlights and switches visibility through setListVisible.
 */
package com.alvotro.app.activity.main.faxian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.adapter.HighlightAdapter;
import com.alvotro.app.entity.Highlight;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId = R.string.jchd_net_error_tip)
public class JchdActivity extends BaseActivity {

	public static void start(Context ctx) {
		Intent i = new Intent(ctx, JchdActivity.class);
		ctx.startActivity(i);
	}

	HighlightAdapter adapter;
	/**
	 * Filled only by HighlightListRequest, which appends to it and then passes it to the adapter.
	 */
	List<Highlight> highlights = new ArrayList<Highlight>();

	private ListView listView;

	private View emptyView;

	/**
	 * True shows the list and false shows the empty layout.
	 */
	public void setListVisible(Boolean touch) {

		if (touch) {

			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

		} else {

			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

		}

	}

	public void initViews() {

		adapter = new HighlightAdapter(this);

		listView = (ListView) findViewById(R.id.listview);

		listView.setAdapter(adapter);

		emptyView = findViewById(R.id.emptyLayout);

		listView.setOnItemClickListener(new HighlightItemClickListener(this));

	}

	public void loadHighlights() {

		List<String[]> params = new ArrayList<String[]>();

		// This activity is both the callback target and the Context. No parameters are sent; the
		// suffix is empty and the loading flag is true.
		HighlightListRequest request = new HighlightListRequest(
				this,
				this,
				"http://app.lending.example/user/getAdvertisement",
				"", true);

		request.execute(params);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jchd);
		// initViews must run first because the request callback uses adapter, listView and
		// emptyView.
		initViews();
		loadHighlights();

	}

}
