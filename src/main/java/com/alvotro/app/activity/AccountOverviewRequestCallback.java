/*
 * Handles the account-summary reply for NewAccountOverviewActivity. It checks the body, reads
 * returnCode, and on "0" parses returnData into a UserAccount that is stored on the activity. Each
 * amount that is not blank is written to its TextView as "¥" + value + "元", and a blank amount
 * leaves its view unchanged. The coupon and a combined total are parsed as floats after commas are
 * removed, and the three parsed summands are kept in the activity's floatBuffer. An exception
 * thrown after the JSON parser is built is printed, and the remaining view updates are skipped.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.entity.UserAccount;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class AccountOverviewRequestCallback extends ApiRequestTask {
    final NewAccountOverviewActivity activity;

    AccountOverviewRequestCallback(NewAccountOverviewActivity activity, Context context, String keyname, String city, boolean bclose) {
        super(context, keyname, city, bclose);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object arg) {
        HttpResult mresult = (HttpResult) arg;
        // A blank body shows the loading-error toast and returns before any JSON parsing.
        if (TextFormats.isBlank(mresult.getBody())) {
            CustomToastHelper.showToastByResId(
                    activity.activity, R.drawable.toast_icon_error, R.string.loading_err);
            return;
        }
        JsonParser j = new JsonParser(mresult.getBody());
        String code;
        try {
            // A blank returnCode falls through and shows nothing, while any non-blank code other
            // than "0" shows the loading-error toast.
            code = j.getString("returnCode");
            if (!TextFormats.isBlank(code)) {
                if (!"0".equals(code)) {
                    CustomToastHelper.showToastByResId(
                            activity.activity,
                            R.drawable.toast_icon_error, R.string.loading_err);
                } else {
                    Class<UserAccount> searchAccount = UserAccount.class;
                    // The result of getObject is stored on the activity before the null check, so
                    // a null result also overwrites any earlier account.
                    activity.account = (UserAccount) j.getObject("returnData", searchAccount);
                    if (activity.account != null) {
                        if (!TextFormats.isBlank(activity.account
                                .getNewTotalProfit())) {
                            // Values are shown as the server sent them, with only the currency
                            // sign and unit added; a blank value keeps the view's earlier text.
                            activity.tv_total.setText("\u00a5"
                                    + activity.account.getNewTotalProfit()
                                    + "元");
                        }
                        if (!TextFormats.isBlank(activity.account
                                .getUsableAmt())) {
                            activity.tv_zhye.setText("\u00a5"
                                    + activity.account.getUsableAmt() + "元");
                        }
                        if (!TextFormats.isBlank(activity.account
                                .getDueinAmt())) {
                            activity.tv_dsbj.setText("\u00a5"
                                    + activity.account.getDueinAmt() + "元");
                        }
                        if (!TextFormats.isBlank(activity.account
                                .getDueinInterest())) {
                            activity.tv_dslx.setText("\u00a5"
                                    + activity.account.getDueinInterest()
                                    + "元");
                        }
                        if (!TextFormats.isBlank(activity.account
                                .getHasInterest())) {
                            activity.tv_yslx.setText("\u00a5"
                                    + activity.account.getHasInterest() + "元");
                        }
                        if (!TextFormats.isBlank(activity.account
                                .getNewTotalAmt())) {
                            activity.tv_account_total_profit.setText("\u00a5"
                                    + activity.account.getNewTotalAmt() + "元");
                        }
                        if (!TextFormats.isBlank(activity.account
                                .getSumVoucher())) {
                            activity.tv_xjq.setText("\u00a5"
                                    + activity.account.getSumVoucher() + "元");
                        }
                        if (!TextFormats.isBlank(activity.account
                                .getSumAddInterest())) {
                            activity.tv_jxq.setText("\u00a5"
                                    + activity.account.getSumAddInterest()
                                    + "元");
                        }
                        if (!TextFormats.isBlank(activity.account
                                .getSumBonus())) {
                            activity.tv_hl.setText("\u00a5"
                                    + activity.account.getSumBonus() + "元");
                        }
                        if (!TextFormats.isBlank(activity.account
                                .getCoupon())) {
                            // The coupon value has its commas removed before parsing, like the
                            // values used in the total below.
                            activity.tv_account_withdraw_cash.setText("已省"
                                    + TextFormats.formatFloat(Float
                                    .valueOf(Float.parseFloat(TextFormats.removeCommas(activity.account.getCoupon())))) + "元");
                        }
                        // The total is shown only when voucher, add-interest and bonus are all
                        // present. A blank coupon counts as zero in the total.
                        if (!TextFormats.isBlank(activity.account
                                .getSumVoucher())
                                && !TextFormats.isBlank(activity.account
                                .getSumAddInterest())
                                && !TextFormats.isBlank(activity.account
                                .getSumBonus())) {
                            // parseFloat throws NumberFormatException on text that is not numeric
                            // after comma removal; the catch below then takes over, so the total
                            // view is not updated.
                            activity.floatBuffer[0] = Float.parseFloat(TextFormats.removeCommas(activity.account
                                    .getSumVoucher()));
                            activity.floatBuffer[1] = Float.parseFloat(TextFormats.removeCommas(activity.account
                                    .getSumAddInterest()));
                            activity.floatBuffer[2] = Float.parseFloat(TextFormats.removeCommas(activity.account
                                    .getSumBonus()));
                            // The coupon is comma-stripped and then passed through
                            // trimTrailingZeros before parsing. Example: voucher "1,200.5",
                            // add-interest "30", bonus "0" and coupon "12.50" give 1200.5 + 30 + 0
                            // + 12.5 = 1243.0 before formatting.
                            float total = activity.floatBuffer[0] + activity.floatBuffer[1]
                                    + activity.floatBuffer[2]
                                    + (TextFormats.isBlank(activity.account.getCoupon()) ? 0f
                                    : Float.parseFloat(TextFormats.trimTrailingZeros(TextFormats.removeCommas(activity.account
                                    .getCoupon()))));
                            // formatFloat controls how many digits of the float sum are displayed.
                            activity.tv_usered_profit.setText("\u00a5"
                                    + TextFormats.formatFloat(Float.valueOf(total)) + "元");
                        }
                    }
                }
            }
        } catch (Exception e1) {
            // Failures here are only printed, with no toast unlike the blank-body and non-zero
            // paths, and any fields already set keep their new text.
            e1.printStackTrace();
            return;
        }
    }

    /**
     * The no-result case does nothing, so the views keep whatever they showed before.
     */
    @Override
    public void doNOResult() {
    }
}
