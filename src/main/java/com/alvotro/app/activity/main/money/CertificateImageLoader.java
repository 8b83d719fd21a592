/*
 * Runnable the certificate fragment posts to the UI thread; it loads the certificate image into
 * the zoom view with Universal Image Loader.
 */
package com.alvotro.app.activity.main.money;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvotro.app.utils.TextFormats;

class CertificateImageLoader implements Runnable {
    final BorrowCertificateFragment fragment;
    
    CertificateImageLoader(final BorrowCertificateFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        // A missing certificate or a blank image path leaves the view empty.
        if (this.fragment.certificate != null && !TextFormats.isBlank(this.fragment.certificate.getImgPath())) {
            // IN_SAMPLE_POWER_OF_2 decodes the image scaled down by a power of two to save memory.
            final DisplayImageOptions build = new DisplayImageOptions.Builder().imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
            ImageLoader.getInstance().displayImage(this.fragment.certificate.getImgPath(), this.fragment.imageView, build);
        }
    }
}
