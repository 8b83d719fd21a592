/*
 * Shows one borrow certificate picture in a zoomable view. onCreateView inflates the layout, and
 * initView finds the image view and then posts an image loader to the UI thread; the loader reads
 * the certificate field set by the two-argument constructor. The lifecycle callbacks report pause,
 * resume and stop to ActivityInfo.
 */
package com.alvotro.app.activity.main.money;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.entity.BorrowCertificate;
import com.alvotro.app.widget.ZoomImageView;

/**
 * 借款的单张证明
 * 
 */
@SuppressLint("ValidFragment")
@Instrumented
public class BorrowCertificateFragment extends Fragment
{
    /** 图片位置 */
    private int position;
    /**
     * Source of the picture path; when it is null, as after the empty constructor, the loader
     * shows nothing.
     */
    BorrowCertificate certificate;
    /** 显示证明图片的控件 */
    ZoomImageView imageView;

    /**
     * Takes its arguments through the constructor rather than a Bundle, so the fields are not
     * restored when the system recreates the fragment through the empty constructor: the page
     * then shows no picture.
     */
    public BorrowCertificateFragment()
    {
        super();
    }

    public BorrowCertificateFragment(final int position, final BorrowCertificate certificate)
    {
        super();
        this.position = position;
        this.certificate = certificate;
    }

    private Handler handler = new CertificateHandler(this);

    /** 查找view并加载图片 */
    public void initView(final View view)
    {
        // Assigned before the loader is posted, because the loader displays the picture into this
        // view.
        imageView = (ZoomImageView) view.findViewById(R.id.img_certificate);
        getActivity().getWindowManager();
        getActivity().runOnUiThread(new CertificateImageLoader(this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_certificate, container, false);
        initView(view);
        return view;
    }
    
    @Override
    public void onPause() {
    	// Reporting runs before super.onPause here and after super.onStop below.
    	ActivityInfo.pauseActivity(getClass().getName());
    	super.onPause();
    }
    
    @Override
    public void onResume() {
    	ActivityInfo.resumeActivity(getClass().getName());
    	super.onResume();
    }
    
    @Override
    public void onStop() {    	
    	super.onStop();
    	ActivityInfo.stopActivity();
    }
    
}
