/*
 * Shows and edits the logged-in user's profile. onCreate binds the views, fills the name and
 * masked phone from the first stored user, and asks for the bank cards. Row taps open the name
 * editor, the phone change flow, the bank list or the gallery. A name result goes both to the
 * screen and to the store. A picked image's Uri is kept in avatar, UserInfoRefreshTask is posted
 * on the handler, and processUploadedFile reads that Uri and sends it. Without a stored user,
 * nothing on the screen responds.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Personal info: the nickname (changed on UpdateUserNameActivity), the bound phone (changed from
 * UserInfoChangeTelOneActivity), the first bank card as the header text, and a new avatar picked
 * from the gallery and uploaded.
 */
@ActivityConfig(emptyResId = R.string.userinfo_info_title)
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These codes tell the name editor's result from the gallery's in onActivityResult.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_AVATAR = 2;

    TextView headerText;
    private TextView nameText;
    private UserInfoStore userStore;
    private UserInfo user;
    private Uri avatar;
    /**
     * Created with the activity on the main thread, so posted tasks run there.
     */
    private final Handler handler = new Handler();

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        headerText = viewFinder.findView(R.id.userinfo_bank_text);
        nameText = viewFinder.findView(R.id.userinfo_name_text);
        TextView phoneText = viewFinder.findView(R.id.userinfo_phone_text);
        // The four rows share this activity as their listener, and onClick tells them apart by id.
        for (int id : new int[] { R.id.userinfo_name_layout, R.id.userinfo_phone_layout,
                R.id.userinfo_bank_layout, R.id.userinfo_avatar_layout }) {
            viewFinder.findView(id).setOnClickListener(this);
        }
        userStore = UserInfoStore.getInstance(this);
        // Only the first stored user is used; with none, user stays null and every row tap is
        // ignored.
        if (userStore.getUsers().size() > 0) {
            user = userStore.getUsers().get(0);
            nameText.setText(user.getUsername());
            // A blank phone leaves the field as the layout set it.
            if (!TextFormats.isBlank(user.getMobilePhone())) {
                phoneText.setText(TextFormats.maskString(user.getMobilePhone(), 3, 4));
            }
            loadBankCards(user.getId());
        }
    }

    /**
     * Public, so it can be called from outside to reload the cards for a customer id.
     */
    public void loadBankCards(String customerId) {
        List<String[]> params = new ArrayList<String[]>(2);
        params.add(new String[] { "customerId", customerId });
        params.add(new String[] { "clientType", "ANDROID" });
        new UserInfoBankCallback(this, this, "http://app.savings.example/user/myBankCard",
                customerId + "ANDROID", false).execute(params);
    }

    /**
     * Sends the picked avatar, Base64-encoded, as the user's new head image.
     */
    void processUploadedFile() {
        try {
            // Reads the picked content fully into memory in 8192-byte chunks until read returns
            // -1.
            InputStream in = getContentResolver().openInputStream(avatar);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1;) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // NO_WRAP keeps the encoding on one line, so it goes as a single form value.
            String image = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            List<String[]> params = new ArrayList<String[]>(3);
            params.add(new String[] { "customerId", user.getId() });
            params.add(new String[] { "headImg", image });
            params.add(new String[] { "clientType", "ANDROID" });
            new UserInfoAvatarCallback(this, this, "https://app.lending.example/user/updateHeadImg",
                    user.getId() + "ANDROID", true).execute(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a stored user, no row does anything.
        if (user == null) {
            return;
        }
        switch (v.getId()) {
        case R.id.userinfo_name_layout:
            Intent intent = new Intent(this, UpdateUserNameActivity.class);
            // The current name is given to the editor as its starting text.
            intent.putExtra("to_name", nameText.getText().toString());
            startActivityForResult(intent, REQUEST_NAME);
            break;
        case R.id.userinfo_phone_layout:
            UserInfoChangeTelOneActivity.launch(this, user.getMobilePhone());
            break;
        case R.id.userinfo_bank_layout:
            MyBankActivity.start(this);
            break;
        case R.id.userinfo_avatar_layout:
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result Intent changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_NAME) {
            String name = data.getStringExtra("to_username");
            nameText.setText(name);
            // Also saved in the store, so the new name is there when the stored user is read
            // again.
            userStore.updateUsername(user.getId(), name);
        } else if (requestCode == REQUEST_AVATAR && data.getData() != null) {
            avatar = data.getData();
            // Posted rather than run here, so it runs after onActivityResult has returned.
            handler.post(new UserInfoRefreshTask(this));
        }
    }
}
