package com.alvotro.app.activity.main.money;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.alvotro.app.utils.TextFormats;

/**
 * Loads the certificate image into the fragment's ZoomImageView; a blank path leaves the view
 * untouched.
 */
class CertificateImageLoader implements Runnable {
    final BorrowCertificateFragment fragment;
    
    CertificateImageLoader(final BorrowCertificateFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        if (!TextFormats.isBlank(this.fragment.certificate.getImgPath())) {
            // Decodes with power-of-two subsampling to limit memory for large images.
            final d_2 build = new f_2().a(com.b.a.b.a.e.IN_SAMPLE_POWER_OF_2).a();
            g_2.a().a(this.fragment.certificate.getImgPath(), this.fragment.imageView, build);
        }
    }
}
