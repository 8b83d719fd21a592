package com.alvotro.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.entity.SignDay;
import com.alvotro.app.utils.DateUtils;
import com.alvotro.app.utils.TextFormats;

import java.util.Calendar;
import java.util.Date;
import com.alvotro.app.R;

/**
 * Binds SignDay items into a cell with a day number and three overlay images, chosen by the item's
 * newold code and whether it falls in the current month.
 */
public class SignDayAdapter extends BaseRecordAdapter<SignDay>
{
  public SignDayAdapter(Activity paramActivity)
  {
    super(paramActivity);
  }

  @Override
  @SuppressLint({"NewApi"})
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // While the list is empty, localSignDay stays null and the view is returned without any
    // binding.
    SignDay localSignDay = null;
    if (this.items.size() > 0)
      localSignDay = (SignDay)this.items.get(paramInt);
    ImageItemHolder localImageItemHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.item_sign_day, null);
      localImageItemHolder = new ImageItemHolder(this);
      localImageItemHolder.firstImage = ((ImageView)paramView.findViewById(R.id.sign_calender_is_sign));
      localImageItemHolder.thirdImage = ((ImageView)paramView.findViewById(R.id.sign_calender_is_sign_reward_guoqi));
      localImageItemHolder.secondImage = ((ImageView)paramView.findViewById(R.id.sign_calender_is_sign_reward));
      localImageItemHolder.titleText = ((TextView)paramView.findViewById(R.id.sign_calender_day));
      paramView.setTag(localImageItemHolder);
    }
    else
    {
      localImageItemHolder = (ImageItemHolder)paramView.getTag();
    }
    // A recycled view keeps any visibility or colour that the branch below does not set again.
    if (localSignDay != null)
    {
      localImageItemHolder.titleText.setText(localSignDay.getNumber());
      // A blank newold skips all state handling, so only the number text is set.
      if (!TextFormats.isBlank(localSignDay.getNewold()))
        if ("1".equals(localSignDay.getNewold()))
        {
          localImageItemHolder.firstImage.setVisibility(View.GONE);
          localImageItemHolder.titleText.setVisibility(View.GONE);
          localImageItemHolder.thirdImage.setVisibility(View.GONE);
          localImageItemHolder.secondImage.setVisibility(View.GONE);
        }
        else if ("2".equals(localSignDay.getNewold()))
        {
          localImageItemHolder.firstImage.setVisibility(View.GONE);
          localImageItemHolder.titleText.setVisibility(View.GONE);
          localImageItemHolder.thirdImage.setVisibility(View.GONE);
          localImageItemHolder.secondImage.setVisibility(View.GONE);
        }
        else
        {
          int i;
          // Code "4" compares the first six characters of getNyr with today's yyyyMM. getNyr must
          // therefore hold at least six characters.
          if ("4".equals(localSignDay.getNewold()))
            if (DateUtils.formatDate(new Date(), "yyyyMM").equals(localSignDay.getNyr().subSequence(0, 6)))
            {
              localImageItemHolder.titleText.setVisibility(View.VISIBLE);
              // Number must parse as an int, or parseInt throws
              // NumberFormatException.
              i = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
              // Only days up to and including today change here. For example, on the 15th, day 10
              // shows thirdImage and day 20 keeps its prior state.
              if (Integer.parseInt(localSignDay.getNumber()) <= i)
              {
                localImageItemHolder.thirdImage.setVisibility(View.VISIBLE);
                localImageItemHolder.secondImage.setVisibility(View.GONE);
                localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.new_main_nhsy));
                localImageItemHolder.firstImage.setVisibility(View.GONE);
              }
            }
            else
            {
              localImageItemHolder.titleText.setVisibility(View.VISIBLE);
              localImageItemHolder.firstImage.setVisibility(View.GONE);
              localImageItemHolder.secondImage.setVisibility(View.GONE);
              localImageItemHolder.titleText.setTextColor(this.activity.getResources().getColor(R.color.black));
              localImageItemHolder.thirdImage.setVisibility(View.VISIBLE);
            }
          else if ("6".equals(localSignDay.getNewold()))
          {
            localImageItemHolder.thirdImage.setVisibility(View.GONE);
            localImageItemHolder.titleText.setVisibility(View.VISIBLE);
            localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.black));
            // A day from today onward in the current month shows no image. For example, on the
            // 15th, day 15 qualifies. Earlier days and other months show the sign_day_missed image.
            if ((Integer.parseInt(localSignDay.getNumber()) >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) && (DateUtils.formatDate(new Date(), "yyyyMM").equals(localSignDay.getNyr().subSequence(0, 6))))
            {
              localImageItemHolder.firstImage.setVisibility(View.GONE);
              localImageItemHolder.secondImage.setVisibility(View.GONE);
            }
            else
            {
              localImageItemHolder.firstImage.setVisibility(View.VISIBLE);
              localImageItemHolder.firstImage.setImageResource(R.drawable.sign_day_missed);
              localImageItemHolder.secondImage.setVisibility(View.GONE);
              localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.qs_gray));
            }
          }
          else if ("5".equals(localSignDay.getNewold()))
          {
            localImageItemHolder.titleText.setVisibility(View.VISIBLE);
            // For code "5", the current month always shows secondImage, whatever signTime holds.
            if (DateUtils.formatDate(new Date(), "yyyyMM").equals(localSignDay.getNyr().subSequence(0, 6)))
            {
              localImageItemHolder.secondImage.setVisibility(View.VISIBLE);
              localImageItemHolder.thirdImage.setVisibility(View.GONE);
              localImageItemHolder.firstImage.setVisibility(View.GONE);
              localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.new_main_nhsy));
            }
            else if (TextFormats.isBlank(localSignDay.getSignTime()))
            {
              if ((Integer.parseInt(localSignDay.getNumber()) >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) && (DateUtils.formatDate(new Date(), "yyyyMM").equals(localSignDay.getNyr().subSequence(0, 6))))
              {
                localImageItemHolder.firstImage.setVisibility(View.GONE);
                localImageItemHolder.secondImage.setVisibility(View.GONE);
                localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.black));
              }
              else
              {
                localImageItemHolder.firstImage.setVisibility(View.VISIBLE);
                localImageItemHolder.firstImage.setImageResource(R.drawable.sign_day_missed);
                localImageItemHolder.secondImage.setVisibility(View.GONE);
                localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.qs_gray));
              }
            }
            else if (!DateUtils.formatDate(new Date(), "yyyyMM").equals(localSignDay.getNyr().subSequence(0, 6)))
            {
              localImageItemHolder.firstImage.setVisibility(View.VISIBLE);
              localImageItemHolder.firstImage.setImageResource(R.drawable.sign_day_signed);
              localImageItemHolder.secondImage.setVisibility(View.GONE);
              localImageItemHolder.thirdImage.setVisibility(View.GONE);
              localImageItemHolder.titleText.setTextColor(this.activity.getResources().getColor(R.color.black));
            }
          }
          else if ("7".equals(localSignDay.getNewold()))
          {
            localImageItemHolder.secondImage.setVisibility(View.GONE);
            localImageItemHolder.thirdImage.setVisibility(View.VISIBLE);
            localImageItemHolder.firstImage.setVisibility(View.GONE);
            localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.new_main_nhsy));
          }
          else
          {
            localImageItemHolder.thirdImage.setVisibility(View.GONE);
            localImageItemHolder.titleText.setVisibility(View.VISIBLE);
            localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.black));
            // The default code branches on signTime first. A non-blank signTime always shows the
            // sign_day_signed image, with a colour that depends on the month.
            if (!TextFormats.isBlank(localSignDay.getSignTime()))
              if (DateUtils.formatDate(new Date(), "yyyyMM").equals(localSignDay.getNyr().subSequence(0, 6)))
              {
                localImageItemHolder.firstImage.setVisibility(View.VISIBLE);
                localImageItemHolder.secondImage.setVisibility(View.GONE);
                localImageItemHolder.firstImage.setImageResource(R.drawable.sign_day_signed);
                localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.new_main_nhsy));
              }
              else
              {
                localImageItemHolder.firstImage.setVisibility(View.VISIBLE);
                localImageItemHolder.secondImage.setVisibility(View.GONE);
                localImageItemHolder.thirdImage.setVisibility(View.GONE);
                localImageItemHolder.firstImage.setImageResource(R.drawable.sign_day_signed);
                localImageItemHolder.titleText.setTextColor(this.activity.getResources().getColor(R.color.black));
              }
            else if ((Integer.parseInt(localSignDay.getNumber()) >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) && (DateUtils.formatDate(new Date(), "yyyyMM").equals(localSignDay.getNyr().subSequence(0, 6))))
            {
              localImageItemHolder.firstImage.setVisibility(View.GONE);
              localImageItemHolder.secondImage.setVisibility(View.GONE);
            }
            else
            {
              localImageItemHolder.firstImage.setVisibility(View.VISIBLE);
              localImageItemHolder.firstImage.setImageResource(R.drawable.sign_day_missed);
              localImageItemHolder.secondImage.setVisibility(View.GONE);
              localImageItemHolder.titleText.setTextColor(activity.getResources().getColor(R.color.qs_gray));
            }
          }
        }
      // Stores the bound item under a keyed tag so the holder tag set above stays intact.
      paramView.setTag(R.id.tag_sign_rl_item, localSignDay);
    }
    return paramView;
  }
}
