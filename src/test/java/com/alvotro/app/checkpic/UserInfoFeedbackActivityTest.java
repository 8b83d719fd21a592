/*
 * Checks the feedback screen: adding a photo through the camera, the input checks that stop a
 * send, a send that reaches the server as multipart, and a refused send. Each test stores a
 * logged-in user, registers a media content provider and builds the screen through a controller.
 * That lets the screen be stopped while the camera answers and destroyed afterwards. Whether
 * anything was sent is judged from the backend log lines written during the click.
 */
package com.alvotro.app.checkpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFeedbackActivityTest extends TestSupport {

    private ActivityController<UserInfoFeedbackActivity> controller;
    private UserInfoFeedbackActivity activity;

    /** A logged-in user (the seed's 1001) and the feedback screen, opened as the contact-us row does. */
    @Before
    public void openFeedback() {
        storeUser("1001", "13800000001");
        // Registers the test provider under the media store authority before the screen is built,
        // so media store queries the screen makes reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        controller = Robolectric.buildActivity(UserInfoFeedbackActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void closeFeedback() {
        controller.pause().stop().destroy();
    }

    /** Writes a small real picture, as a camera or the gallery would have. */
    static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A blank 40 × 30 RGB image saved as PNG. The parent folder is created first, as writing
        // to a path whose folder is absent fails.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private List<String> send() {
        // Only log lines added after the click are returned, so an empty list means nothing was
        // sent.
        int before = BackendServer.log().size();
        activity.findViewById(R.id.feedback_send_button).performClick();
        idle();
        return BackendServer.log().subList(before, BackendServer.log().size());
    }

    /** Taps the grid's first cell, "+", then the camera it offers, and gives the camera's intent. */
    private ShadowActivity.IntentForResult openCamera() {
        ((GridView) activity.findViewById(R.id.feedback_gridview)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picker_camera_button).performClick();
        // The camera is started for a result, and its intent names the output file.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The camera answers "done" while the screen is stopped, and the screen comes back. */
    private void cameraDone(ShadowActivity.IntentForResult camera) {
        controller.pause().stop();
        // The result arrives while the screen is stopped and carries no data intent; the picture
        // exists only in the file named by EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        controller.restart().resume();
    }

    @Test
    public void feedbackWithAPhotoFromTheCameraReachesTheServerAsMultipart() throws Exception {
        GridView grid = activity.findViewById(R.id.feedback_gridview);
        // The only cell is "+": it offers the camera, which is to write its picture to the given file.
        ShadowActivity.IntentForResult camera = openCamera();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The picture is written to the path the screen gave the camera, before the result is
        // delivered.
        File shot = picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        cameraDone(camera);
        // One stored photo, and two cells: the photo and the plus.
        waitFor(() -> PhotoStore.position == 1 && grid.getAdapter().getCount() == 2);

        type(activity, R.id.feedback_content, "充值到账太慢");
        type(activity, R.id.feedback_contact, "13800000001");
        send();
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoFeedbackSuccessActivity.class.getName(), next.getComponent().getClassName());
        String received = BackendServer.log().stream().filter(l -> l.contains("user/addFeedBack")).findFirst().get();
        // The server's log line must carry every field and the picture's file name.
        assertTrue(received, received.contains("customerId=1001") && received.contains("content=充值到账太慢")
                && received.contains("contact=13800000001") && received.contains("image=" + shot.getName()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShotTheCameraDidNotWriteIsDroppedAndTheLoadingEnds() throws Exception {
        // Nothing is written before the camera answers, so the screen has no picture to add.
        cameraDone(openCamera());
        waitFor(() -> PhotoStore.paths.isEmpty() && PhotoStore.position == 0);
        // Only the plus cell is left.
        assertEquals(1, ((GridView) activity.findViewById(R.id.feedback_gridview)).getAdapter().getCount());
    }

    @Test
    public void invalidFeedbackIsNotSentAndARefusedOneKeepsTheScreen() throws Exception {
        // A content of 1001 characters, made by replacing every default char of a new array.
        String tooLong = new String(new char[1001]).replace('\0', '字');
        // Each case gives the content, the contact and the expected toast: blank content, content
        // of 1001 characters, and a 26-character contact.
        Object[][] cases = {
                {" ", "", R.string.feedback_error_content_blank},
                {tooLong, "", R.string.feedback_error_content_too_large},
                {"意见", "12345678901234567890123456", R.string.feedback_error_contact_too_large},
        };
        for (Object[] c : cases) {
            type(activity, R.id.feedback_content, (String) c[0]);
            type(activity, R.id.feedback_contact, (String) c[1]);
            assertTrue(send().isEmpty());
            assertEquals(activity.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
        }

        // The server refuses feedback from an unknown customer: the screen stays, with the error.
        storeUser("999", "13800000999");
        // A new screen is opened so it reads the stored user 999. It is not the controller's
        // screen, so closeFeedback does not destroy it.
        activity = open(UserInfoFeedbackActivity.class);
        type(activity, R.id.feedback_content, "意见");
        send();
        waitForToast(R.string.http_server_error);
        assertTrue(!activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refused feedback can be sent again.
        int sent = requests("user/addFeedBack");
        send();
        waitFor(() -> requests("user/addFeedBack") == sent + 1);
    }
}
