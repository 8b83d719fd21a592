/*
 * Runs a form POST through HttpRequester.postForm with the url, signKey and first parameter list,
 * and reports the outcome to subclass callbacks on the main thread. Because it extends raw
 * AsyncTask, the framework overrides cast their Object arguments and delegate to
 * requestInBackground, handleResult and handleProgress. A LoadingDialog is shown before the
 * request when showDialog is set and dismissed afterwards. A result with a non-null body and
 * status 200 goes to CorrectResult; anything else triggers the connectivity-based error toast and
 * then doNOResult.
 */
package com.alvotro.app.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alvotro.app.R;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.NetworkUtils;
import com.alvotro.apps.PIGApplication;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.http.client.ClientProtocolException;

@SuppressLint("NewApi")
public abstract class KeyedRequestTask extends AsyncTask {
      
	private Context context;
	private LoadingDialog dialog;
	private boolean showDialog=false;
	private String url;
	private String signKey;
	
	public KeyedRequestTask(Context context, String url, String signKey,
			boolean showDialog) {
		this.context = context;
		this.showDialog = showDialog;
		this.url = url;
		this.signKey = signKey;
	}

	/**
	 * Leaves url and signKey null and showDialog false, so no dialog appears.
	 */
	public KeyedRequestTask(Context context) {
		this.context = context;
	}

	private void waitingView() {
		dialog = new LoadingDialog(context);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Receives the HttpResult on the main thread, typed as Object.
	 */
	public abstract void CorrectResult(Object result);

	protected HttpResult requestInBackground(List<String[]>... arg) {
		Log.d("test", "doInBackground");
		HttpResult result = null;

		String apiUrl=url;
		Future<HttpResult> task = null;
		try {
			if (arg != null && arg.length > 0) {
				List<String[]> params = arg[0];
				// Any lists after the first are ignored.
				task = HttpRequester.postForm(apiUrl, signKey, params);
			} else {
				task = HttpRequester.postForm(apiUrl, signKey, null);
			}
		} catch (ClientProtocolException ce) {
			ce.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// Waits on the background thread; InterruptedException or ExecutionException is logged
			// and leaves result null, which handleResult treats as failure.
			result = task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	public abstract void doNOResult();
	
	/**
	 * Chooses no_network when the device is offline, otherwise data_init_error, without looking at
	 * the result.
	 */
	public void doStuffWithNoResult(){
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
	protected Object doInBackground(Object[] arg) {
		return requestInBackground((List<String[]>[]) arg);
	}

	protected void handleResult(HttpResult result) {
		super.onPostExecute(result);
		Log.d("test", "onPostExecute");
		if (showDialog)
			;
		// The dialog exists only if onPreExecute showed it, so the null check covers tasks built
		// with showDialog false.
		if (dialog != null) {
			dialog.dismiss();
		}
		// For example, status 404 with a JSON body fails this check and goes to the toast, then
		// doNOResult.
		if (result != null && null != result.getBody()
				&& result.getStatusCode() == 200) {
			CorrectResult(result);
		} else {
			doStuffWithNoResult();
			doNOResult();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((HttpResult) result);
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.d("test", "onPreExecute");
		if (showDialog) {
			waitingView();
		}
	}

	protected void handleProgress(Integer... values) {
		super.onProgressUpdate(values);
		Log.d("test", "onPostExecute");
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		handleProgress((Integer[]) values);
	}

}
