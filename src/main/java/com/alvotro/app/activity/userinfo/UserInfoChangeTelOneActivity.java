/*
 * Shows the current phone number masked and sets a click listener on its row for the next step.
 * launch passes the number as the "to_tel" extra, onCreate reads it back, and only then does
 * applyAnnotation bind the views, mask the number with TextFormats.maskString and attach
 * ChangeTelOneNextClickListener.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.utils.TextFormats;

@ActivityConfig(emptyResId = R.string.mine_bdsj)
public class UserInfoChangeTelOneActivity extends BaseActivity {
    private RelativeLayout telLayout;
    String toTel;
    private TextView telView;

    public static void launch(Context c, String tel) {
        Intent intent = new Intent(c, UserInfoChangeTelOneActivity.class);
        intent.putExtra("to_tel", tel);
        c.startActivity(intent);

    }

    public void applyAnnotation() {
        telView = viewFinder.find(R.id.userinfo_changetel_tel_text);
        telLayout = viewFinder.find(R.id.userinfo_changetelmore_tel);
        // With a blank or missing extra, the text view keeps its layout text.
        if (!TextFormats.isBlank(toTel)) {
            telView.setText(TextFormats.maskString(toTel,3,4));
        }
        telLayout.setOnClickListener(new ChangeTelOneNextClickListener(this));

    }

    /*---------------------------------生命周期----------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_changetel_one_layout);
        // The extra must be read before applyAnnotation, which reads toTel.
        toTel = getIntent().getStringExtra("to_tel");
        applyAnnotation();
    }
}
