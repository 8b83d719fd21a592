/*
 * Lets a stored user turn three receive settings on or off and choose a send type and a day count.
 * After the views are bound in onCreate, applyAnnotation reads the first stored user, opens all
 * three switches, shows account_vis_or_invis and asks the server for the current send type. Each
 * toggle, spinner choice or day-count edit posts an update for customerId at once; separate
 * callback tasks handle the responses. sendType is shared between the spinner and text handlers,
 * so a day-count edit is sent with the last chosen spinner position.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.OnTextChanged.Callback;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.NumBean;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.SlideSwitch;
import com.alvotro.app.widget.SlideSwitch.OnStateChangedListener;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId=R.string.userinfo_system_tuisong_setting)
public class AccountPushActivity extends BaseActivity implements OnStateChangedListener {
    private ArrayAdapter<String> adapter;
    @Bind({R.id.account_vis_or_invis})
    LinearLayout account_vis_or_invis;
    private String customerId;
    NumBean numBean;
    @Bind({R.id.push_coupon_one})
    SlideSwitch push_coupon_one;
    @Bind({R.id.push_new_three})
    SlideSwitch push_new_three;
    @Bind({R.id.push_payment_two})
    SlideSwitch push_payment_two;
    /**
     * While false, onItemSelecte only remembers the chosen position and sends nothing.
     */
    protected boolean initialized = false;
    @Bind({R.id.spinner1})
    Spinner spinner1;
    /**
     * Holds the spinner position as "0", "1" or "2". The default "0" means a day-count edit made
     * before any selection is sent with sign "0".
     */
    String sendType = "0";
    @Bind({R.id.tv_type_per})
    EditText tv_type_per;
    private UserInfoStore userManager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountPushActivity.class));
    }

    private void applyAnnotation() {
        this.userManager = UserInfoStore.getInstance(this);
        // Only the first stored user is used. With no user or a blank id, customerId stays null,
        // the switches keep their layout state and no send type is requested; the state listeners
        // below are attached either way.
        if (this.userManager.getUsers().size() > 0 && !TextFormats.isBlank(((UserInfo) this.userManager.getUsers().get(0)).getId())) {
            this.customerId = ((UserInfo) this.userManager.getUsers().get(0)).getId();
            // The switches are opened before their state listeners are registered below, so no
            // listener exists yet to turn these calls into update requests.
            this.push_coupon_one.setOpened(true);
            this.push_payment_two.setOpened(true);
            this.push_new_three.setOpened(true);
            this.account_vis_or_invis.setVisibility(View.VISIBLE);
            requestSendType(this.customerId);
        }
        // The spinner entries come from push_receive_days, and their order must match positions
        // 0–2 as handled in onItemSelecte.
        this.adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.push_receive_days));
        this.adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        this.spinner1.setAdapter(this.adapter);
        this.push_coupon_one.setOnStateChangedListener(this);
        this.push_payment_two.setOnStateChangedListener(this);
        this.push_new_three.setOnStateChangedListener(this);
    }

    /**
     * Every request in this class signs with customerId followed by "ANDROID", and the callback
     * task handles the reply.
     */
    public void requestSendType(String customerId) {
        List<String[]> params = new ArrayList();
        params.add(new String[]{"customerId", customerId});
        params.add(new String[]{"clientType", "ANDROID"});
        new AccountPushCallback(this, this, "http://app.lending.example/user/getSendType", customerId + "ANDROID", true).execute(new List[]{params});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_push);
        // Binds and unbinds this.activity from BaseActivity, so onDestroy must unbind the same
        // object bound here.
        ButterKnife.bind(this.activity);
        applyAnnotation();
    }

    /**
     * receive is "0" when a switch turns on and "1" when it turns off. typeid is the value each
     * switch sends in toggleToOn and toggleToOff.
     */
    public void updateReceive(String customerId, String receive, String typeId) {
        List<String[]> params = new ArrayList();
        params.add(new String[]{"customerId", customerId});
        params.add(new String[]{"receive", receive});
        params.add(new String[]{"typeid", typeId});
        params.add(new String[]{"clientType", "ANDROID"});
        new PushInfoCallback(this, this, "http://app.lending.example/user/updateReceiveBySendType", customerId + "ANDROID", true).execute(new List[]{params});
    }

    /**
     * sign carries the send-type position and days carries the text of tv_type_per, which
     * onTextChanged caps at 360.
     */
    public void updateSendDays(String customerId, String sign, String days) {
        List<String[]> params = new ArrayList();
        params.add(new String[]{"customerId", customerId});
        params.add(new String[]{"sign", sign});
        params.add(new String[]{"days", days});
        params.add(new String[]{"clientType", "ANDROID"});
        new AccountPushTask(this, this, "http://app.lending.example/user/updateBySendNew", customerId + "ANDROID", true).execute(new List[]{params});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this.activity);
    }

    @OnItemSelected({R.id.spinner1})
    public void onItemSelecte(int pos) {
        // Before initialization, or while the day field is empty, a position from 0 to 2 is only
        // remembered. For example, choosing position 1 with an empty field sends nothing; typing
        // 30 later sends sign "1" with days "30" through onTextChanged.
        if (!this.initialized || TextFormats.isBlank(this.tv_type_per.getText().toString())) {
            if (pos >= 0 && pos <= 2) {
                this.sendType = String.valueOf(pos);
            }
            return;
        }
        // Each case stores the position and sends it with the current day count. Any position
        // outside 0–2 changes nothing.
        switch (pos) {
            case 0:
                this.sendType = "0";
                updateSendDays(this.customerId, "0", this.tv_type_per.getText().toString());
                return;
            case 1:
                this.sendType = "1";
                updateSendDays(this.customerId, "1", this.tv_type_per.getText().toString());
                return;
            case 2:
                this.sendType = "2";
                updateSendDays(this.customerId, "2", this.tv_type_per.getText().toString());
                return;
            default:
                return;
        }
    }

    @OnTextChanged(callback = Callback.TEXT_CHANGED, value = {R.id.tv_type_per})
    public void onTextChanged(CharSequence s) {
        // A blank field sends nothing. A value above 360 is replaced with "360"; setText fires
        // this handler again with "360", and that call sends the update. Typing 400 therefore ends
        // as one request with days "360".
        if (!TextFormats.isBlank(s.toString())) {
            if (Integer.parseInt(s.toString()) > 360) {
                this.tv_type_per.setText("360");
                this.tv_type_per.setSelection(this.tv_type_per.length());
                return;
            }
            updateSendDays(this.customerId, this.sendType, s.toString());
        }
    }

    @Override
    public void toggleToOn(SlideSwitch view) {
        // Each switch sends receive "0" with its own typeid and then marks itself opened. Turning
        // push_new_three on also shows account_vis_or_invis.
        switch (view.getId()) {
            case R.id.push_coupon_one:
                updateReceive(this.customerId, "0", "8");
                this.push_coupon_one.setOpened(true);
                return;
            case R.id.push_payment_two:
                updateReceive(this.customerId, "0", "9");
                this.push_payment_two.setOpened(true);
                return;
            case R.id.push_new_three:
                updateReceive(this.customerId, "0", "6");
                this.push_new_three.setOpened(true);
                this.account_vis_or_invis.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    public void toggleToOff(SlideSwitch view) {
        // The mirror of toggleToOn with receive "1". Turning push_new_three off hides
        // account_vis_or_invis, so the spinner and day field are reachable only while that switch
        // is on.
        switch (view.getId()) {
            case R.id.push_coupon_one:
                updateReceive(this.customerId, "1", "8");
                this.push_coupon_one.setOpened(false);
                return;
            case R.id.push_payment_two:
                updateReceive(this.customerId, "1", "9");
                this.push_payment_two.setOpened(false);
                return;
            case R.id.push_new_three:
                updateReceive(this.customerId, "1", "6");
                this.push_new_three.setOpened(false);
                this.account_vis_or_invis.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
