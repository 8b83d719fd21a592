/*
 * Puts every subclass's layout under a shared title bar. setContentView wraps the layout in the
 * base frame, hands it to the superclass, and only then binds Navigation, so getNavigation returns
 * null until a subclass has set its content. The title comes from the class's ActivityConfig; a
 * missing annotation or -1 keeps whatever text the frame layout gives the title.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.base.BaseFragmentActivity;

/**
 * Base of the plain screens: each screen's layout is shown under a title bar whose title is the
 * screen's {@link ActivityConfig#emptyResId()} and whose back button calls goBack(). The view
 * finders and the agent's lifecycle calls are BaseFragmentActivity's.
 */
public class BaseActivity extends BaseFragmentActivity {

	public BaseActivity activity = this;

	private Navigation navigation;

	@Override
	public void setContentView(int layoutResID) {
		LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
		// Zero height with weight 1 gives the screen's layout all the height the title bar leaves,
		// whatever height the layout itself asks for.
		root.addView(getLayoutInflater().inflate(layoutResID, root, false),
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(root);
		// Must follow super.setContentView, because Navigation looks its views up in the window's
		// content.
		applyAnnotation();
	}

	/**
	 * Binds the title bar and shows the title given by the class's ActivityConfig.
	 */
	private void applyAnnotation() {
		navigation = new Navigation(this);
		ActivityConfig config = getClass().getAnnotation(ActivityConfig.class);
		if (config != null && config.emptyResId() != -1) {
			navigation.setTitle(getString(config.emptyResId()));
		}
	}

	public Navigation getNavigation() {
		return navigation;
	}

	public void goBack() {
		finish();
	}

	/**
	 * The title bar: back button, title, and a right-hand text inside a clickable area, hidden
	 * until a screen shows it.
	 */
	public static class Navigation {

		private final TextView title;
		private final TextView rightTxt;
		private final View rightLayout;

		Navigation(BaseActivity activity) {
			// Needs the base frame already set as content, or these lookups find nothing.
			activity.findViewById(R.id.common_header_button).setOnClickListener(
					new BaseActivityClickListener(activity));
			title = (TextView) activity.findViewById(R.id.common_header_title);
			rightTxt = (TextView) activity.findViewById(R.id.txt_header_more);
			rightLayout = activity.findViewById(R.id.rightContainer);
		}

		public void setTitle(String text) {
			title.setText(text);
		}

		public TextView getRightTxt() {
			return rightTxt;
		}

		public View getRightLayout() {
			return rightLayout;
		}
	}
}
