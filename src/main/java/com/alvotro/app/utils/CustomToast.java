package com.alvotro.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvotro.app.R;

/**
 * Toast with a custom layout holding a text and an icon view.
 */
public class CustomToast extends Toast {

	public CustomToast(Context context) {
		super(context);
	}

	public static CustomToast createToast(Context context, int resId, int duration){
		// Resolves the resource text first and delegates, so all paths share the same layout
		// setup.
		return createToast(context, context.getResources().getText(resId), duration);
	}
	
	public static CustomToast createToast(Context context, String msg, int duration){
		// The cast selects the CharSequence overload; without it the call would recurse into this
		// method.
		return createToast(context, (CharSequence) msg, duration);
	}

	/**
	 * Make a toast with the custom layout.
	 * 
	 * @param context
	 *            The context to use. Usually your
	 *            {@link android.app.Application} or {@link android.app.Activity}
	 *            object.
	 * 
	 * @param text
	 *            The text to show. Can be formatted text.
	 * 
	 * @param duration
	 *            How long to display the message. Either {@link #LENGTH_SHORT}
	 *            or {@link #LENGTH_LONG}
	 * 
	 */
	public static CustomToast createToast(Context context, CharSequence text, int duration) {
		CustomToast result = new CustomToast(context);
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated layout must contain toast_text and toast_icon, which setText and setIcon
		// look up.
		View view = inflate.inflate(R.layout.view_custom_toast, null);
		TextView tvText = (TextView) view.findViewById(R.id.toast_text);
		tvText.setText(text);
		result.setView(view);
		// Centred vertically, with no offset.
		result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		result.setDuration(duration);
		return result;
	}

	/**
	 * Update the icon of the toast.
	 * 
	 * @param s
	 *            the icon resource
	 */
	public void setIcon(int s) {
		// Throws when no view is set or the layout has no icon view.
		if (this.getView() == null) {
			throw new RuntimeException("This Toast was not created with Toast.makeText()");
		}
		ImageView tv = (ImageView) this.getView().findViewById(R.id.toast_icon);
		if (tv == null) {
			throw new RuntimeException("This Toast was not created with Toast.makeText()");
		}
		tv.setImageResource(s);
	}

	/**
	 * Update the text of the toast.
	 * 
	 * 
	 * @param s
	 *            the new text
	 */
	@Override
	public void setText(CharSequence s) {
		// Throws unless the view holds a toast_text view; a Toast built without a custom view
		// cannot be used.
		if (this.getView() == null) {
			throw new RuntimeException("This Toast was not created with Toast.makeText()");
		}
		TextView tv = (TextView) this.getView().findViewById(R.id.toast_text);
		if (tv == null) {
			throw new RuntimeException("This Toast was not created with Toast.makeText()");
		}
		tv.setText(s);
	}

}
