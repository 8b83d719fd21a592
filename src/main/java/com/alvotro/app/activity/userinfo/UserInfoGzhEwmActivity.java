/*
 * Bottom-anchored window that shows a QR-code layout with a close button. It extends plain
 * Activity rather than BaseActivity and calls the ActivityInfo hooks itself in finish, onPause,
 * onResume and onStop. onCreate sizes the window before setting the content and then wires the
 * close button.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;

@Instrumented
public class UserInfoGzhEwmActivity extends Activity implements View.OnClickListener {
    public static void launch(Context c) {
        Intent intent = new Intent(c, UserInfoGzhEwmActivity.class);
        c.startActivity(intent);
    }

    public void initListeners() {
        // Close clicks go to GzhEwmCloseClickListener with this activity.
        findViewById(R.id.ewm_close).setOnClickListener(new GzhEwmCloseClickListener(this));
    }


    @Override
    public void onClick(View v) {


    }


    /*---------------------------------系统----------------------------------------------------------------------*/

    @Override
    public void finish() {
        super.finish();
        // The hook runs after super.finish().
        ActivityInfo.finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, with the height wrapping the layout, and the window gravity set to the
        // bottom of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.userinfo_gzh_ewm_layout);
        initListeners();
    }

    @Override
    protected void onPause() {
        // In onPause and onResume the hook runs before the super call; in onStop it runs after it.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
