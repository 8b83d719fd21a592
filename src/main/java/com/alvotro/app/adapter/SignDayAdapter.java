/*
 * Fills one calendar cell of the item_sign_day layout for each SignDay record: a day-number label
 * and three stacked images whose visibility and colour depend on the record. The record's newold
 * code picks the branch, and several branches compare the first six characters of nyr with today's
 * yyyyMM and the record's number with today's day of month. Because cells are reused and codes 1
 * and 2 hide all four views, the other branches set VISIBLE explicitly on the views they show.
 */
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

public class SignDayAdapter extends BaseRecordAdapter<SignDay>
{
  public SignDayAdapter(Activity activity)
  {
    super(activity);
  }

  @Override
  @SuppressLint({"NewApi"})
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // While the list is empty, signDay stays null and the view is returned without any
    // binding.
    SignDay signDay = null;
    if (this.items.size() > 0)
      signDay = this.items.get(position);
    ImageItemHolder holder;
    // A new cell is inflated and its four views are looked up once; a reused cell gets them from
    // the holder in its plain tag.
    if (convertView == null)
    {
      // Inflating with a null parent means layout parameters on the item's root are not resolved
      // against the list.
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_sign_day, null);
      holder = new ImageItemHolder(this);
      holder.firstImage = ((ImageView)convertView.findViewById(R.id.sign_calender_is_sign));
      holder.thirdImage = ((ImageView)convertView.findViewById(R.id.sign_calender_is_sign_reward_guoqi));
      holder.secondImage = ((ImageView)convertView.findViewById(R.id.sign_calender_is_sign_reward));
      holder.titleText = ((TextView)convertView.findViewById(R.id.sign_calender_day));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ImageItemHolder)convertView.getTag();
    }
    if (signDay != null)
    {
      // The label text is set for every record, even when codes 1 and 2 then hide it.
      holder.titleText.setText(signDay.getNumber());
      // A blank newold skips every branch, so only the label text changes.
      if (!TextFormats.isBlank(signDay.getNewold()))
        if ("1".equals(signDay.getNewold()))
        {
          // Codes 1 and 2 give the same result: the cell shows none of its views.
          holder.firstImage.setVisibility(View.GONE);
          holder.titleText.setVisibility(View.GONE);
          holder.thirdImage.setVisibility(View.GONE);
          holder.secondImage.setVisibility(View.GONE);
        }
        else if ("2".equals(signDay.getNewold()))
        {
          holder.firstImage.setVisibility(View.GONE);
          holder.titleText.setVisibility(View.GONE);
          holder.thirdImage.setVisibility(View.GONE);
          holder.secondImage.setVisibility(View.GONE);
        }
        else
        {
          // Code 4: in the current month, days up to today show the third image with a
          // new_main_nhsy label, and later days only make the label visible. In other months every
          // day shows the third image with a black label.
          int i;
          if ("4".equals(signDay.getNewold()))
            if (DateUtils.formatDate(new Date(), "yyyyMM").equals(signDay.getNyr().subSequence(0, 6)))
            {
              // Reached when nyr starts with the current yyyyMM; an nyr shorter than six
              // characters makes subSequence throw StringIndexOutOfBoundsException.
              holder.titleText.setVisibility(View.VISIBLE);
              // Number must parse as an int, or parseInt throws
              // NumberFormatException.
              i = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
              // On the 15th, numbers 1 to 15 pass and take the third image, while 16 and above
              // change nothing but the label's visibility.
              if (Integer.parseInt(signDay.getNumber()) <= i)
              {
                holder.thirdImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.GONE);
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.new_main_nhsy));
                holder.firstImage.setVisibility(View.GONE);
              }
            }
            else
            {
              holder.titleText.setVisibility(View.VISIBLE);
              holder.firstImage.setVisibility(View.GONE);
              holder.secondImage.setVisibility(View.GONE);
              holder.titleText.setTextColor(this.activity.getResources().getColor(R.color.black));
              holder.thirdImage.setVisibility(View.VISIBLE);
            }
          else if ("6".equals(signDay.getNewold()))
          {
            // Code 6 hides the third image and resets the label to visible and black before the
            // day test below picks the other two images.
            holder.thirdImage.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.black));
            // A day from today onward in the current month shows no image. For example, on the
            // 15th, day 15 qualifies. Earlier days and other months show the sign_day_missed image.
            if ((Integer.parseInt(signDay.getNumber()) >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) && (DateUtils.formatDate(new Date(), "yyyyMM").equals(signDay.getNyr().subSequence(0, 6))))
            {
              holder.firstImage.setVisibility(View.GONE);
              holder.secondImage.setVisibility(View.GONE);
            }
            else
            {
              holder.firstImage.setVisibility(View.VISIBLE);
              holder.firstImage.setImageResource(R.drawable.sign_day_missed);
              holder.secondImage.setVisibility(View.GONE);
              holder.titleText.setTextColor(activity.getResources().getColor(R.color.qs_gray));
            }
          }
          else if ("5".equals(signDay.getNewold()))
          {
            // Code 5: in the current month every day shows the second image with a new_main_nhsy
            // label. In other months a blank signTime leads to the day test, and a non-blank one
            // shows the sign_day_signed image with a black label.
            holder.titleText.setVisibility(View.VISIBLE);
            if (DateUtils.formatDate(new Date(), "yyyyMM").equals(signDay.getNyr().subSequence(0, 6)))
            {
              holder.secondImage.setVisibility(View.VISIBLE);
              holder.thirdImage.setVisibility(View.GONE);
              holder.firstImage.setVisibility(View.GONE);
              holder.titleText.setTextColor(activity.getResources().getColor(R.color.new_main_nhsy));
            }
            else if (TextFormats.isBlank(signDay.getSignTime()))
            {
              if ((Integer.parseInt(signDay.getNumber()) >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) && (DateUtils.formatDate(new Date(), "yyyyMM").equals(signDay.getNyr().subSequence(0, 6))))
              {
                holder.firstImage.setVisibility(View.GONE);
                holder.secondImage.setVisibility(View.GONE);
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.black));
              }
              else
              {
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.firstImage.setImageResource(R.drawable.sign_day_missed);
                holder.secondImage.setVisibility(View.GONE);
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.qs_gray));
              }
            }
            else if (!DateUtils.formatDate(new Date(), "yyyyMM").equals(signDay.getNyr().subSequence(0, 6)))
            {
              holder.firstImage.setVisibility(View.VISIBLE);
              holder.firstImage.setImageResource(R.drawable.sign_day_signed);
              holder.secondImage.setVisibility(View.GONE);
              holder.thirdImage.setVisibility(View.GONE);
              holder.titleText.setTextColor(this.activity.getResources().getColor(R.color.black));
            }
          }
          else if ("7".equals(signDay.getNewold()))
          {
            // Code 7 ignores dates: the third image is the only image shown, with the label in
            // new_main_nhsy.
            holder.secondImage.setVisibility(View.GONE);
            holder.thirdImage.setVisibility(View.VISIBLE);
            holder.firstImage.setVisibility(View.GONE);
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.new_main_nhsy));
          }
          else
          {
            // Any other non-blank code, such as 3, first hides the third image and shows the label
            // in black.
            holder.thirdImage.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.black));
            // The default code branches on signTime first. A non-blank signTime always shows the
            // sign_day_signed image, with a colour that depends on the month.
            if (!TextFormats.isBlank(signDay.getSignTime()))
              if (DateUtils.formatDate(new Date(), "yyyyMM").equals(signDay.getNyr().subSequence(0, 6)))
              {
                // In the current month the label turns new_main_nhsy; in other months it stays
                // black.
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.GONE);
                holder.firstImage.setImageResource(R.drawable.sign_day_signed);
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.new_main_nhsy));
              }
              else
              {
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.GONE);
                holder.thirdImage.setVisibility(View.GONE);
                holder.firstImage.setImageResource(R.drawable.sign_day_signed);
                holder.titleText.setTextColor(this.activity.getResources().getColor(R.color.black));
              }
            else if ((Integer.parseInt(signDay.getNumber()) >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) && (DateUtils.formatDate(new Date(), "yyyyMM").equals(signDay.getNyr().subSequence(0, 6))))
            {
              // With a blank signTime, days from today onward in the current month hide both
              // images. On the 15th, day 20 qualifies, but day 14 falls to the missed image with a
              // qs_gray label.
              holder.firstImage.setVisibility(View.GONE);
              holder.secondImage.setVisibility(View.GONE);
            }
            else
            {
              holder.firstImage.setVisibility(View.VISIBLE);
              holder.firstImage.setImageResource(R.drawable.sign_day_missed);
              holder.secondImage.setVisibility(View.GONE);
              holder.titleText.setTextColor(activity.getResources().getColor(R.color.qs_gray));
            }
          }
        }
      // The record is stored in a keyed tag beside the holder for every non-null record, including
      // blank codes, so code holding the cell view can read it back.
      convertView.setTag(R.id.tag_sign_rl_item, signDay);
    }
    return convertView;
  }
}
