/*
 * Runs a JSON POST off the main thread and routes its outcome to subclass callbacks on the main
 * thread. onPreExecute may show a LoadingDialog. doInBackground passes the url, signKey and first
 * parameter list to HttpRequester.postJson and blocks on the returned Future. onPostExecute
 * dismisses the dialog and checks the result. A non-blank 200 body is first checked for a
 * returnCode that ends the session; otherwise it goes to CorrectResult, and any other result goes
 * to doNOResult followed by an error toast.
 */
package com.alvotro.app.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alvotro.app.R;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.NetworkUtils;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;

import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONException;

@SuppressLint("NewApi")
public abstract class ApiRequestTask extends
		AsyncTask<List<String[]>, Integer, HttpResult> {

	private Context context;
	/**
	 * Created only in waitingView, so it stays null unless showDialog was true when the task
	 * started.
	 */
	private LoadingDialog dialog;
	private boolean showDialog = false;
	private String url;
	/**
	 * Passed to HttpRequester unchanged; the one- and three-argument constructors leave it null.
	 */
	private String signKey;

	private UserInfoStore userInfoStore; // 存储数据

	/**
	 * Leaves url, signKey and showDialog at their defaults, so no dialog is shown for this task.
	 */
	public ApiRequestTask(Context context) {
		this.context = context;
	}

	public ApiRequestTask(Context context, String url, boolean showDialog) {
		this.context = context;
		this.showDialog = showDialog;
		this.url = url;
	}

	public ApiRequestTask(Context context, String url, String signKey,
			boolean showDialog) {

		this.context = context;
		this.showDialog = showDialog;
		this.url = url;
		this.signKey = signKey;
	}

	private void waitingView() {
		dialog = new LoadingDialog(context);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Called on the main thread with the whole HttpResult when the status is 200, the body is not
	 * blank and no session-ending returnCode was found.
	 */
	public abstract void CorrectResult(Object result);

	@Override
	protected HttpResult doInBackground(List<String[]>... arg) {
		Log.d("test", "doInBackground");
		HttpResult result = null;

		String apiUrl = url;
		Future<HttpResult> task = null;
		try {
			// Only the first list passed to execute is sent; any further lists are ignored, and
			// with no arguments null parameters are passed.
			if (arg != null && arg.length > 0) {
				List<String[]> params = arg[0];
				task = HttpRequester.postJson(apiUrl, signKey, params);
			} else {
				task = HttpRequester.postJson(apiUrl, signKey, null);
			}
			// Blocks this background thread until the request finishes; any exception from
			// starting or waiting is logged and leaves result null, which onPostExecute treats as
			// a failure.
			result = task.get();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
    
	/**
	 * Called on the main thread, before the error toast, whenever the result is null, has a blank
	 * body or has a status other than 200.
	 */
	public abstract void doNOResult();
	
	/**
	 * Picks the toast text from current connectivity: offline gives no_network, otherwise
	 * data_init_error; the result argument is not read.
	 */
	public void doStuffWithNoResult(HttpResult result){
		if(!NetworkUtils.isNetworkAvailable(PIGApplication.getInstance())){
			CustomToastHelper.showToastByResId(PIGApplication.getInstance(), R.drawable.selector_info_bg_error, R.string.no_network);
		}
		else{
			CustomToastHelper.showToastByResId(PIGApplication.getInstance(), R.drawable.selector_info_bg_error, R.string.data_init_error);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (showDialog)
			dialog.dismiss();
	}

	@Override
	protected void onPostExecute(HttpResult result) {
		super.onPostExecute(result);
		Log.d("test", "onPostExecute");
		// Checks the dialog itself rather than showDialog, since it exists only if waitingView
		// ran.
		if (dialog != null) {
			dialog.dismiss();
		}
		// All three conditions must hold, so for example a 500 response with a JSON body still
		// takes the failure path.
		if (result != null && !TextFormats.isBlank(result.getBody())
				&& result.getStatusCode() == 200) {
			userInfoStore = UserInfoStore.getInstance(context);
			String json = result.getBody();
			JsonParser jsonParser = new JsonParser(json);
			try {
				// If JsonParser throws JSONException here, it is only logged and the result still
				// reaches CorrectResult.
				String returnCode=jsonParser.getValue("returnCode");
				   // 没有登录
	            if ("10900".equals(returnCode)) {
	                //直接toast出提示并跳转到登录页面
	            	CustomToastHelper.showToastByResId(PIGApplication.getInstance(), R.drawable.selector_info_bg_error, R.string.session_expired);
	            	// Returns before CorrectResult, so the subclass never sees a response with
	            	// this code; stored users are cleared after the login screen is started.
	            	LoginActivity.start(context);
	            	userInfoStore.clearUsers();
	            	return;
	            }
	            // 在其他设备上登录
	            else if ("10905".equals(returnCode)) {
	            	CustomToastHelper.showToastByResId(PIGApplication.getInstance(), R.drawable.selector_info_bg_error, R.string.session_replaced);
	                 LoginActivity.start(context);
	                 userInfoStore.clearUsers();
	                 return;
	            }
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CorrectResult(result);
		} else {
			// The subclass hook runs before the toast is shown.
			doNOResult();
			doStuffWithNoResult(result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.d("test", "onPreExecute");
		if (showDialog) {
			waitingView();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		Log.d("test", "onPostExecute");
	}

}
