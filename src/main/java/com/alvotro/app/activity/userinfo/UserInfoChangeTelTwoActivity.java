/*
 * Shows the masked current number taken from the "to_tel" extra, requests a captcha for it and
 * sends a code for checking. The send button RSA-encrypts toTel before sendCode. checkCaptcha
 * sends toTel and the code through ChangeTelTwoSubmitCallback, and the navigation bar's right item
 * is wired to ChangeTelTwoNextClickListener. The countdown works as in the other change-phone
 * screen: a one-thread executor runs ChangeTelTwoCountdownRunnable once a second from a count of
 * 120, and onDestroy cancels it.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.crypto.RsaUtils;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@ActivityConfig(emptyResId = R.string.mine_yzsf)
public class UserInfoChangeTelTwoActivity extends BaseActivity implements
        View.OnClickListener {

    Button nextButton;
    EditText codeEdit;
    String toTel;
    private TextView telView;
    int countdown;
    Handler handler = new ChangeTelTwoCountdownHandler(this);
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(
            1);
    private ScheduledFuture<?> countdownTask;

    public static void launch(Context c, String s) {
        Intent i = new Intent(c, UserInfoChangeTelTwoActivity.class);
        i.putExtra("to_tel", s);
        c.startActivity(i);
    }

    /**
     * 检验输入的数据
     *
     * @param phone
     * @param edit
     * @return
     */
    public boolean checkInput(String phone, String edit) {

        if (TextFormats.isBlank(phone)) {
            CustomToastHelper.showToastByResId(this, R.drawable.warning,
                    R.string.illegal_phone_blank);
            return false;
        }
        if (TextFormats.isBlank(edit)) {
            CustomToastHelper.showToastByResId(this, R.drawable.warning,
                    R.string.illegal_code_blank);
            return false;
        }
        return true;
    }

    /**
     * 校验验证码
     */
    public void checkCaptcha(String toTel, String code) {
        // Sends the address exactly as the caller passes it, with the code and client type, plus a
        // string joining toTel and the client type.
        List<String[]> nvps = new ArrayList<String[]>();
        nvps.add(new String[]{"sendAddress", toTel});
        nvps.add(new String[]{"code", code});
        nvps.add(new String[]{"clientType", "ANDROID"});
        new ChangeTelTwoSubmitCallback(this, this,
                "https://app.service.example/user/checkCaptcha", toTel + "ANDROID", true).execute(nvps);
    }

    public void applyAnnotation() {
        nextButton = viewFinder.find(R.id.userinfo_setting_submit_btn);
        nextButton.setOnClickListener(this);
        telView = viewFinder.find(R.id.userinfo_changetel_tel_text);
        codeEdit = viewFinder.find(R.id.userinfo_changetel_edit);
        // With a blank number, the text view keeps its layout text.
        if (!TextFormats.isBlank(toTel)) {
            telView.setText(TextFormats.maskString(toTel,3,4));
        }

    }

    /**
     * 发送验证码
     *
     * @param sendWay
     * @param sendAddress
     */
    public void sendCode(String sendAddress, String sendWay) {
        // The first argument is the address and the second the send way; onClick passes the
        // encrypted number as the address.
        List<String[]> nvps = new ArrayList<String[]>();
        nvps.add(new String[]{"sendAddress", sendAddress});
        nvps.add(new String[]{"sendWay", sendWay});
        nvps.add(new String[]{"clientType", "ANDROID"});
        new ChangeTelTwoVerifyCallback(this, this,
                "https://app.service.example/user/sendCaptcha", sendAddress + sendWay + "ANDROID",
                true).execute(nvps);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        countdown = 120;
        // The first run is one second after scheduling and each later run starts one second after
        // the previous one ends, on the executor's single worker thread.
        countdownTask = scheduler.scheduleWithFixedDelay(
                new ChangeTelTwoCountdownRunnable(this), 1, 1,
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
        nextButton.setText(R.string.send_msg);
        nextButton.setEnabled(true);
        nextButton.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.btn_red_selector));
    }


    /*---------------------------------生命周期----------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_changetel_two_layout);
        getNavigation().getRightTxt().setVisibility(View.VISIBLE);
        getNavigation().getRightTxt().setText(getResources().getString(R.string.userinfo_bindemail_three_text));

        // toTel must be read before applyAnnotation, which masks it into telView.
        toTel = getIntent().getStringExtra("to_tel");
        applyAnnotation();
        getNavigation().getRightLayout().setOnClickListener(new ChangeTelTwoNextClickListener(this));
    }


    /*---------------------------------监听----------------------------------------------------------------------*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_setting_submit_btn: { // 发送验证码
                try {
                    // With no number, a click does nothing and shows no toast.
                    if (!TextFormats.isBlank(toTel)) {
                        // Any exception from encryption or sending is printed and swallowed, so no
                        // request goes out.
                        sendCode(RsaUtils.encryptByPublicKey(toTel,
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
