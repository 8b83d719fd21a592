/*
 * Offers entries to change the login password, change the ss password, open the account page, and
 * switch the SignalCodeStore-backed codes on or off. Stored codes count as on. Switching is handed
 * to GestureEditActivity (request 11) and UpdateCodeOneActivity (request 22). onActivityResult
 * updates the images only when the matching extra equals "123", and the off path also clears the
 * stored codes.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.activity.HfOpenAccountActivity;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.utils.TextFormats;

@ActivityConfig(emptyResId=R.string.userinfo_system_safe_setting)
public class AccountSecurityActivity extends BaseActivity {
    private SignalCodeStore gestureManager;
    @Bind({R.id.iv_guan})
    ImageView iv_guan;
    @Bind({R.id.iv_kai})
    ImageView iv_kai;
    @Bind({R.id.layout_update_huifu_password})
    RelativeLayout layout_update_huifu_password;
    @Bind({R.id.layout_updateloginpassword})
    RelativeLayout layout_updateloginpassword;
    @Bind({R.id.layout_updatesspassword})
    RelativeLayout layout_updatesspassword;
    @Bind({R.id.layout_xgsspwd})
    LinearLayout layout_xgsspwd;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    /**
     * Exactly one of iv_guan and iv_kai is visible at a time, and layout_xgsspwd is visible
     * together with iv_kai.
     */
    public void setSecurityState(boolean opened) {
        if (opened) {
            this.iv_guan.setVisibility(View.GONE);
            this.iv_kai.setVisibility(View.VISIBLE);
            this.layout_xgsspwd.setVisibility(View.VISIBLE);
            return;
        }
        this.iv_guan.setVisibility(View.VISIBLE);
        this.iv_kai.setVisibility(View.GONE);
        this.layout_xgsspwd.setVisibility(View.GONE);
    }

    public void applyAnnotation() {
        // A null or empty code list counts as off; any stored code counts as on.
        if (this.gestureManager.getSignalCodes() == null || this.gestureManager.getSignalCodes().size() == 0) {
            this.layout_xgsspwd.setVisibility(View.GONE);
            setSecurityState(false);
            return;
        }
        this.layout_xgsspwd.setVisibility(View.VISIBLE);
        setSecurityState(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 comes from the iv_guan branch of onClick and 22 from the iv_kai branch.
        // A cancelled result, a null intent, or a missing or different extra leaves the state
        // unchanged.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            String toData = data.getExtras().getString("to_data");
            if (!TextFormats.isBlank(toData) && "123".equals(toData)) {
                setSecurityState(true);
            }
        } else if (requestCode == 22 && resultCode == Activity.RESULT_OK && data != null) {
            String toData = data.getExtras().getString("to_datatwo");
            if (!TextFormats.isBlank(toData) && "123".equals(toData)) {
                setSecurityState(false);
                // Only the off path clears the stored codes, after switching the images, so a
                // later applyAnnotation also reads off.
                this.gestureManager.clearSignalCodes();
            }
        }
    }

    @OnClick({R.id.layout_updateloginpassword, R.id.layout_updatesspassword, R.id.iv_kai, R.id.iv_guan, R.id.layout_update_huifu_password})
    public void onClick(View view) {
        Intent intent1 = null;
        switch (view.getId()) {
            case R.id.layout_updateloginpassword:
                UpdatePasswordActivity.start(this);
                return;
            case R.id.layout_update_huifu_password:
                HfOpenAccountActivity.start(this.activity);
                return;
            case R.id.layout_updatesspassword:
                UpdateSsPasswordOneActivity.start(this, "123");
                return;
            // iv_guan is visible only while the codes are off, so tapping it starts switching them
            // on. iv_kai is visible only while they are on and starts switching them off.
            case R.id.iv_guan:
                intent1 = new Intent(this, GestureEditActivity.class);
                startActivityForResult(intent1, 11);
                return;
            case R.id.iv_kai:
                intent1 = new Intent(this, UpdateCodeOneActivity.class);
                intent1.putExtra(UpdateCodeOneActivity.typeExtraKey, "2");
                startActivityForResult(intent1, 22);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        // gestureManager must be set before applyAnnotation reads it, and ButterKnife.bind must
        // follow setContentView so the views exist.
        this.gestureManager = SignalCodeStore.getInstance(this);
        ButterKnife.bind(this);
        applyAnnotation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
