/*
 * An activity with no lifecycle code of its own; amount is package-visible, so classes in this
 * package can set it.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.activity.BaseActivity;

/**
 * The redemption application screen that RedemptionCallback reports to: it keeps the amount applied
 * for, which the success screen is given. Nothing in the app opens it or names its address.
 */
public class ApplicationforRedemptionActivity extends BaseActivity {

    String amount;
}
