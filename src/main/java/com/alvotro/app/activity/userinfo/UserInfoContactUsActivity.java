/*
 * Contact screen with five tappable rows that onClick routes by view id. The rows open the Unicorn
 * online-service screen, the phone dialer, the QR-code activity and the feedback activity. The FAQ
 * row's case does nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.checkpic.UserInfoFeedbackActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

@ActivityConfig(emptyResId = R.string.userinfo_lxwm)
public class UserInfoContactUsActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Number placed in the dialer's tel: URI.
     */
    final String servicePhone = "4000000000";
    private LinearLayout telLayout, gzhLayout, faqLayout, feedbackLayout, onlineServiceLayout;


    public static void launch(Context c) {
        Intent i = new Intent(c, UserInfoContactUsActivity.class);
        c.startActivity(i);

    }

    public void applyAnnotation() {
        telLayout = viewFinder.find(R.id.userinfo_contact_us_tel);
        gzhLayout = viewFinder.find(R.id.userinfo_contact_us_gzh);
        faqLayout = viewFinder.find(R.id.common_problem_layout);
        feedbackLayout = viewFinder.find(R.id.userinfo_feedback_layout);
        onlineServiceLayout = viewFinder.find(R.id.userinfo_contact_us_service);

        // One listener, this activity, serves all five rows, and onClick tells them apart by id.
        telLayout.setOnClickListener(this);

        onlineServiceLayout.setOnClickListener(this);
        gzhLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

    }

    /*---------------------------------生命周期----------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_contact_us_layout);
        applyAnnotation();
    }

    /*---------------------------------监听----------------------------------------------------------------------*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_contact_us_service: {//七鱼客服
                // The ConsultSource is built with two null arguments and a fixed string.
                ConsultSource source = new ConsultSource(null, null, "custom information string");

                // When Unicorn reports the service is unavailable, the click does nothing.
                if (Unicorn.isServiceAvailable()) {
                    Unicorn.openServiceActivity(activity, "在线客服", source);
                }
                break;
            }
            case R.id.userinfo_contact_us_tel: {//拨打电话
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + servicePhone)));
                break;
            }
            case R.id.common_problem_layout:
                break;
            case R.id.userinfo_contact_us_gzh: {//公众号二维码
               UserInfoGzhEwmActivity.launch(this);
                break;
            }
            case R.id.userinfo_feedback_layout: {//意见反馈
                UserInfoFeedbackActivity.start(this);
                break;
            }

        }
    }

}
