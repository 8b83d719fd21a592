/*
 * Confirmation screen shown after the server accepts feedback. FeedbackSubmitTask opens it through
 * start, which needs only a Context. onCreate does nothing beyond setting the success layout.
 */
package com.alvotro.app.checkpic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;

@ActivityConfig(emptyResId=R.string.feedback_title)
public class UserInfoFeedbackSuccessActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoFeedbackSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_feedback_success);
    }

}
