/*
 * Binds a user's bound bank cards into list rows. getView reuses a row view through a
 * BankCardHolder kept in the view's tag, shows only the last four characters of the card number,
 * and picks a bank icon by comparing the card's bank code with string resources. The item list and
 * the activity come from BaseRecordAdapter. Each bound item is also stored on its row under the
 * key R.id.mybank.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.MyBank;
import com.alvotro.app.utils.TextFormats;

/**
 * 我绑定的银行卡
 */
public class BankCardAdapter extends BaseRecordAdapter<MyBank>{

	public BankCardAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyBank myBank = null;
		// With an empty list no item is read and myBank stays null, so the row is returned without
		// any text or icon being set.
		if (items.size()>0) {
			myBank = items.get(position);
		}
		// A new row is inflated only when the list gives no view to recycle. Its child views are
		// looked up once and kept in the holder, so later calls skip findViewById.
		if (null==convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.bank_card_item, null);
			BankCardHolder holder = new BankCardHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.cardNo = (TextView) convertView.findViewById(R.id.cardNo);
			convertView.setTag(holder);
		}
		BankCardHolder holder = (BankCardHolder) convertView.getTag();
		if (null!=myBank) {
			// The number is masked only when it is longer than four characters. For example,
			// "1234567890123456" keeps its last four, "3456", and is shown as "**** ****
			// ****3456". A shorter or blank number leaves the text view as it was.
			if (!TextFormats.isBlank(myBank.getCardNo())&&myBank.getCardNo().length()>4) {
				String cardNo = myBank.getCardNo();
				holder.cardNo.setText("**** **** ****"+cardNo.substring(cardNo.length()-4, cardNo.length()));
			}
			if (!TextFormats.isBlank(myBank.getBankCode())) {
				// The bank code is compared in turn with each bank_icon string resource, and the
				// first equal one picks the drawable. A code that matches none, or a blank code,
				// sets no icon here.
				if (activity.getString(R.string.bank_icon_GSS).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_gss);
				}else if (activity.getString(R.string.bank_icon_ICBC).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_bocn);
				}else if (activity.getString(R.string.bank_icon_CCB).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_ccb);
				}else if (activity.getString(R.string.bank_icon_JTYH).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_bocm);
				}else if (activity.getString(R.string.bank_icon_PSYH).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_rcc);
				}else if (activity.getString(R.string.bank_icon_CCYH).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_unpay);
				}else if (activity.getString(R.string.bank_icon_CHINAPOST).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_psbc);
				}else if (activity.getString(R.string.bank_icon_ZHONGXINYH).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_ecitic);
				}else if (activity.getString(R.string.bank_icon_PFYH).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_spdb);
				}else if (activity.getString(R.string.bank_icon_CEB).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_ceb);
				}else if (activity.getString(R.string.bank_icon_GUANFA).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_gdb);
				}else if (activity.getString(R.string.bank_icon_HUARONG).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_huarong);
				}else if (activity.getString(R.string.bank_icon_MSYH).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_cmbc);
				}else if (activity.getString(R.string.bank_icon_CIB_Bank).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_cib);
				}else if (activity.getString(R.string.bank_icon_ABC).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_abc);
				}else if (activity.getString(R.string.bank_icon_CNCB).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_cncb);
				}else if (activity.getString(R.string.bank_icon_SPABank).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_sparkasse);
				}else if (activity.getString(R.string.bank_icon_CMBC).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_cbhb);
				}else if (activity.getString(R.string.bank_icon_BCCB).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_bccb);
				}else if (activity.getString(R.string.bank_icon_BOC).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_boc);
				}else if (activity.getString(R.string.bank_icon_HindDB).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_hxb);
				}else if (activity.getString(R.string.bank_icon_posb).equals(myBank.getBankCode())) {
					holder.icon.setImageResource(R.drawable.bank_icon_posb);
				}
			}
			// The item is stored under its own key, apart from the holder tag, so it can be read
			// back from the row view.
			convertView.setTag(R.id.mybank,myBank);
		}
		return convertView;
	}

}
