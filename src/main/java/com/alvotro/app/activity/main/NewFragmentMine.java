/*
 * Loads the stored user's account figures and counts from the server and shows them on the mine
 * tab. The first stored user gives the customer id, and the two requests start as soon as the view
 * is made. Pull to refresh goes through MineRefreshHandler, and head images go through a thread
 * with MineImageHandler. Results come back through task classes that reach package-private members
 * such as userInfo, rechargeState, showUserInfo, decryptAndSaveUser and showTopLayer. The eye icon
 * re-renders the kept userInfo with the amounts shown or masked, and the other entries open
 * account screens.
 */
package com.alvotro.app.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.activity.NewAccountOverviewActivity;
import com.alvotro.app.activity.userinfo.InvestmentRecordActivity;
import com.alvotro.app.activity.userinfo.MessageActivity;
import com.alvotro.app.activity.userinfo.NewHdAwardsActivity;
import com.alvotro.app.activity.userinfo.SignRecordActivity;
import com.alvotro.app.activity.userinfo.UserInfoActivity;
import com.alvotro.app.activity.userinfo.UserInfoCalendarViewActivity;
import com.alvotro.app.activity.userinfo.UserInfoContactUsActivity;
import com.alvotro.app.activity.userinfo.UserInfoInviteYlActivity;
import com.alvotro.app.activity.userinfo.UserInfoLjzcActivity;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;
import com.alvotro.app.activity.userinfo.UserInfoSettingActivity;
import com.alvotro.app.activity.userinfo.UserInfoWithrawalsActivity;
import com.alvotro.app.crypto.RsaUtils;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserAllCount;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.TextFormats;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The mine tab: the stored user's figures from user/userInfo, the coupon, message and repayment
 * counts, pull to refresh, and the entries to the account screens.
 */
@Instrumented
public class NewFragmentMine extends Fragment implements View.OnClickListener {

    /** The key the phone number is decrypted with, as for the other phone numbers the server sends. */
    private static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";

