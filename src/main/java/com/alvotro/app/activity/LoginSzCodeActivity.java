/*
 * Gesture-code screen. onCreate loads the layout, gets the SignalCodeStore and reads the optional
 * EXTRA_TO_UPDATE_CODE extra. initViews then finds the indicator, status text and pad container
 * and attaches a GestureManager that sends its input to a GestureCodeInputListener holding this
 * activity. showCode redraws the indicator, and the reset view clears it and sets pendingReset
 * again. Each lifecycle override also reports the event to ActivityInfo.
 */
package com.alvotro.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.signalcode.GestureManager;
import com.alvotro.app.signalcode.LockIndicator;
import com.alvotro.app.utils.ViewFinder;

@Instrumented
public class LoginSzCodeActivity extends Activity implements View.OnClickListener{
    /**
     * Extra key read in onCreate; when a caller does not put it, code stays null.
     */
    public static String EXTRA_TO_UPDATE_CODE = "to_update_code";
    String code;
    SignalCodeStore accountManager;

    private LockIndicator indicator;
    TextView statusText;
    private FrameLayout container;
    GestureManager signalCodePad;
    private String tempCode = null;
    /**
     * Starts true and is set back to true by the reset click.
     */
    boolean pendingReset = true;
    String lastInput = null;
    private String signalCode = null ;

    private void initViews() {
        ViewFinder finder = new ViewFinder(this);
        this.indicator = ((LockIndicator)finder.findView(R.id.login_sz_render));
        this.statusText = ((TextView)finder.findView(R.id.login_sz_status_text));
        this.container = ((FrameLayout)finder.findView(R.id.login_sz_pad_container));
        // The pad gets this activity, false, an empty string and a listener holding this activity;
        // attachTo then puts it into the container.
        this.signalCodePad = new GestureManager(this, false, "", new GestureCodeInputListener(this));
        this.signalCodePad.attachTo(this.container);
        // An empty pattern starts the indicator blank.
        showCode("");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginSzCodeActivity.class));
    }
    void showCode(String input) {
        indicator.setPattern(input);
    }

    /**
     * A code needs at least four characters: "123" gives false and "1234" gives true. Null or ""
     * give false before length() is reached.
     */
    final boolean isValidCode(String input) {
        return !TextUtils.isEmpty(input) && input.length() >= 4;
    }

    @Override
    public void finish() {
        super.finish();
        // Any close through finish is reported after the platform finish has run.
        ActivityInfo.finishActivity(this);
    }

    @Override
    public void onClick(View v) {

        // Only text_reset is handled; clicks on other views do nothing.
        switch (v.getId()){
            case R.id.text_reset:
                pendingReset = true;
                showCode("");
                statusText.setText(getString(R.string.create_new_gesture));
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because ViewFinder looks the views up in it.
        setContentView(R.layout.activity_login_sz_code);
        this.accountManager = SignalCodeStore.getInstance(this);
        Intent intent = getIntent();
        code = intent.getStringExtra(EXTRA_TO_UPDATE_CODE);
        initViews();
    }

    @Override
    protected void onPause() {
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
        com.welvilio.agent.android.harvest.ActivityInfo.stopActivity();
    }
}
