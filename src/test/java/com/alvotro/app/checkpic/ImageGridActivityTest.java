/*
 * Drives the picture-picking flow through Robolectric, from the feedback screen's "+" cell through
 * the album list and the camera album's grid, then back to the feedback screen with the selection.
 * The set-up fills MediaStoreProvider with five real PNG files in two albums and registers it
 * before the feedback activity is built, so the activity's media queries see them. The tests check
 * that a fourth picture is refused, that the chosen paths reach PhotoStore in order, and that
 * deleting one in the preview keeps the paths, bitmaps and position in step. The feedback
 * controller is created before each test and destroyed after it.
 */
package com.alvotro.app.checkpic;

import static com.alvotro.app.TestSupport.idle;
import static com.alvotro.app.TestSupport.waitFor;
import static com.alvotro.app.checkpic.UserInfoFeedbackActivityTest.picture;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.alvotro.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageGridActivityTest {

    /**
     * Paths in the order they were written, so index i is IMG_i; the first four belong to the
     * camera album.
     */
    private final List<String> paths = new ArrayList<String>();
    private ActivityController<UserInfoFeedbackActivity> feedback;

    /** The phone's pictures: four in the camera album, one screenshot. */
    @Before
    public void pictures() throws Exception {
        // Static state from an earlier test is cleared first: the provider's list, so ids restart
        // at 1, and PhotoManager's static instance.
        MediaStoreProvider.PICTURES.clear();
        ReflectionHelpers.setStaticField(PhotoManager.class, "instance", null);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        for (int i = 0; i < 5; i++) {
            String path = picture(new File(dir, "IMG_" + i + ".png")).getPath();
            paths.add(path);
            // With i < 4, indices 0 to 3 go to "Camera" and index 4 goes to "Screenshots", giving
            // the two buckets that openCameraAlbum expects.
            MediaStoreProvider.add(path, i < 4 ? "Camera" : "Screenshots");
        }
        // Registered before the feedback activity is built, so any media query it makes goes to
        // this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        feedback = Robolectric.buildActivity(UserInfoFeedbackActivity.class).setup();
    }

    @After
    public void closeFeedback() {
        feedback.pause().stop().destroy();
    }

    private static void tap(GridView grid, int position) {
        // No view is passed; the id is set equal to the position.
        grid.performItemClick(null, position, position);
    }

    /** From the feedback's "+" cell through the album list to the camera album's pictures. */
    private ImageGridActivity openCameraAlbum() {
        // With no photos yet, cell 0 is the "+" cell, which opens the popup whose album button is
        // clicked next.
        tap((GridView) feedback.get().findViewById(R.id.feedback_gridview), 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picker_album_button).performClick();
        Intent albums = shadowOf(feedback.get()).getNextStartedActivity();
        feedback.pause().stop();
        TestPicActivity list = Robolectric.buildActivity(TestPicActivity.class, albums).setup().get();
        GridView buckets = list.findViewById(R.id.checkpic_gridview);
        assertEquals(2, buckets.getAdapter().getCount());
        // Bucket 0 is taken as the camera album; the album list must finish after starting the
        // grid.
        tap(buckets, 0);
        assertTrue(list.isFinishing());
        // The intent the album list started is replayed into a new ImageGridActivity.
        return Robolectric.buildActivity(ImageGridActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aFourthPictureIsRefusedAndThePreviewDeletesOne() throws Exception {
        ImageGridActivity album = openCameraAlbum();
        GridView grid = album.findViewById(R.id.checkpic_gridview);
        // All four camera pictures are tapped; the limit lets only the first three stay selected.
        for (int i = 0; i < 4; i++) {
            tap(grid, i);
        }
        idle();
        assertEquals(album.getString(R.string.checkpic_limit, 3), ShadowToast.getTextOfLatestToast());
        // The refused fourth picture stays unselected, so the confirm button counts 3.
        assertFalse(album.imageList.get(3).isSelected);
        assertEquals(album.getString(R.string.checkpic_confirm_count, 3), ((Button) album.findViewById(R.id.checkpic_confirm_button)).getText().toString());
        album.findViewById(R.id.checkpic_confirm_button).performClick();
        assertTrue(album.isFinishing());
        feedback.restart().resume();
        GridView photos = feedback.get().findViewById(R.id.feedback_gridview);
        // The feedback screen loads the chosen photos after resuming, so the test polls until
        // PhotoStore reaches position 3.
        waitFor(() -> PhotoStore.position == 3);
        assertEquals(paths.subList(0, 3), PhotoStore.paths);
        // With three photos the "+" cell is hidden.
        assertEquals(4, photos.getAdapter().getCount());
        assertEquals(View.GONE, photos.getAdapter().getView(3, null, photos).getVisibility());

        // Tapping the second photo previews it; delete, then confirm, leaves the other two.
        tap(photos, 1);
        // Tapping a photo starts the preview, whose intent is replayed into a PhotoActivity.
        Intent preview = shadowOf(feedback.get()).getNextStartedActivity();
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, preview).setup().get();
        photo.findViewById(R.id.image_delete_button).performClick();
        photo.findViewById(R.id.image_confirm_button).performClick();
        assertTrue(photo.isFinishing());
        // Deleting the photo at index 1 leaves IMG_0 and IMG_2, and the bitmap count and position
        // fall from 3 to 2.
        assertEquals(asList(paths.get(0), paths.get(2)), PhotoStore.paths);
        assertEquals(2, PhotoStore.bitmaps.size());
        assertEquals(2, PhotoStore.position);
    }
}
