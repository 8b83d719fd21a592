/*
 * Handles the account reply for the detail activity. On return code "0" it shows the usable
 * balance and rebuilds the activity's three coupon lists (cash vouchers, interest vouchers and
 * bonuses) from the voucherList, addList and bonusesList arrays. It then writes the total of the
 * enabled lists into the coupon label. Each list is cleared just before it is refilled, so a
 * successful reply leaves no stale entries. Cash vouchers copy the deadline and day flag of
 * activity.borrowDetail, so the borrow detail must be loaded before a reply with vouchers arrives.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.CustomerAccount;
import com.alvotro.app.entity.HongLi;
import com.alvotro.app.entity.Jxq;
import com.alvotro.app.entity.MyTreasureVoucher;
import com.alvotro.app.entity.Xjq;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询账户余额和可用优惠券的回调函数
 * 
 *
 */
class CustomerAccountCallback extends ApiRequestTask
{

    final NewMoneyDetailActivity activity;

    /**
     * 账户余额与优惠券的回调
     * @param activity 所属页面
     * @param context 上下文信息
     * @param APIurl 连接
     * @param APImethod 标志
     * @param showPrompts 是否显示提示框
     */
    CustomerAccountCallback(final NewMoneyDetailActivity activity, final Context context,
            final String APIurl, final String APImethod, final boolean showPrompts)
    {
        super(context, APIurl, APImethod, showPrompts);
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void CorrectResult(final Object result)
    {
        final HttpResult httpresult = (HttpResult) result;
        // A blank body changes nothing on the page, and neither does any return code other than
        // "0".
        if (!TextFormats.isBlank(httpresult.getBody()))
        {
            final JsonParser jParser = new JsonParser(httpresult.getBody());
            try
            {
                final String status = jParser.getString("returnCode");
                if ("0".equals(status))
                {
                    // Replaced by the parsed account, which may be null.
                    activity.customerAccount = (CustomerAccount) jParser.parseNestedObject("returnData", "customerAccount",
                            CustomerAccount.class);
                    // A missing account or a blank balance leaves usableSum and the balance field
                    // as they were.
                    if(activity.customerAccount != null) {
                        if(!TextFormats.isBlank(activity.customerAccount.getFormatUsableSum())) {
                            // Both copies drop the commas: "12,345.67" is stored as "12345.67" and
                            // shown as "¥ 12345.67".
                            activity.usableSum = TextFormats.removeCommas(activity.customerAccount.getFormatUsableSum());
                            activity.all_detail_et_count.setText("¥ " + TextFormats.removeCommas(activity.customerAccount.getFormatUsableSum()));
                        }
                    }
                    final List<MyTreasureVoucher> voucherList = (List<MyTreasureVoucher>) jParser.parseNestedList("returnData", "voucherList",
                            MyTreasureVoucher.class);
                    // The server list is copied into a fresh list, so a null or empty voucherList
                    // simply yields no cash vouchers.
                    final List<MyTreasureVoucher> temvoucherList = new ArrayList<MyTreasureVoucher>();
                    if (null != voucherList && voucherList.size() > 0)
                    {
                        for (int i = 0; i < voucherList.size(); i++)
                        {
                            temvoucherList.add(voucherList.get(i));
                        }
                    }
                    // Cleared even when the reply has no vouchers, so coupons from an earlier
                    // reply disappear.
                    activity.cashVouchers.clear();
                    final String tit = activity.getResources().getString(R.string.available_preferential_coupon);
                    if (temvoucherList.size() > 0)
                    {
                        for (int i = 0; i < temvoucherList.size(); i++)
                        {
                            // Each cash voucher gets the shared available-coupon title, its own
                            // term fields, and the current borrow's deadline and day flag; a null
                            // borrowDetail here throws and jumps to the catch below.
                            final Xjq voucher = new Xjq(temvoucherList.get(i).getId(), tit, temvoucherList.get(i)
                                    .getPreferentialAmt(), temvoucherList.get(i).getEnd_time(), temvoucherList.get(i)
                                    .getLag(), temvoucherList.get(i).getRule(), temvoucherList.get(i)
                                    .getMinreqinvamt(), temvoucherList.get(i).getProductterm(), activity.borrowDetail.getDeadline(),activity.borrowDetail.getIsDayThe(),
                                    temvoucherList.get(i).getIsrecommend());
                            activity.cashVouchers.add(voucher);
                        }
                    }
                    
                    final List<MyTreasureVoucher> incrementList = (List<MyTreasureVoucher>) jParser.parseNestedList("returnData", "addList",
                            MyTreasureVoucher.class);
                    // The interest voucher list follows the same copy, clear and rebuild steps
                    // with its own title.
                    final List<MyTreasureVoucher> temincrementList = new ArrayList<MyTreasureVoucher>();
                    if (null != incrementList && incrementList.size() > 0)
                    {
                        for (int i = 0; i < incrementList.size(); i++)
                        {
                            temincrementList.add(incrementList.get(i));
                        }
                    }
                    activity.interestVouchers.clear();
                    final String tit1 = activity.getResources().getString(R.string.available_increment_coupon);
                    if (temincrementList.size() > 0)
                    {
                        for (int i = 0; i < temincrementList.size(); i++)
                        {
                            final Jxq increment_voucher = new Jxq(temincrementList.get(i).getId(),tit1,
                            		temincrementList.get(i).getEnd_time(),temincrementList.get(i).getPreferentialAmt(),temincrementList.get(i).getLag());
                            activity.interestVouchers.add(increment_voucher);
                        }
                    }

                    // Bonuses follow the same steps as the two lists above.
                    final List<MyTreasureVoucher> phonebenefitsList = (List<MyTreasureVoucher>) jParser.parseNestedList("returnData", "bonusesList",
                    		MyTreasureVoucher.class);
                    final List<MyTreasureVoucher> tempbenefitsList = new ArrayList<MyTreasureVoucher>();
                    if (null != phonebenefitsList && phonebenefitsList.size() > 0)
                    {
                        for (int i = 0; i < phonebenefitsList.size(); i++)
                        {
                        	tempbenefitsList.add(phonebenefitsList.get(i));
                        }
                    }
                    activity.bonuses.clear();
                    final String tit2 = activity.getResources().getString(R.string.phone_benefits);
                    if (tempbenefitsList.size() > 0)
                    {
                        for (int i = 0; i < tempbenefitsList.size(); i++)
                        {
                            final HongLi phone_benefits = new HongLi(tempbenefitsList.get(i).getId(), tit2,tempbenefitsList.get(i).getEnd_time(), 
                                    tempbenefitsList.get(i).getPreferentialAmt(),tempbenefitsList.get(i).getLag());
                            activity.bonuses.add(phone_benefits);
                        }
                    }
                    // "0".endsWith(flag) is true when the flag is "0" or empty, so such a list is
                    // left out of the total; a null flag throws and skips the label update.
                    int size0 = 0, size1 = 0, size2 = 0;
                    if(!"0".endsWith(activity.cashVoucherFlag)) {
                    	size0 = activity.cashVouchers.size();
                    }
                    if(!"0".endsWith(activity.bonusFlag)) {
                    	size1 = activity.bonuses.size();
                    }
                    if(!"0".endsWith(activity.interestVoucherFlag)) {
                        size2 = activity.interestVouchers.size();
                    }
                    // Example: 2 cash vouchers, 1 bonus and 3 interest vouchers with bonusFlag "0"
                    // give a label count of 5.
                    activity.all_tv_youhui.setText("优惠券" + "(" + (size0 + size1 + size2) + ")");
                }
            }
            catch (final Exception e)
            {
                // On a parse failure, fields set before the exception keep their new values and
                // the rest keep their old ones.
                e.printStackTrace();
            }
        }
    }

    /**
     * A no-result reply leaves the balance and coupons untouched.
     */
    @Override
    public void doNOResult()
    {

    }

}
