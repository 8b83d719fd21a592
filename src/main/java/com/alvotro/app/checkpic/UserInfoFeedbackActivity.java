/*
 * Feedback form with a text field, an optional contact field and a grid of up to three pictures.
 * Picture paths, bitmaps and the load position live in the static PhotoStore, which the adapter,
 * BitmapLoadTask, PhotoActivity and the grid listener share; onDestroy resets it. A tap on send is
 * ignored while submitting is set. Otherwise the trimmed text is validated and submitFeedback runs
 * a FeedbackSubmitTask, which opens the success screen or clears submitting again.
 * onActivityResult appends pendingImagePath, and onRestart starts loading bitmaps for newly added
 * paths.
 */
package com.alvotro.app.checkpic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.NameValueRequestTask;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@ActivityConfig(emptyResId=R.string.feedback_title)
public class UserInfoFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    private EditText contactEdit;

    private Button sendButton;

    /** Set while a send is on its way; a send the server refuses or that fails clears it again. */
    boolean submitting;

    /**
     * Appended to PhotoStore.paths when request 0 returns RESULT_OK; it starts empty.
     */
    String pendingImagePath = "";

    GridView imageGrid;
    ImageGridAdapter imageAdapter;

    /**
     * Stays null unless a stored user with a non-blank id exists.
     */
    private String userId;

    private UserInfoStore userManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoFeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * customerId and content are always sent, and clientType ANDROID always goes last. contact and
     * each image are added only when not blank. For example, one picture and no contact sends
     * customerId, content, image and clientType. The sign key is customerId followed by "ANDROID",
     * so a null id gives "nullANDROID". The task is built with withDialog set to true.
     */
    public void submitFeedback(String customerId, String content,
                               String contact, String image, String image2, String image3) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        NameValuePair customerIdParam = new BasicNameValuePair("customerId", customerId);
        NameValuePair contentParam = new BasicNameValuePair("content", content);
        nameValuePairs.add(customerIdParam);
        nameValuePairs.add(contentParam);
        if (!TextFormats.isBlank(contact)) {
            nameValuePairs.add(new BasicNameValuePair("contact", contact));
        }
        if(!TextFormats.isBlank(image)) {
            nameValuePairs.add(new BasicNameValuePair("image", image));
        }
        if(!TextFormats.isBlank(image2)) {
            nameValuePairs.add(new BasicNameValuePair("image2", image2));
        }
        if(!TextFormats.isBlank(image3)) {
            nameValuePairs.add(new BasicNameValuePair("image3", image3));
        }
        nameValuePairs.add(new BasicNameValuePair("clientType", "ANDROID"));
        NameValueRequestTask requestTask = new FeedbackSubmitTask(this, this, "http://feedback-api.example/user/addFeedBack",
                customerId + "ANDROID", true);
        requestTask.execute(nameValuePairs);
    }

    /**
     * Rules are checked in order, and only the first one that fails shows its toast. Content must
     * be non-blank and at most 1000 characters; 1001 characters fails with the too-large message.
     * Contact is checked only when it is non-blank, and it may be at most 25 characters. Callers
     * pass trimmed text, so the lengths count no outer spaces.
     */
    public boolean validateInput(String content, String contact) {
        boolean result = false;

        if (TextFormats.isBlank(content)) {
            CustomToastHelper.showToastByResId(this, R.drawable.toast_wrong,
                    R.string.feedback_error_content_blank);
        } else if (content.length() > 1000) {
            CustomToastHelper.showToastByResId(this, R.drawable.toast_wrong,
                    R.string.feedback_error_content_too_large);
        } else if (!TextFormats.isBlank(contact) && contact.length() > 25) {
            CustomToastHelper.showToastByResId(this, R.drawable.toast_wrong,
                    R.string.feedback_error_contact_too_large);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Must run after setContentView, since helper looks up the send button, both text fields and
     * the grid in that layout.
     */
    public void applyAnnotation() {
        this.sendButton = (Button) helper.find(R.id.feedback_send_button);
        this.sendButton.setOnClickListener(this);

        this.contentEdit = (EditText) helper.find(R.id.feedback_content);
        this.contactEdit = (EditText) helper.find(R.id.feedback_contact);

        this.imageGrid = (GridView) helper.find(R.id.feedback_gridview);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new ImageGridAdapter(this, this);
        imageGrid.setAdapter(imageAdapter);

        imageGrid.setOnItemClickListener(new FeedbackGridItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0:
                //TODO magic number
                if(PhotoStore.paths.size() < 9 && resultCode == RESULT_OK) {
                    // Nothing is added when 9 or more paths are already stored or the result is
                    // not RESULT_OK. Other request codes fall to default and are ignored.
                    PhotoStore.paths.add(pendingImagePath);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_send_button:

                if (submitting) {
                    // prevent multi click
                    break;
                }

                // get content and contact from feedback page.
                String content = this.contentEdit.getText().toString().trim();
                String contact = this.contactEdit.getText().toString().trim();
                // verify the feedback
                if (this.validateInput(content, contact)) {
                    // Sends the stored paths as image, image2 and image3 in order. An empty string
                    // fills each missing slot, and submitFeedback leaves those out.
                    if(PhotoStore.paths.size() == 0) {
                        this.submitFeedback(userId, content, contact, "", "", "");
                    } else if(PhotoStore.paths.size() == 1) {
                        this.submitFeedback(userId, content, contact, PhotoStore.paths.get(0), "", "");
                    } else if(PhotoStore.paths.size() == 2) {
                        this.submitFeedback(userId, content, contact, PhotoStore.paths.get(0), PhotoStore.paths.get(1), "");
                    } else if(PhotoStore.paths.size() == 3) {
                        this.submitFeedback(userId, content, contact, PhotoStore.paths.get(0), PhotoStore.paths.get(1), PhotoStore.paths.get(2));
                    }
                    // Set only after the request has started, so the check above drops further
                    // taps until FeedbackSubmitTask clears it.
                    submitting = true;
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_feedback);

        this.applyAnnotation();
        // Only the first stored user is read, and its id is used only if it is non-blank.
        userManager = UserInfoStore.getInstance(this);
        if (userManager.getUsers().size() > 0) {
            boolean isBlank = TextFormats.isBlank(((UserInfo) userManager.getUsers().get(0)).getId());
            if (!isBlank) {
                this.userId = ((UserInfo) userManager.getUsers().get(0)).getId();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static state, so the next feedback screen starts with an empty grid
        // and loads from position 0.
        PhotoStore.bitmaps.clear();
        PhotoStore.paths.clear();
        PhotoStore.position = 0;
        BitmapSaver.clear();
    }

    @Override
    protected void onRestart() {
        // Starts BitmapLoadTask, which loads every path from PhotoStore.position onward. A path
        // added in onActivityResult while the activity was stopped therefore gets its bitmap, and
        // the grid redraws.
        this.imageAdapter.refresh();
        super.onRestart();
    }
}
