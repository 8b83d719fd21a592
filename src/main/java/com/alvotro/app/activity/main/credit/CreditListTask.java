/*
 * Handles the response to one page request from CreditListFragment.loadPage, writing results
 * straight into that fragment's fields. A body with returnCode "0" is parsed, its first returnData
 * entry supplies the page counters and rows, and the rows are appended to the fragment's items;
 * the adapter is attached on the first batch and notified after that. Blank bodies, empty pages
 * and doNOResult show the empty view instead.
 */
package com.alvotro.app.activity.main.credit;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alvotro.app.entity.CreditList;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class CreditListTask extends ApiRequestTask {
  final Boolean refresh;
  final CreditListFragment owner;

  CreditListTask(CreditListFragment owner, Context activity, String url, String clientType, boolean firstLoad, Boolean refresh) {
    super(activity, url, clientType, firstLoad);
    this.owner = owner;
    this.refresh = refresh;
  }

  @Override
  public void CorrectResult(Object result) {
	  HttpResult httpResult = (HttpResult) result;
	  if(TextFormats.isBlank(httpResult.getBody())) {
		  this.owner.setListVisible(false);
	  } else {
		  this.owner.setListVisible(true);
		  // A refresh ends the pull-to-refresh indicator and then starts load more; a load-more
		  // page only ends that indicator.
		  if(this.refresh.booleanValue()) {
			  this.owner.listView.setRefreshSuccess("加载成功");
			  this.owner.listView.startLoadMore();
		  } else {
			  this.owner.listView.setLoadMoreSuccess();
		  }

		  JsonParser parser = new JsonParser(httpResult.getBody());

		  try {
			  // Any other returnCode returns with the list visible and items unchanged.
			  if (!"0".equals(parser.getString("returnCode"))) {
				  return;
			  }
			  // Only the first returnData entry is read; an empty list throws there, the catch
			  // below logs it, and flow continues to the adapter step with items as before.
			  CreditList.ReturnDataBean returnDataBean = (CreditList.ReturnDataBean)(JSON.parseObject(httpResult.getBody(), CreditList.class)).getReturnData().get(0);
			  this.owner.currentPage = returnDataBean.getCurrentPage();
			  this.owner.pageCount = returnDataBean.getPageCount();
			  List<CreditList.ReturnDataBean.RowsBean> rows = returnDataBean.getRows();
			  if (rows != null && rows.size() > 0) {
				  for (int i = 0; i < rows.size(); i++) {
					  CreditList.ReturnDataBean.RowsBean information = rows.get(i);
					  this.owner.items.add(information);
				  }
			  } else {
				  this.owner.setListVisible(false);
				  return;
			  }
		  } catch (Exception ex) {
			  ex.printStackTrace();
		  }

		  // On the first response with rows the adapter is attached and given the shared items
		  // list; later responses only notify it.
		  if (this.owner.items.size() > 0 && !this.owner.dataLoaded) {
			  this.owner.listView.setAdapter(this.owner.adapter);
			  this.owner.listView.refresh();
			  this.owner.adapter.setItems(this.owner.items);
			  this.owner.dataLoaded = true;
			  this.owner.firstLoad = false;
		  }

		  if (this.owner.dataLoaded) {
			  this.owner.adapter.notifyDataSetChanged();
		  } else {
			  this.owner.setListVisible(false);
		  }
	  }
  }

  @Override
  public void doNOResult() {
    this.owner.setListVisible(false);
  }
}
