/*
 * Day-cell tap handler for the sign-in calendar. For days whose newold is "5", it compares the day
 * number with the 15-day and 25-day targets stored in SharedPrefs and shows the matching reward
 * dialog. Other days, and numbers matching neither target, do nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.alvotro.app.R;
import com.alvotro.app.entity.SignDay;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.SharedPrefs;

class SignDayClickListener implements AdapterView.OnItemClickListener {
    final SignRecordActivity activity;
    SignDayClickListener(final SignRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        SignDay signDay = (SignDay) v.getTag(R.id.tag_sign_rl_item);


        // Both targets default to 0 when unset, and they are compared as text: a target of 15
        // matches "15" but not "015".
        int fifteenDay = SharedPrefs.getInt(activity.activity, "fifteen", 0);

        int twentyFiveDay = SharedPrefs.getInt(activity.activity, "twenten", 0);


      if ("5".equals(signDay.getNewold())) {
          // If both targets are equal, only the 15-day dialog is shown.
          if (signDay.getNumber().equals("" + fifteenDay)) {

                DialogHelper.showMessageDialog(activity.activity, "本月累计签到15天，\n即可领取40阿诺币",
                        8, new SignFifteenDialogListener(this));

            } else if (signDay.getNumber().equals("" + twentyFiveDay)) {

                DialogHelper.showMessageDialog(activity.activity, "本月累计签到25天，\n即可领取80阿诺币", 8, new SignTwentyFiveDialogListener(this));

            }
        }
    }
}
