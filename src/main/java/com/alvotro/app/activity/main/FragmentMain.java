/*
 * Drives the new_fragment_main layout: a banner view, borrowing figures and a row of shortcuts
 * whose clicks it dispatches. onCreateView binds the views and reads the stored user. It then
 * starts two network tasks: the banner list, and the home index keyed by the stored customer id,
 * or by an empty id when there is none. In onClick, the shortcuts either request user info, open a
 * web page or an activity, or send the user to login when customerId is blank. homeIndex, balance
 * and suspension are read here but not assigned in this class.
 */
package com.alvotro.app.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.activity.main.faxian.WbShowActivity;
import com.alvotro.app.activity.main.money.NewMoneyDetailActivity;
import com.alvotro.app.activity.userinfo.MainLunBoTuDetailActivity;
import com.alvotro.app.activity.userinfo.NewHdAwardsActivity;
import com.alvotro.app.activity.userinfo.UserInfoInviteYlActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.NewHomeIndex;
import com.alvotro.app.entity.Suspension;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.CustomToast;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.NetworkUtils;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.ADInfo;
import com.alvotro.app.widget.ImageCycleView;
import com.alvotro.app.widget.ImageCycleView.ImageCycleViewListener;
import com.alvotro.app.widget.RoundProgressBar;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.alvotro.apps.PIGApplication;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class FragmentMain extends Fragment implements View.OnClickListener{

    /**
     * These fields are package-private so FragmentMain$$ViewBinder, in the same package, can
     * assign and clear them. They are null before onCreateView binds them and again after
     * onDestroyView.
     */
    @Bind(R.id.mAdView)
    ImageCycleView mAdView;
    @Bind(R.id.new_main_kt_je)
    TextView new_main_kt_je;
    @Bind(R.id.new_main_nhsy)
    TextView new_main_nhsy;
    @Bind(R.id.new_main_xs_xt)
    TextView new_main_xs_xt;
   @Bind(R.id.new_main_qg)
    TextView new_main_qg;
    @Bind(R.id.main_tv_change)
    TextView  main_tv_change;
    @Bind(R.id.new_main_plus_xi)
    TextView new_main_plus_xi;
    @Bind(R.id.new_main_title)
    TextView new_main_title;
    @Bind(R.id.new_main_day)
    TextView new_main_day;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.main_iv_change)
    ImageView main_iv_change;
    @Bind(R.id.roundProgressBar)
    RoundProgressBar pb;
    @Bind(R.id.new_main_ljqg)
    Button new_main_ljqg;
    @Bind(R.id.layout_cz)
    LinearLayout layout_cz;
    @Bind(R.id.layout_xsyd)
    LinearLayout layout_xsyd;
    @Bind(R.id.layout_aqbz)
    LinearLayout layout_aqbz; @Bind(R.id.layout_yqyl)
    LinearLayout layout_yqyl;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Set in onCreateView and used as the Context for every task, toast and activity start, so it
     * is null before then.
     */
    Activity activity;

    UserInfo userInfo;

    /**
     * Obtained in onCreateView. initUserState reads only its first stored user.
     */
    private  UserInfoStore userDataManager;
    /**
     * Overwritten in onCreateView from the stored boolean first_gg, so the true default holds only
     * before the view exists.
     */
    boolean firstGuide = true;
    boolean stopped = false;
    boolean loading = false;
    ArrayList<ADInfo> adInfos = new ArrayList<ADInfo>();
    Suspension suspension;
    Float amount;
    private Float defaultAmount=0.00f;
    NewHomeIndex homeIndex;
    /**
     * customerId is set by initUserState and decides whether onClick opens the login-only actions.
     * balance is kept as text and parsed only when layout_xsyd is clicked.
     */
    String balance,customerId;

    /**
     * Request parameters are name/value pairs, each a two-element String array. The string after
     * the URL is "ANDROID" here but id + "ANDROID" in the per-user requests, so it differs for
     * each customer.
     */
    public void loadBanners() {
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[]{"clientType", "ANDROID"});
        MainAdHandler task = new MainAdHandler(this, activity, "https://app.lending.example/user/getBannerList", "ANDROID", false);
        task.execute(params);
    }

    ImageCycleViewListener adListener = new MainImageCycleListener(this);

    /**
     * Needs ButterKnife.bind to have run, since every field used here is a bound view. getPaint
     * returns each TextView's own paint, so fake bold applies directly to new_main_nhsy and
     * new_main_day.
     */
    public void initViews(View view) {
        new_main_qg.setText(R.string.home_qg);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new MainPullRefreshHandler(this));
        mAdView.setRelative(0);
        mAdView.setPicRatio(1.9f);
        TextPaint paint = new_main_nhsy.getPaint();
        TextPaint paint1 = new_main_day.getPaint();
        paint.setFakeBoldText(true);
        paint1.setFakeBoldText(true);
    }

    /**
     * id may be empty when no user is stored; it is sent as customerId and also prefixed to
     * "ANDROID". showProgress is passed through unchanged to MainBorrowInfoHandler.
     */
    public void loadHomeIndex(String id, boolean showProgress) {
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[]{"customerId", id});
        params.add(new String[]{"clientType", "ANDROID"});
        MainBorrowInfoHandler task = new MainBorrowInfoHandler(this, activity, "https://app.lending.example/home/indexThree", id + "ANDROID", false, showProgress);
        task.execute(params);
    }

    /**
     * 加载用户信息
     *
     */
    public void loadUserInfo(String customerId) {
        // Called only from the layout_cz branch of onClick, after customerId has been checked as
        // non-blank.
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[]{"customerId", customerId});
        params.add(new String[]{"clientType", "ANDROID"});
        MainUserInfoHandler task = new MainUserInfoHandler(this, activity, "https://app.lending.example/user/userInfo", customerId + "ANDROID", true);
        task.execute(params);
    }
    /**
     * With a stored first user whose id is "42", customerId becomes "42" and the home index is
     * requested for it. With no users, or a blank first id, the request goes out with an empty id.
     * customerId is assigned even when blank, so it stays null only when the store is empty.
     */
    private void initUserState() {
        if (userDataManager.getUsers().size() > 0) {
            customerId = userDataManager.getUsers().get(0).getId();
            if (!TextFormats.isBlank(userDataManager.getUsers().get(0).getId())) {
                loadHomeIndex(userDataManager.getUsers().get(0).getId(), false);
            } else {
                loadHomeIndex("", false);
            }
        } else {
            loadHomeIndex("", false);
        }
    }



    /**
     * Reached through the ViewBinder's debounced listeners for the seven listed ids. Any other id
     * falls through every branch and does nothing.
     */
    @OnClick({R.id.layout_cz,R.id.layout_xsyd,R.id.layout_aqbz,R.id.layout_yqyl,R.id.iv,R.id.roundProgressBar,R.id.new_main_ljqg})
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.layout_cz) {
           // A blank customerId means no stored user, so the login screen opens instead of a
           // user-info request.
           if(!TextFormats.isBlank(customerId)){
               loadUserInfo(customerId);
           }else{
               LoginActivity.start(activity);
           }
        } else if (id == R.id.layout_xsyd) {

            // Offline shows the net_err toast; online without a customer, the guide page opens.
            if(NetworkUtils.isNetworkAvailable(activity)){
                if(!TextFormats.isBlank(customerId)){
                    // A null balance opens the guide page; otherwise it must hold a number with
                    // optional commas, as non-numeric text makes parseDouble throw.
                    if (balance != null && Double.parseDouble(TextFormats.removeCommas(balance)) > 0) {
                        // A balance of "0.00" parses to 0, which is not above 0, so it also opens
                        // the guide page rather than this screen.
                        NewHdAwardsActivity.start(activity);
                    } else {
                        WbShowActivity.start(activity, "https://app.lending.example/xsyd.html", getResources().getString(R.string.mine_xinshou));
                    }

                }else{
                    WbShowActivity.start(activity, "https://app.lending.example/xsyd.html", getResources().getString(R.string.mine_xinshou));
                }

            }else{
                CustomToastHelper.showToast(activity, R.string.net_err);}

        } else if (id == R.id.layout_aqbz) {
            // Opens with no network or login check, unlike the branches around it.
            WbShowActivity.start(activity, "https://m.lending.example/safeensure", getResources().getString(R.string.bottom_photo));

        } else if (id == R.id.layout_yqyl) {
            if(!TextFormats.isBlank(customerId)){
                UserInfoInviteYlActivity.start(activity);
            }else{
                LoginActivity.start(activity);
            }

        } else if (id == R.id.iv) {
            if(NetworkUtils.isNetworkAvailable(activity)){
                MainLunBoTuDetailActivity.start(activity, suspension.getUrl(), suspension.getNeedLogin(), "");
            }else{
                CustomToastHelper.showToast(activity, R.string.net_err);
            }

        }else if(id==R.id.roundProgressBar){
            // A null homeIndex with the network up is ignored without a message. Offline uses
            // CustomToast with Network_err rather than CustomToastHelper.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if(homeIndex != null) {
                    NewMoneyDetailActivity.start(activity, homeIndex.getId(), homeIndex.getBorrowWay(), homeIndex.getBusinessType());
                }}else{
                CustomToast.createToast(activity, getResources().getString(R.string.Network_err), Toast.LENGTH_SHORT).show();
            }

        }else if(id==R.id.new_main_ljqg){
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if(homeIndex != null) {
                    NewMoneyDetailActivity.start(activity, homeIndex.getId(), homeIndex.getBorrowWay(), homeIndex.getBusinessType());
                }
            }else{
                CustomToast.createToast(activity, getResources().getString(R.string.Network_err), Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_main, container, false);
        activity = getActivity();
        // Binding must come before initViews, which dereferences the bound views. activity is set
        // first because getInstance and both network tasks take it as their context.
        ButterKnife.bind(this, view);
        userDataManager = UserInfoStore.getInstance(activity);
        firstGuide = PIGApplication.getInstance().getDataStore().getBoolean("first_gg");
        initViews(view);
        loadBanners();
        initUserState();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs FragmentMain$$ViewBinder.unbind, so the view fields stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }


    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        // mAdView is still bound here, since onPause comes before onDestroyView in the fragment
        // lifecycle.
        mAdView.pushImageCycle();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // Restarts the banner cycle that onPause halted with pushImageCycle.
        mAdView.startImageCycle();
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // Written only here within this class; nothing in it sets the flag back to false.
        stopped = true;
    }

}
