/*
 * Handles a claim detail response for its activity: it may stop the activity's refresh indicator,
 * parses the JSON body, and on return code "0" stores the parsed ClaimDetails on the activity and
 * binds it.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;

import com.alvotro.app.entity.ClaimDetails;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class CreditAssignDetailTask extends ApiRequestTask {
    final NewClaimsDetalsActivity activity;
    final boolean showLoading;

    /**
     * showDialog goes to the base task, while showLoading only decides whether the callbacks below
     * clear the refresh state.
     */
    CreditAssignDetailTask(NewClaimsDetalsActivity newClaimsDetalsActivity, Context context, String url, String signKey, boolean showDialog, boolean showLoading) {
        super(context, url, signKey, showDialog);
        this.activity = newClaimsDetalsActivity;
        this.showLoading = showLoading;
    }

    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;
        // The refresh state is cleared before the body is checked, so it also stops when the body
        // is blank.
        if (this.showLoading) {
            this.activity.swipeLayout.setRefreshing(false);
        }
        if (TextFormats.isBlank(result.getBody())) {
            return;
        }
        JsonParser parser = new JsonParser(result.getBody());
        try {
            // Any other return code leaves the activity's existing claimDetails untouched, and
            // parse errors are only printed.
            if ("0".equals(parser.getString("returnCode"))) {
                this.activity.claimDetails = (ClaimDetails) parser.getObject("returnData", ClaimDetails.class);
                if (this.activity.claimDetails != null) {
                    this.activity.bindDetails(this.activity.claimDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doNOResult() {
        if (this.showLoading) {
            this.activity.swipeLayout.setRefreshing(false);
        }
    }
}
