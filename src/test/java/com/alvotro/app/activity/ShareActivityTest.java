/*
 * Opens the share sheet directly with Robolectric, without the shared test support, and checks its
 * grid of six share targets and its cancel row.
 */
package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.alvotro.app.entity.HomeBox;
import com.alvotro.apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void sheetOffersTheSixTargetsAndCancelCloses() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        GridView grid = share.findViewById(R.id.gridview);
        // The grid adapter holds HomeBox items; positions 0 and 5, the first and last of the six,
        // are checked by their titles.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(share.getString(R.string.share_wechat), ((HomeBox) grid.getAdapter().getItem(0)).getTitle());
        assertEquals(share.getString(R.string.share_sina), ((HomeBox) grid.getAdapter().getItem(5)).getTitle());
        // Cancel finishes the sheet rather than starting another screen.
        share.findViewById(R.id.cancel_layout).performClick();
        assertTrue(share.isFinishing());
    }
}
