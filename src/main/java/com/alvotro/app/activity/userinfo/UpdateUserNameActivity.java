/*
 * Edits the user's display name. onCreate takes the current name from the "to_name" extra and
 * prefills the field. It hooks up a text watcher, a clear button and a save button, each listener
 * receiving this activity. validateUserName gates the input, and updateUserName sends customerId
 * and the new name to UpdateUserNameCallback, which also gets the name itself.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户名界面
 * @className：UpdateUserNameActivity
 *
 */
@ActivityConfig(emptyResId = R.string.mine_xgnc)
public class UpdateUserNameActivity extends BaseActivity {
	private String currentName;
	UserInfoStore userInfoManager;
	ImageView confirmButton;
	
	EditText userNameEdit;
	
	private ImageView clearButton;

	public void updateUserName(String customerId,String username) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "username", username });
		params.add(new String[] { "clientType", "ANDROID" });
		// The fourth argument is customerId, username and "ANDROID" joined in params order; for
		// example, "7" and "bob1" give "7bob1ANDROID". username is also passed on its own as the
		// last argument.
		new UpdateUserNameCallback(this, this, "http://app.service.example/user/updateUserName",
				customerId+username+"ANDROID", true,username).execute(params);
	}
	
	/**
	 * Checks in order: blank, then length, then unchanged. The first failure shows its toast and
	 * returns false.
	 */
	public boolean validateUserName(String name) {
		if (TextFormats.isBlank(name)) {
			CustomToastHelper.showToastByResId(UpdateUserNameActivity.this,
					R.drawable.toast_icon_error,
					R.string.update_username_null);
			return false;
		} else {
			int length = name.length();
            // Accepts 4 to 9 characters inclusive: "abc" fails, "abcd" and "abcdefghi" pass, and
            // "abcdefghij" fails.
            if(length<4||length>9){
                CustomToastHelper.showToastByResId(UpdateUserNameActivity.this,
                        R.drawable.toast_icon_error,
                        R.string.update_username_error2);
                return false;
			}
			// Applies only when a current name was passed in; with no "to_name" extra, any name of
			// valid length passes.
			if(!TextFormats.isBlank(currentName)&&currentName.equals(name)){
				CustomToastHelper.showToastByResId(UpdateUserNameActivity.this,
						R.drawable.toast_icon_error,
						R.string.update_username_error3);
				return false;
			}
		}
		return true;
	}
	
	public void applyAnnotation() {
		userNameEdit = viewFinder.findView(R.id.et_name);
		clearButton = viewFinder.findView(R.id.iv_close);
		confirmButton = viewFinder.findView(R.id.new_register_tel_gantanhao_two);
		// currentName must already be set here, which is why onCreate reads the extra before
		// calling this.
		if (!TextFormats.isBlank(currentName)) {
			userNameEdit.setText(currentName);
		}
		userNameEdit.addTextChangedListener(new UserNameTextWatcher(this));
		clearButton.setOnClickListener(new ClearUserNameClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_user_name);
		userInfoManager = UserInfoStore.getInstance(this);
		currentName = getIntent().getStringExtra("to_name");
		getNavigation().getRightTxt().setVisibility(View.VISIBLE);
		getNavigation()
				.getRightTxt()
				.setText(getResources().getString(R.string.save));
		applyAnnotation();
		getNavigation().getRightLayout().setOnClickListener(
				new UpdateUserNameClickListener(this));
	}
}
