/*
 * Shows a form screen whose city spinner is filled from a fixed two-entry array. onCreate must set
 * the array, find the spinner and only then build the adapter, because initSpinner reads both
 * cities and citySpinner.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.alvotro.app.R;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.utils.ViewFinder;

import java.util.ArrayList;

public class UserInfoInsertBorrowActivity extends BaseFragmentActivity implements AdapterView.OnItemSelectedListener{

	private String[] cities;
	private Spinner citySpinner;
	private ArrayList<String> cityList;
	private ArrayAdapter<String> cityAdapter;
	
	
	/**
	 * Copies the array into an ArrayList that backs the ArrayAdapter, so a two-entry array gives
	 * two spinner rows; position 0 is selected explicitly, so the first city shows initially.
	 */
	private void initSpinner() {
		cityList = new ArrayList<String>();
		for(int i = 0;i < cities.length;i++){
			cityList.add(cities[i]);
		}
		cityAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,cityList);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setSelection(0);
		citySpinner.setOnItemSelectedListener(this);
	}
	
	/**
	 * Looks the spinner up through ViewFinder, so the layout must already be set.
	 */
	private void findSpinner(){
		citySpinner = (Spinner) new ViewFinder(this).findView(R.id.users_borrow_city_spinner);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.users_borrow_message_activity);
		cities = new String[]{"深圳","兰州"};
		findSpinner();
		initSpinner();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
