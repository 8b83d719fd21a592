/*
 * Plain album record filled by PhotoManager, which raises count with every picture added, so count
 * equals imageList.size().
 */
package com.alvotro.app.checkpic;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (media store bucket): its name and its pictures.
 */
public class PicItem {

    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
