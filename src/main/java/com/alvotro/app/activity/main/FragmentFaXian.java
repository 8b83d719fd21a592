/*
 * The discovery tab fragment: it inflates a layout of seven tappable rows and binds them with
 * ButterKnife. It takes the first stored user's id once, when the view is created. Taps are routed
 * by view id to screens such as the mall, calculator, in-app web pages and the profile-completion
 * screen. Lifecycle callbacks also report resume, pause and stop to an instrumentation agent, and
 * page start and end to Umeng analytics.
 */
package com.alvotro.app.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.activity.main.faxian.JchdActivity;
import com.alvotro.app.activity.main.faxian.ProductionIntruductionActivity;
import com.alvotro.app.activity.main.faxian.WbShowActivity;
import com.alvotro.app.activity.main.money.CalculatorActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.ADInfo;
import com.alvotro.app.widget.ImageCycleView;

import java.util.ArrayList;

//发现fragment
@Instrumented
public class FragmentFaXian extends Fragment {
    private ArrayList<ADInfo> adList = new ArrayList<>();  //广告轮播数组
    Activity activity;
    private UserInfo userInfo;
    @Bind(R.id.faxian_pig_mall)
    RelativeLayout faxian_pig_mall;    //商城
    @Bind(R.id.faxian_calculator)
    RelativeLayout faxian_calculator;      //计算器
    @Bind(R.id.faxian_help_center)
    RelativeLayout faxian_help_center;       //帮助中心
    @Bind(R.id.faxian_news_guide)
    RelativeLayout faxian_news_guide;
    @Bind(R.id.faxian_story)
    RelativeLayout faxian_story;             //故事
    @Bind(R.id.faxian_financial_advisory)
    RelativeLayout faxian_financial_advisory;      //金融资讯
    @Bind(R.id.faxian_perfect_mes)
    RelativeLayout faxian_perfect_mes;             //完善资料页
    private String userId;

    /**
     * The image click callback does nothing, and displayImage only sets FIT_XY scaling.
     */
    private ImageCycleView.ImageCycleViewListener cycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    };

    private UserInfoStore userInfoManager;
    /**
     * Takes the first user from UserInfoStore. userInfo and userId stay unset when the store is
     * empty or that user's id is blank. For example, with no stored users, userId remains null and
     * the mall row passes null on.
     */
    public void loadUserInfo(View v) {
        userInfoManager = UserInfoStore.getInstance(activity);
        if (userInfoManager.getUsers().size() > 0) {
            if (!TextFormats.isBlank(userInfoManager.getUsers().get(0).getId())) {
                userInfo = userInfoManager.getUsers().get(0);
                if (!TextFormats.isBlank(userInfo.getId())) {
                    userId = userInfo.getId();
                }
            }
        }
    }

    @OnClick({R.id.faxian_pig_mall, R.id.faxian_calculator, R.id.faxian_help_center, R.id.faxian_news_guide, R.id.faxian_story,
            R.id.faxian_financial_advisory,R.id.faxian_perfect_mes})
    public void onClicks(View v) {
        // Dispatch depends on the clicked view's id, which the generated binder supplies from one
        // of the seven bound rows.
        switch (v.getId()) {
            case R.id.faxian_pig_mall:    //商城
                // userId may still be null here when no user was stored at view creation; it is
                // not re-read on click.
                ProductionIntruductionActivity.startForUser(activity,userId);
                break;
            case R.id.faxian_calculator:      //计算器
                CalculatorActivity.start(activity);
                break;
            case R.id.faxian_help_center:       //帮助中心
                WbShowActivity.start(activity,"http://app.service.example/more/help/help-info.jsp","帮助中心");
                break;
            case R.id.faxian_news_guide:
                // The page titles come from string resources here, while the help centre title is
                // a literal.
                WbShowActivity.start(activity,"http://app.service.example/xsyd.html",getResources().getString(R.string.information_guide));
                break;
            case R.id.faxian_story:             //故事
                WbShowActivity.start(activity,"http://m.service.example/anuos",getResources().getString(R.string.zhuzhugushi));
                break;
            case R.id.faxian_financial_advisory:

                break;
            case R.id.faxian_perfect_mes:  //完善个人资料
                JchdActivity.start(activity);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.new_faxian_fragment, container, false);
        // activity must be set before loadUserInfo, which passes it to UserInfoStore.getInstance.
        activity = getActivity();
        // Binding must precede any click, since onClicks relies on the fields and listeners set by
        // FragmentFaXian$$ViewBinder.
        ButterKnife.bind(this, v);
        loadUserInfo(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is destroyed; a later onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        // The instrumentation call is made before super.onResume, and the Umeng page start after
        // it. onPause mirrors this order with the page end.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("MainScreen");

    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The agent is told about the stop only after super.onStop completes.
        ActivityInfo.stopActivity();
    }
}
