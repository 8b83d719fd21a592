/*
 * Takes a new phone number and code. One button RSA-encrypts the number and requests a captcha for
 * it; the navigation bar's right item is wired to ChangeTelThreeSubmitClickListener. checkInput,
 * updatePhone and the countdown methods are public for other code to call. A one-thread
 * ScheduledThreadPoolExecutor runs a ChangeTelThreeCountdownRunnable once a second for countdown,
 * a Handler field is kept alongside it, and onDestroy cancels the task and stops the executor.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.crypto.RsaUtils;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.PhoneValidator;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@ActivityConfig(emptyResId = R.string.mine_telbd)
public class UserInfoChangeTelThreeActivity extends BaseActivity implements
        View.OnClickListener {
    EditText phoneEdit, codeEdit;
    Button submitButton;
    UserInfoStore userManager;
    /**
     * Set to 120 by both startCountdown and stopCountdown, so each new countdown starts from a
     * full count.
     */
    int countdown;
    Handler handler = new ChangeTelThreeCountdownHandler(this);
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(
            1);
    private ScheduledFuture<?> countdownTask;

    public static void launch(Context c) {
        Intent i = new Intent(c, UserInfoChangeTelThreeActivity.class);
        c.startActivity(i);
    }

    /**
     * Sends four pairs (customer id, new phone, code, client type) through
     * ChangeTelThreeSubmitCallback, along with a string joining userId, phone and the client type.
     */
    public void updatePhone(String userId, String phone, String code) {

        List<String[]> nvps = new ArrayList<String[]>(4);
        nvps.add(new String[]{"customerId", userId});
        nvps.add(new String[]{"phone", phone});
        nvps.add(new String[]{"code", code});
        nvps.add(new String[]{"clientType", "ANDROID"});
        new ChangeTelThreeSubmitCallback(this, this,
                "https://app.service.example/user/updatePhone", userId + phone + "ANDROID", true)
                .execute(nvps);
    }

    /**
     * 校验输入数据
     *
     * @param phone
     * @param code
     * @return
     */
    public boolean checkInput(String phone, String code) {
        // Checks run in order (blank phone, malformed phone, blank code); the first failure shows
        // one warning toast and returns false.
        if (TextFormats.isBlank(phone)) {
            CustomToastHelper.showToastByResId(this, R.drawable.warning,
                    R.string.illegal_phone_blank);
            return false;
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            CustomToastHelper.showToastByResId(this, R.drawable.warning,
                    R.string.illegal_phone);
            return false;
        }
        if (TextFormats.isBlank(code)) {
            CustomToastHelper.showToastByResId(this, R.drawable.warning,
                    R.string.illegal_code_blank);
            return false;
        }


        return true;
    }

    /**
     * 发送验证码
     *
     * @param sendWay
     * @param sendAddress
     */
    public void sendCode(String sendAddress, String sendWay) {
        // The first argument is the address and the second the send way, the reverse of the order
        // in the comment above.
        List<String[]> nvps = new ArrayList<String[]>(3);
        nvps.add(new String[]{"sendAddress", sendAddress});
        nvps.add(new String[]{"sendWay", sendWay});
        nvps.add(new String[]{"clientType", "ANDROID"});
        new ChangeTelThreeVerifyCallback(this, this,
                "https://app.service.example/user/sendCaptcha", sendAddress + sendWay + "ANDROID", true)
                .execute(nvps);
    }

    public void applyAnnotation() {
        phoneEdit = viewFinder.find(R.id.userinfo_changetel_three_phone);
        codeEdit = viewFinder.find(R.id.userinfo_changetel_three_code);
        submitButton = viewFinder.find(R.id.userinfo_setting_submit_btn);
        // The button acts as the send-code button: its clicks go to onClick below.
        submitButton.setOnClickListener(this);

    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        countdown = 120;
        // The first run is one second after scheduling and each later run starts one second after
        // the previous one ends, all on the executor's single worker thread.
        countdownTask = scheduler.scheduleWithFixedDelay(
                new ChangeTelThreeCountdownRunnable(this), 1, 1,
                TimeUnit.SECONDS);
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        countdown = 120;
        if (countdownTask != null) {
            // cancel(false) lets a run already in progress finish but stops later runs.
            countdownTask.cancel(false);
        }
    }

    /**
     * 重置按钮
     */
    public void resetButton() {
        // Restores the send label, the enabled state and the red selector background.
        submitButton.setText(R.string.send_msg);
        submitButton.setEnabled(true);
        submitButton.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.btn_red_selector));
    }


    /*---------------------------------生命周期----------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_changetel_three_layout);
        userManager = UserInfoStore.getInstance(this);
        // The navigation bar's right text is made visible and set to the R.string.yes label, and
        // its layout is wired to submit.
        getNavigation().getRightTxt().setVisibility(View.VISIBLE);
        getNavigation().getRightTxt().setText(getResources().getString(R.string.yes));
        applyAnnotation();
        getNavigation().getRightLayout().setOnClickListener(new ChangeTelThreeSubmitClickListener(this));
    }


 /*---------------------------------监听----------------------------------------------------------------------*/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.userinfo_setting_submit_btn: { // 发送验证码
                try {
                    // Only blankness is checked here; PhoneValidator is used in checkInput, not
                    // before sending.
                    String newPhone = phoneEdit.getText().toString();
                    if (TextFormats.isBlank(newPhone)) {
                        CustomToastHelper.showToastByResId(this,
                                R.drawable.warning, R.string.illegal_phone_blank);
                    } else {
                        // The number is RSA-encrypted with the embedded public key before it is
                        // sent. Any exception from encryption or the request is printed and
                        // swallowed, so no request goes out and no toast is shown.
                        sendCode(RsaUtils.encryptByPublicKey(newPhone,
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaYJwLZL1UWAp2Waplz/HKIEmlKUIVDWJ5PTJsXgnuaWmzPmXHUrXOmo2kB3jOdV0uG8+7t+TQV07/qysCyqsKDkuCjQIrKXzEgE8tEl8MsF2YQ4TVk2k7EmXu93QxmruYp3XKQekLtAZA4TtVGvySpDsHqTkwWYcU2DMbbXxyVQIDAQAB"), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The executor is shut down only when a countdown was started, since countdownTask is only
        // set by startCountdown.
        if (countdownTask != null) {
            countdownTask.cancel(false);
            scheduler.shutdown();
        }
    }
}
