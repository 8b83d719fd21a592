/*
 * Checks that the download cache index keeps an entry stored with saveIfAbsent and returns it
 * again by exact URL. A URL that was never saved gives null.
 */
package com.alvotro.app.data2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileInfoManagerTest {

    @Test
    public void imageSavedByTheDownloaderIsFoundAgainByItsUrl() {
        // getInstance is given the application context.
        FileInfoManager manager = FileInfoManager.getInstance(RuntimeEnvironment.getApplication());
        // Filled the way DownloadTask fills it after a download.
        CacheEntry saved = new CacheEntry();
        saved.setUrl("http://app.lending.example/images/banner1.png");
        saved.setPath("/data/Images/1500000000000.des");
        saved.setCreateTime(1500000000000L);
        saved.setUpdateTime(1500000000000L);
        manager.saveIfAbsent(saved);

        // Read the way DownloadTask reads it before downloading again.
        CacheEntry found = manager.findByUrl("http://app.lending.example/images/banner1.png");
        assertEquals("/data/Images/1500000000000.des", found.getPath());
        // getFirstTime reads back the value set through setCreateTime.
        assertEquals(1500000000000L, found.getFirstTime());
        // The lookup matches the whole URL, so another file under the same path gives null.
        assertNull(manager.findByUrl("http://app.lending.example/images/other.png"));
    }
}
