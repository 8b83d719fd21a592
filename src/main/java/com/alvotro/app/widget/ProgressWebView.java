/*
 * A WebView with a thin horizontal progress bar overlaid at its top edge. init, called by both
 * constructors, adds the bar as a child view. It also installs a WebChromeClient that shows and
 * updates the bar while a page loads and hides it at 100. onScrollChanged moves the bar to the
 * scroll offset so it stays at the visible top instead of scrolling away with the content.
 */
package com.alvotro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.alvotro.apps.R;

public class ProgressWebView extends WebView{

	ProgressBar progressbar;
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ProgressWebView(Context context){
		super(context);
		 init(context);
    }
	
	private void init(Context context){
		progressbar =new  ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);  
        // Full width, 6 px tall, at 0,0; the cast in onScrollChanged relies on these being
        // AbsoluteLayout params.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));  
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.layout_webview_progressbar_rotat));  
        addView(progressbar);  
        setWebChromeClient(new WebChromeClient() {  
            @Override  
            public void onProgressChanged(WebView view, int newProgress) {  
                if (newProgress == 100) {  
                    progressbar.setVisibility(GONE);  
                } else {  
                    if (progressbar.getVisibility() == GONE)  
                        progressbar.setVisibility(VISIBLE);  
                    progressbar.setProgress(newProgress);  
                }  
                super.onProgressChanged(view, newProgress);  
            }  
        });
	}
	
    @Override  
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {  
    	AbsoluteLayout.LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        lp.x = l;  
        lp.y = t;  
        progressbar.setLayoutParams(lp);  
        super.onScrollChanged(l, t, oldl, oldt);  
    }  

}
