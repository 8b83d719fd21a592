/*
 * Feeds a list of RechargeBank entries to a wheel picker. Each row shows the bank name through the
 * base adapter's text binding, and a second label is shown or hidden from the entry's need-open
 * flag. ChangeBankActivity builds this adapter from a cached list and reads the picked entry back
 * by index through getBank.
 */
package com.dorrolix.pickaddress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvotro.app.entity.RechargeBank;
import com.alvotro.app.utils.TextFormats;
import com.dorrolix.pickaddress.wheel.widget.adapters.WheelTextAdapter;

import java.util.List;

/**
 * 自定义适配器
 */
class BankAdapter extends WheelTextAdapter {

    final ChangeBankActivity activity;

    /**
     * 银行列表
     */
    List<RechargeBank> banks;

    /**
     * 需开通标识
     */
    private TextView nameView;

    /**
     * Constructor
     * @param activity the owning activity
     * @param context unused
     * @param banks the banks list
     * @param current 当前显示的
     * @param SELECTED_TEXT_SIZE 选中文字大小
     * @param NORMAL_TEXT_SIZE 默认文字大小
     */
    protected BankAdapter(ChangeBankActivity activity, Context context, List banks, int current, int SELECTED_TEXT_SIZE, int NORMAL_TEXT_SIZE) {
        super(activity, R.layout.item_bank_change, 0, current, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE);
        this.activity = activity;
        this.banks = banks;

        // Points the base adapter at tv_bank_change inside each inflated row, so the value of
        // getItemText is written there.
        setItemTextResource(R.id.tv_bank_change);
    }

    /**
     * @return banks.size()
     */
    @Override
    public int getItemsCount() {
        return banks.size();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);

        // Reassigned on every getItem call, so this field only ever refers to the label of the row
        // bound last.
        nameView = (TextView) view.findViewById(R.id.tv_bank_isfast);
        // A blank flag leaves the label's visibility untouched, so a reused cachedView keeps
        // whatever visibility its previous row set; "1" shows it and any other value hides it.
        if(!TextFormats.isBlank(banks.get(index).getNeedOpen())) {
            if("1".equals(banks.get(index).getNeedOpen())) {
                nameView.setVisibility(View.VISIBLE);
            } else {
                nameView.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * 获取当前index选项的银行value
     */
    @Override
    protected CharSequence getItemText(int index) {
        // Concatenating "" always yields a String, even for a null name (which becomes "null");
        // ChangeBankActivity casts this result to String.
        return banks.get(index).getBankname() + "";
    }

    /**
     * 获取当前的银行
     * @param index
     */
    protected RechargeBank getBank(int index) {
        return banks.get(index);
    }
}
