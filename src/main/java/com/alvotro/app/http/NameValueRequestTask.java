/*
 * Sends a list of NameValuePair entries through HttpRequester.postMultipart on a background thread
 * and reports the outcome through onSuccess or onNoResult on the main thread. As a raw AsyncTask,
 * its framework overrides convert their Object arguments and delegate to requestInBackground,
 * handleResult and handleProgress. An optional LoadingDialog brackets the request. Success
 * requires a non-blank body and status 200; otherwise onNoResult runs and showErrorToast reports
 * either missing connectivity or a data error.
 */
package com.alvotro.app.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alvotro.app.R;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.NetworkUtils;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

/**
 * 
 * 本框架采用AsyncTask的方式进行UI与HTTP交互
 * 1.doInBackground方法已实现(请勿重写)
 * 2.showErrorToast方法(请勿重写)，此方法为统一HTTP异常时进行封装好的处理，请在此方法中实现想要统一处理的内容
 * 3.onNoResult 此方法负责实现HTTP接口返回结果不正确需要进行的处理
 * 4.onSuccess 此方法负责HTTP接口返回的正确的结果(带Object类型的result数据的methods)
 * 5.onProgressUpdate (请勿重写)
 * 6.onPostExecute(请勿重写)
 * 7.onPreExecute(请勿重写)
 * 8.onCancelled(请勿重写)
 * 
 */

@SuppressLint("NewApi")
public abstract class NameValueRequestTask extends AsyncTask {

	private Context context;
	private LoadingDialog dialog;
	private boolean showDialog = false;
	private String url;
	/**
	 * Passed to postMultipart unchanged.
	 */
	private String signKey;

	/**
	 * 
	 * @param context上下文
	 * @param url地址
	 * @param signKey签名
	 * @param showDialog是否显示进度框
	 */
	public NameValueRequestTask(Context context, String url, String signKey, boolean showDialog) {
		this.context = context;
		this.showDialog = showDialog;// 是否显示等待界面
		this.url = url;// 访问的URL
		this.signKey = signKey;// 用于签名的KEY
	}

	
	/**
	 * Called only from onPreExecute when showDialog is set; the reference kept here is what
	 * handleResult later dismisses.
	 */
	private void showLoading() {
		dialog = new LoadingDialog(context);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * HTTP访问
	 */
	protected HttpResult requestInBackground(List<NameValuePair>... arg) {
		Log.d("test", "doInBackground");
		HttpResult result = null;

		String apiUrl = url;
		Future<HttpResult> task = null;
		try {
			// Only the first list passed to execute is sent; with an empty argument array, null
			// parameters go to postMultipart.
			if (arg != null && arg.length > 0) {
				List<NameValuePair> params = arg[0];
				task = HttpRequester.postMultipart(apiUrl, signKey, params);
				
			} else {
				task = HttpRequester.postMultipart(apiUrl, signKey, null);
			}
		} catch (ClientProtocolException ce) {
			ce.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// Blocks the background thread; if waiting is interrupted or the request fails inside
			// the task, the exception is logged and null is returned.
			result = task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 非正常情况处理
	 * */
	public abstract void onNoResult();
	

	/**
	 * 结果处理
	 */
	protected void handleResult(HttpResult result) {
		super.onPostExecute(result);
		Log.d("test", "onPostExecute");
		if (showDialog)
			;
		if (dialog != null) {
			dialog.dismiss();
		}
		// For example, status 200 with a blank body fails this check and goes to onNoResult then
		// showErrorToast, whereas KeyedRequestTask and ExtraParamRequestTask accept any non-null
		// body.
		if (result != null && !TextFormats.isBlank(result.getBody())
				&& result.getStatusCode() == 200) {
			onSuccess(result);

		} else {
			// 调用业务实现类的非正确返回处理
			onNoResult();
			// 统一处理
			showErrorToast();
		}
	}

	/** 
	 * 正确的返回数据
	 * @param result 
	 * */
	public abstract void onSuccess(Object result);


	/**
	 * Logs each progress update and passes the values to the base AsyncTask handler.
	 */
	protected void handleProgress(Integer... values) {
		super.onProgressUpdate(values);
		Log.d("test", "onPostExecute");
	}

	/**
	 * 出现技术问题时的Toast显示
	 * */
	public void showErrorToast() {
		// Connectivity is checked at toast time, so an offline device shows no_network whatever
		// the server returned.
		if (!NetworkUtils.isNetworkAvailable(PIGApplication.getInstance())) {
			CustomToastHelper.showToastByResId(
					PIGApplication.getInstance(),
					R.drawable.selector_info_bg_error, R.string.no_network);
		} else {
			CustomToastHelper
					.showToastByResId(PIGApplication.getInstance(),
							R.drawable.selector_info_bg_error, R.string.data_init_error);
		}
	}

	@Override
	protected Object doInBackground(Object[] arg) {
		// Each argument passed to execute is treated as a List of NameValuePair; the raw execute
		// hands them in an Object[], copied here into the List[] requestInBackground takes.
		return requestInBackground(Arrays.copyOf(arg, arg.length, List[].class));
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (showDialog)
			dialog.dismiss();
	}

	@Override
	protected void onPostExecute(Object result) {
		// A null result from a failed request casts to null and takes the failure branch.
		handleResult((HttpResult) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.d("test", "onPreExecute");
		if (showDialog) {
			showLoading();
		}
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		// Progress values are cast to Integer[] before reaching handleProgress.
		handleProgress((Integer[]) values);
	}
}
