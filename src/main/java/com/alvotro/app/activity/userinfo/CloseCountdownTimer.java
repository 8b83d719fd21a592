/*
 * Counts down while the reward popup of the sign record screen is open. Each tick writes the
 * remaining whole seconds into the popup's fourth text line. On finish it dismisses the popup and
 * requests the sign record again for the current date.
 */
package com.alvotro.app.activity.userinfo;

import java.util.Date;

import com.alvotro.app.utils.CountDownTimer2;

class CloseCountdownTimer extends CountDownTimer2 {
	final SignRecordActivity activity;
	
	CloseCountdownTimer(SignRecordActivity activity, long millisInFuture, long countDownInterval ) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
	}
	
    @Override  
    public void onFinish() {
        activity.popupRewardWindow.dismiss();
        activity.requestSignRecord(activity.customerId,new Date(),false);
    }
    
    @Override  
    public void onTick(long millisUntilFinished ,int totalSeconds) {
        // Integer division drops the remainder, so 3999 ms left shows as 3.
        activity.popupTextFourth.setText((millisUntilFinished / 1000) + "秒后自动关闭");
    }   
}
