/*
 * Serializable so an album's list can travel as an Intent extra; PhotoManager fills only imageId
 * and imagePath.
 */
package com.alvotro.app.checkpic;

import java.io.Serializable;

/**
 * One picture of the device's media store, as the album grid shows it.
 */
public class ImageItem implements Serializable {

    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
