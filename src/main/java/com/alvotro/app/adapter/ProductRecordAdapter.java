/*
 * Binds investment records into rows showing the investor's name, the channel, the amount and the
 * time, recycling row views through a ProductRecordHolder kept in the view tag. The name is the
 * URL-decoded user name. When the user name is blank and a phone value is present, the name is
 * instead a phone number decrypted with RsaUtils and passed through TextFormats.maskString.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.crypto.RsaUtils;
import com.alvotro.app.entity.ProductRecord;
import com.alvotro.app.utils.TextFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 投资记录
 */
public class ProductRecordAdapter extends BaseRecordAdapter<ProductRecord>{

	public ProductRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductRecord productRecord = null;
		if (items.size()>0) {
				productRecord = items.get(position);
		}
		if (null==convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.recharge_record_item, null);
			ProductRecordHolder holder = new ProductRecordHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.recordTitle);
			holder.amountText = (TextView) convertView.findViewById(R.id.investAmount);
			holder.timeText = (TextView) convertView.findViewById(R.id.investTime);
			holder.channelText = (TextView) convertView.findViewById(R.id.channel);
			convertView.setTag(holder);
		}
		ProductRecordHolder holder = (ProductRecordHolder) convertView.getTag();
		// An UnsupportedEncodingException from decoding the user name ends the binding here, so
		// the channel, amount, time and item tag are not set for that row.
		try {
			if (null!=productRecord) {
				if (!TextFormats.isBlank(productRecord.getUsername())) {
					holder.nameText.setText(URLDecoder.decode(productRecord.getUsername(),"utf-8"));
				}else {
					if (!TextFormats.isBlank(productRecord.getMobilePhone())) {
						try {
							if (!TextFormats.isBlank(productRecord.getUsername())) {
								holder.nameText.setText(productRecord.getUsername());
							}else {
								String privateKey = "YOUR_RSA_PRIVATE_KEY";
								// Spaces in the stored phone value are turned into '+' before
								// decryption. Any failure in decrypting or masking is caught and
								// leaves the name unset.
								String phone = RsaUtils.decryptByPrivateKey(productRecord.getMobilePhone().replaceAll(" ", "+"), privateKey);
								holder.nameText.setText(TextFormats.maskString(phone, 3, 4));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				if (!TextFormats.isBlank(productRecord.getChannel())) {
					// Channel codes: "1" shows pc, "2" shows WeChat, and "3" or "4" shows APP. Any
					// other value leaves the channel text as it was.
					if("1".equals(productRecord.getChannel())){
						holder.channelText.setText("pc端");
					}else if("2".equals(productRecord.getChannel())) {
						holder.channelText.setText("微信端");
					}else if("3".equals(productRecord.getChannel())||"4".equals(productRecord.getChannel())) {
						holder.channelText.setText("APP");
					}
				
				}
				// Amount and time are shown as received, without formatting.
				holder.amountText.setText(productRecord.getInvestAmount());
				holder.timeText.setText(productRecord.getInvestTime());
				convertView.setTag(R.id.productRecord,productRecord);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		return convertView;
	}

}
