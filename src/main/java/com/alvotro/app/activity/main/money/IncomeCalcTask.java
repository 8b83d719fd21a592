/*
 * Handles the server reply for the loan income request that LoanCalcFragment.requestIncome starts.
 * A non-blank body is parsed as JSON. Only returnCode 0 together with returnData.result 1 puts
 * returnData.sum plus 元 into the fragment's result text.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

/**
 * 贷款计算器框架类_根据选择的还款方式、年化收益、期限、金额，获取实际收益金额
 * 
 */
class IncomeCalcTask extends ApiRequestTask {

	final LoanCalcFragment fragment;

	IncomeCalcTask(LoanCalcFragment fragment, Context context, String url,
			String clientType, boolean hideLoad) {
		super(context, url, clientType, hideLoad);
		this.fragment = fragment;
	}

	@Override
	public void doNOResult() {
	}

	@Override
	public void CorrectResult(Object result) {
		HttpResult httpResult = (HttpResult) result;
		// An empty body gets an error toast and leaves the result text unchanged.
		if (TextFormats.isBlank(httpResult.getBody())) {
			CustomToastHelper.showToastByResId(fragment.activity,
					R.drawable.toast_fail, R.string.err_response_empty);
			return;
		}
		JsonParser parser = new JsonParser(httpResult.getBody());
		try {
			String code = parser.getValue("returnCode");
			// A blank returnCode shows nothing, and any non-zero code shows a request-failure
			// toast.
			if (!TextFormats.isBlank(code)) {
				if (!"0".equals(code)) {
					CustomToastHelper.showToastByResId(fragment.activity,
							R.drawable.toast_fail, R.string.err_project_request);
				} else {
					String income = parser.getNestedValue("returnData", "sum");
					String flag = parser.getNestedValue("returnData", "result");
					if ("1".equals(flag)) {
						fragment.resultText.setText(income + "元");
					}
				}
			}
		} catch (Exception e) {
			// Parse failures are only logged, so the screen keeps its previous result.
			e.printStackTrace();
		}
	}
}
