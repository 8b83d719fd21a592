/*
 * An ImageView that shows an image from a URL or local path, serving hits from the shared
 * in-memory bitmap cache and otherwise loading through a DownloadTask. setImageUrl first shows the
 * default image, then either sets a cached bitmap or starts a load. Before a load it cancels any
 * task still registered for that URL in the static urlmap, then executeTask starts a new one. The
 * setImageUrl overloads store imgSize, scale, mScaleType and flag before delegating. DownloadTask
 * reads these fields along with mUrl and mContext, and calls back into setLocalImage,
 * setRealLocalImage and clearCache. Scale type is MATRIX when scale is set, else mScaleType, else
 * FIT_XY.
 */
package com.alvotro.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvotro.app.data2.CacheEntry;
import com.alvotro.app.data2.FileInfoManager;
import com.alvotro.app.data2.ImageSize;
import com.alvotro.app.utils.ImageCache;
import com.alvotro.app.utils.LogUtils;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;
import com.alvotro.apps.R;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public class RemoteImageView extends ImageView implements OnScrollListener {
	
	static String TAG = RemoteImageView.class.getSimpleName();
	private static final int BITMAP_GET = 1;
	private static final int BITMAP_FINISH = 2;
	private static int MAX_FAILURES = 1;
	private static final String SPLIT = "http://";
	
	private Handler mHander = new Handler(){
	};
	
	// Current url and default image.
    private String mCurrentlyGrabbedUrl;
    public String mUrl;
    private Integer mDefaultImage;
	ImageSize imgSize;
	boolean scale;
	ScaleType mScaleType;
	
	private int mPosition = -1;
	
	final static Hashtable<String, AsyncTask> urlmap = new Hashtable<String, AsyncTask>();

	Bitmap bigBitmap;
	protected int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

	private boolean isTalk = false;
	
	private Toast toast;
	private final int cornerAngle = 10;
	/**
	 * Latest task for this view; DownloadTask sets it back to null when done, and recycle cancels
	 * it.
	 */
	protected DownloadTask mCurrentTask;
	public DownloadListener mDownloadListener;
	public int mFailure;
	protected boolean mExecuted;
	Context mContext;
	private boolean isAngency;
	int flag;

	public RemoteImageView(Context context) {
        super(context);
        this.mContext = context;
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

	/**
	 * Full-size decode of a local file; any flag other than 1 rescales it via talkBitmap. Returns
	 * null on a failed decode or OutOfMemoryError, emptying the memory cache in the latter case.
	 */
	final Bitmap setLocalImage(String url, int x) {
    	Bitmap b = null;
    	try{
    		b = BitmapFactory.decodeFile(url);
        	if(b != null){
        		if(x != 1){
        			// 缩放到限定尺寸
        		b = talkBitmap(b);
        		}
        	}
    	}catch( OutOfMemoryError e ){
			PIGApplication.getInstance().getMemoryCache().clearCache();
			b = null;
			System.gc();
		}
        return b;
     }
	
	final Bitmap setRealLocalImage(String url, ImageSize imgsize) {
    	Bitmap b = null;
    	try{
    		b = BitmapFactory.decodeFile(url);
        	if(b != null){
        		// 按指定尺寸缩放
        		b = talkNeedSizeBitmap(b, imgsize);
        	}
    	}catch( OutOfMemoryError e ){
			PIGApplication.getInstance().getMemoryCache().clearCache();
			b = null;
			System.gc();
		}
        return b;
     }

  	/**
  	 * Fits the longer side to the talk_max dimension and keeps the aspect ratio, enlarging small
  	 * images too. For example, 800x400 with talk_max_w 200 gives 200x100, and 300x600 with
  	 * talk_max_h 150 gives 75x150; squares use the height limit.
  	 */
  	private Bitmap talkBitmap(Bitmap b){
  		int w = b.getWidth();
  		int h = b.getHeight();
  		final int imgw = (int) getContext().getResources().getDimension(R.dimen.talk_max_w);
  		final int imgh = (int) getContext().getResources().getDimension(R.dimen.talk_max_h);
  		
  		Bitmap temp = null;
		if (w > h) {
			temp = Bitmap.createScaledBitmap(b, imgw, imgw*h/w, true);
		} else {
			temp = Bitmap.createScaledBitmap(b, imgh*w/h, imgh, true);
		}
		if (temp != b && b != null && !b.isRecycled()) {
			b.recycle();
		}
		return temp;
  	}
  	
  	/**
  	 * Shrinks by the larger of the width and height ratios and never enlarges: 1000x500 into
  	 * 200x200 has ratios 5 and 2.5, so it becomes 200x100. Returns null if imgsize is null or has
  	 * a zero side.
  	 */
  	private Bitmap talkNeedSizeBitmap(Bitmap b, ImageSize imgsize){
  		Bitmap temp = null;
  		if(b != null && imgsize != null){
  			int w = b.getWidth();
  	  		int h = b.getHeight();
  	  		final int imgw = imgsize.getWidth();
  	  		final int imgh = imgsize.getHeight();
  			if(imgw != 0 && imgh != 0){
  				float r1 = (float)w / (float)imgw ;
  				float r2 = (float)h / (float)imgh ;
  				boolean beBigger = r1 > 1 || r2 > 1;
  				if (beBigger) {
  					float scale = r1 >= r2 ? r1 : r2;
  					temp = Bitmap.createScaledBitmap(b, (int)(w / scale), (int)(h / scale), true);
  				} else {
  					temp = Bitmap.createScaledBitmap(b, w, h, true);
  				}
  				// Recycles the source only when a different bitmap came back, so the returned
  				// bitmap is never recycled.
  				if (temp != b && b != null && !b.isRecycled()) {
  					b.recycle();
  				}
  			}
  		}
  		return temp;
  	}
  	
  	/**
  	 * Deletes the files of the first half of the entries getAll returns, by integer division (2 of
  	 * 5), together with their records; an entry whose file is already missing keeps its record.
  	 */
  	public synchronized void clearCache(){
  		FileInfoManager fileManager = FileInfoManager.getInstance(mContext);
		List<CacheEntry> files = fileManager.getAll();
		if( files == null || files.isEmpty() ) {
			return;
		}
		for( int i = 0; i < files.size()/2; i++ ) {
			CacheEntry info = files.get(i);
			String path = info.getPath();
			File f = new File(path);
			if( f.exists() ) {
				f.delete();
				fileManager.deleteById(info.getId()+"");
			}
		}
  	}
  	
  	/**
  	 * Only valid after showToast, since toast is null until then.
  	 */
  	public void dissmissToast() {
  		toast.cancel();
  	}
	
	/**
	 * Repeats the memory-cache check so direct calls also skip the task on a hit. If the executor
	 * rejects the task, the error is logged and the current image stays.
	 */
	protected void executeTask(String url) {
		ImageCache imgCache = PIGApplication.getInstance().getMemoryCache();
		if( imgCache.containsBitmap(url) ) {
			LogUtils.d(TAG,"findCache:"+url+",postion:"+mPosition);
			if(scale){
				setScaleType(ScaleType.MATRIX);
			} else if(mScaleType != null) {
				setScaleType(mScaleType);
			} else {
				setScaleType(ScaleType.FIT_XY);
			}
			setImageBitmap(imgCache.getBitmap(url));
		} else {
			try{
				LogUtils.d(TAG,"pre execute url:"+url);
				mCurrentTask = new DownloadTask( this );
				mCurrentTask.execute(url);
				if(url != null && url.contains(SPLIT)){
					urlmap.put(url, mCurrentTask);
				}
			} catch (RejectedExecutionException e) {
				LogUtils.e(TAG,"error pre execute url:"+url);
			} 
		}
	}
	
    public int getPosition() {
		return mPosition;
	}

	public String getRemoteImageUrl() {
		return mUrl;
	}
	
	public boolean isAngency() {
		return isAngency;
	}
	
    public boolean isTalk() {
		return isTalk;
	}

	protected void loadDefaultImage() {
		if( mDefaultImage != null ) {
			setImageResource(mDefaultImage);
		}
	}
     
	@Override
	public void onScroll(AbsListView aVal, int a, int b, int c) {
    }
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		LogUtils.d(TAG, "scroll state:"+scrollState);
	}

	/**
	 * Unbinds the view and cancels its task; the task's urlmap entry is left in place, and
	 * setImageUrl cancels it if that URL is requested again.
	 */
	public void recycle() {
		mUrl = null;
		setTag("");
		mCurrentlyGrabbedUrl = null;
		if( mCurrentTask != null ) {
			mCurrentTask.cancel();
			mCurrentTask = null;
		}
	}
	
	public void setAngency(boolean isAngency) {
		this.isAngency = isAngency;
	}
	
	public void setDefaultImage(Integer defaultImage) {
		mDefaultImage = defaultImage;
	}

	public void setDownloadListener(DownloadListener downloadListener) {
		mDownloadListener = downloadListener;
	}
	
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
	}
	
	/**
	 * Each resource set this way becomes the default image that later setImageUrl calls show
	 * first.
	 */
	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		mDefaultImage = Integer.valueOf(resId);
	}
	
	public void setImageUrl(String url) {
    	mUrl = url;
    	loadDefaultImage();
    	// An empty url, by TextFormats.isEmpty, leaves only the default image shown.
    	if( !TextFormats.isEmpty(url) ) {
    		ImageCache imgCache = PIGApplication.getInstance().getMemoryCache();
    		if( imgCache.containsBitmap(url) ) {
    			if(scale){
    				setScaleType(ScaleType.MATRIX);
    			} else if(mScaleType != null) {
    				setScaleType(mScaleType);
    			} else {
    				setScaleType(ScaleType.FIT_XY);
    			}
    			setImageBitmap(imgCache.getBitmap(url));
    		} else {
    			// A task pending for the same URL, possibly another view's, is cancelled and
    			// dropped before this view starts its own.
    			if(urlmap.containsKey(url)){
    				DownloadTask	mAsynTask = (DownloadTask) urlmap.get(url);
    				if(mAsynTask != null){
    					mAsynTask.cancel();
    					urlmap.remove(url);
    				}
    			}
    			executeTask(url);
    		}
    	}
    }
	
	/**
	 * flag 1 keeps local files at full size; other values apply talkBitmap scaling.
	 */
	public void setImageUrl(String url, int flag) {
		this.flag = flag;
    	setImageUrl(url);
    }
    
	public void setImageUrl(String url, ScaleType s){
		mScaleType = s;
    	setImageUrl(url);
	}
	
    /**
     * scale forces the MATRIX scale type; imgsize bounds local and disk-cache decodes.
     */
    public void setImageUrl(String url, ImageSize imgsize, boolean scaleType) {
    	this.scale = scaleType;
    	this.imgSize = imgsize;
    	setImageUrl(url);
    }
    
    public void setImageUrl(String url, boolean cutside) {
    	setImageUrl(url);
    }
	
    public void setPosition(int position) {
		mPosition = position;
	}
    
	public void setTalk(boolean isTalk) {
		this.isTalk = isTalk;
	}

	/**
	 * Creates a new toast on each call and keeps it for dissmissToast.
	 */
	public void showToast() {
		toast = Toast.makeText(getContext(), "开始加载图片", 1000);
		toast.show();
	}
}