    /**
     * These fields are set by the generated binder during ButterKnife.bind in onCreateView and
     * nulled by unbind in onDestroyView.
     */
    @Bind(R.id.userinfo_mine_tishi_left)
    TextView userinfo_mine_tishi_left;
    @Bind(R.id.tv_msg_count)
    TextView tv_msg_count;
    @Bind(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.iv_himg)
    ImageView iv_himg;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_total_asset)
    TextView tv_total_asset;
    @Bind(R.id.iv_account_eye_isopen)
    ImageView iv_account_eye_isopen;
    @Bind(R.id.tv_accumulated_income)
    TextView tv_accumulated_income;
    @Bind(R.id.tv_can_use_money)
    TextView tv_can_use_money;
    @Bind(R.id.tv_coupon)
    TextView tv_coupon;
    @Bind(R.id.iv_message_dot)
    ImageView iv_message_dot;

    /**
     * Captured in onCreateView and used for every request and screen start; it stays null until
     * the view is created.
     */
    Activity activity;
    Handler handler;
    String userId;
    UserInfo userInfo;
    /**
     * Only the value "1" lets the recharge entry open its screen; any other value, null included,
     * shows the identify dialog instead.
     */
    String rechargeState;
    UserAllCount userAllCount;
    /** Whether the amounts are shown or masked; the eye icon switches it. */
    boolean amountsShown = true;

    /**
     * showDialog only passes on to the task; the first load asks for one, and the fourth argument
     * is userId + "ANDROID".
     */
    public void loadUserInfo(String userId, boolean showDialog) {
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[]{"customerId", userId});
        params.add(new String[]{"clientType", "ANDROID"});
        new MineUserInfoTask(this, activity, "https://app.lending.example/user/userInfo", userId + "ANDROID", showDialog).execute(params);
    }

    public void loadHomeIndex(String userId) {
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[]{"customerId", userId});
        params.add(new String[]{"clientType", "ANDROID"});
        // Uses the user/getUserAllCount address with no dialog, and has the same fourth-argument
        // form as loadUserInfo.
        new MineUserInfoHandler(this, activity, "https://app.lending.example/user/getUserAllCount", userId + "ANDROID", false).execute(params);
    }

    /**
     * Shows the user's figures, or masks the amounts, and loads the head image when there is one.
     */
    void showUserInfo(UserInfo user, boolean shown) {
        // The flag is kept so the next eye click can switch to the opposite state.
        amountsShown = shown;
        iv_account_eye_isopen.setImageResource(shown ? R.drawable.pwd_hide : R.drawable.pwd_light);
        tv_level.setText("VIP" + user.getViplevel());
        if (shown) {
            double usable = amount(user.getUsableSum());
            double interest = amount(user.getDueinInterest());
            // The total is usable + frozen + due principal + due interest; for example,
            // "1,000.50", "200", "3,000" and "50.25" give 4250.75, the income shows 50.25 and the
            // usable amount shows 1000.50.
            tv_total_asset.setText(TextFormats.formatMoney(usable + amount(user.getFreezeSum())
                    + amount(user.getDueinPrincipal()) + interest));
            tv_accumulated_income.setText(TextFormats.formatMoney(interest));
            tv_can_use_money.setText(TextFormats.formatMoney(usable));
        } else {
            tv_total_asset.setText("****");
            tv_accumulated_income.setText("****");
            tv_can_use_money.setText("****");
        }
        if (!TextFormats.isBlank(user.getHeadImg())) {
            // Only a non-blank head image path starts the loader thread, which gets this fragment
            // and the user.
            new HeadImageLoadThread(this, user).start();
        }
    }

    private static double amount(String text) {
        // Blank text counts as zero; otherwise commas are removed before parsing, so "1,234.5"
        // becomes 1234.5, and text that is still not a number throws NumberFormatException.
        return TextFormats.isBlank(text) ? 0 : Double.parseDouble(TextFormats.removeCommas(text));
    }

    /**
     * Stores the user as the one logged in, with the phone number decrypted where it came
     * encrypted.
     */
    void decryptAndSaveUser(UserInfo user) {
        if (!TextFormats.isBlank(user.getMobilePhone())) {
            // Spaces are turned into '+' before decrypting; when decryption gives null, the
            // encrypted value is kept.
            String phone = RsaUtils.decryptByPrivateKey(user.getMobilePhone().replaceAll(" ", "+"), PRIVATE_KEY);
            if (phone != null) {
                user.setMobilePhone(phone);
            }
        }
        UserInfoStore store = UserInfoStore.getInstance(activity);
        // Clearing first leaves this user as the only stored one, which is the entry onCreateView
        // reads at index 0.
        store.clearUsers();
        store.addUser(user);
    }

    /** Slides in the repayment reminder above the page. */
    void showTopLayer() {
        // The reminder layer is the parent of tv_msg_count, and the cancel icon hides the same
        // view.
        View topView = (View) tv_msg_count.getParent();
        topView.setVisibility(View.VISIBLE);
        // The layer starts its own height above its place and slides down over 300 ms; if it has
        // not been laid out yet, its height is 0 and there is no slide.
        Animation in = new TranslateAnimation(0, 0, -topView.getHeight(), 0);
        in.setDuration(300);
        in.setAnimationListener(new LayoutRestoreAnimationListener(this, topView));
        topView.startAnimation(in);
    }

    @OnClick({R.id.iv_cancle, R.id.iv_system_setting, R.id.ll_sign, R.id.iv_himg, R.id.iv_account_eye_isopen,
            R.id.layout_cz, R.id.layout_tx, R.id.rl_account_overview, R.id.rl_account_invest_record,
            R.id.rl_account_calender, R.id.rl_account_capital_flow, R.id.rl_account_coupon,
            R.id.rl_account_message, R.id.rl_account_invite, R.id.rl_account_contact_us})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancle) {
            ((View) tv_msg_count.getParent()).setVisibility(View.GONE);
        } else if (id == R.id.iv_system_setting) {
            UserInfoSettingActivity.start(activity);
        } else if (id == R.id.ll_sign) {
            SignRecordActivity.launch(activity);
        } else if (id == R.id.iv_himg) {
            startActivity(new Intent(activity, UserInfoActivity.class));
        } else if (id == R.id.iv_account_eye_isopen) {
            // Clicks are ignored until a userInfo has been loaded, because there is nothing to
            // re-render.
            if (userInfo != null) {
                showUserInfo(userInfo, !amountsShown);
            }
        } else if (id == R.id.layout_cz) {
            // The literal comes first, so a null rechargeState gives false rather than an
            // exception.
            if ("1".equals(rechargeState)) {
                UserInfoRechargeActivity.start(activity, userInfo);
            } else {
                DialogHelper.showIdentifyDialog(activity);
            }
        } else if (id == R.id.layout_tx) {
            UserInfoWithrawalsActivity.start(activity, userId);
        } else if (id == R.id.rl_account_overview) {
            NewAccountOverviewActivity.start(activity);
        } else if (id == R.id.rl_account_invest_record) {
            InvestmentRecordActivity.start(activity);
        } else if (id == R.id.rl_account_calender) {
            UserInfoCalendarViewActivity.launch(activity);
        } else if (id == R.id.rl_account_capital_flow) {
            UserInfoLjzcActivity.start(activity);
        } else if (id == R.id.rl_account_coupon) {
            NewHdAwardsActivity.start(activity);
        } else if (id == R.id.rl_account_message) {
            MessageActivity.start(activity);
        } else if (id == R.id.rl_account_invite) {
            UserInfoInviteYlActivity.start(activity);
        } else if (id == R.id.rl_account_contact_us) {
            UserInfoContactUsActivity.launch(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_mine, container, false);
        activity = getActivity();
        ButterKnife.bind(this, view);
        handler = new MineImageHandler(this);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new MineRefreshHandler(this));
        UserInfoStore store = UserInfoStore.getInstance(activity);
        // With no stored user, userId stays null and no request is made.
        if (store.getUsers().size() > 0) {
            userId = store.getUsers().get(0).getId();
        }
        // Both requests run only for a non-blank id; their results arrive later through the task
        // classes.
        if (!TextFormats.isBlank(userId)) {
            loadUserInfo(userId, true);
            loadHomeIndex(userId);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so results that arrive after the view is gone find
        // no views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        // The class name is reported to the instrumentation before the fragment pauses.
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
    }
}
