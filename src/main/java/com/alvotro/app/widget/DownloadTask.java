/*
 * Loads one image for a RemoteImageView off the UI thread. doInBackground takes the URL as its
 * first parameter and tries three sources in turn: a local file path, then a disk-cache file found
 * by URL, then a network download buffered in memory. onPostExecute shows the bitmap if the view
 * still wants that URL and adds it to the shared memory cache. After a network download it also
 * writes the bytes to disk with a cache record. The volatile cancel flag is checked on both
 * threads between steps.
 */
package com.alvotro.app.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.alvotro.app.data2.CacheEntry;
import com.alvotro.app.data2.FileInfoManager;
import com.alvotro.app.utils.BitmapUtils;
import com.alvotro.app.utils.LogUtils;
import com.alvotro.app.utils.StorageUtils;
import com.alvotro.app.utils.ThreadCounter;
import com.alvotro.apps.PIGApplication;
import com.alvotro.apps.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask extends AsyncTask<String, Void, String> {
	private Bitmap mBitmap;
	private ByteArrayOutputStream bout;
	/**
	 * Cleared on the local-file and disk-cache return paths, so only downloaded bytes are written
	 * to disk in onPostExecute.
	 */
	private boolean isSave = true;
	private volatile String mTaskUrl;
	/**
	 * Set from the UI thread by cancel() and polled by the worker thread in the read loop, hence
	 * volatile.
	 */
	private volatile boolean mCancelTask = false;
	final RemoteImageView view;
	
	public DownloadTask(RemoteImageView v) {
		view = v;
	}
	
	public void cancel() {
		try {
			mCancelTask = true;
			this.cancel(true);
		} catch( Exception e ) {
			
		}
	}

	@Override
	public String doInBackground(String... params) {
		InputStream in=null;
		if (mCancelTask == false) {
			ThreadCounter.logIncrement(getClass().toString());
			mTaskUrl = params[0];
			LogUtils.v("uu",mTaskUrl);
			if (!mTaskUrl.contains("http://") && !mTaskUrl.contains("https://")) {
				if(view.imgSize != null){
					mBitmap = view.setRealLocalImage(mTaskUrl,view.imgSize);
				}else{
					mBitmap = view.setLocalImage(mTaskUrl,view.flag);
				}
				isSave = false;
				return mTaskUrl;
			} 
			
			CacheEntry db = FileInfoManager.getInstance(view.mContext).findByUrl(mTaskUrl);
			if(db != null && db.getPath() != null){
	        	try{
	        		if(view.imgSize != null){
	        			mBitmap = BitmapUtils.decodeSampledBitmap(db.getPath(),view.imgSize.getWidth(),view.imgSize.getHeight());
	        		}else{
	        			mBitmap = BitmapFactory.decodeFile(db.getPath());
	        		}
	        	}catch( OutOfMemoryError e ){
					PIGApplication.getInstance().getMemoryCache().clearCache();
					System.gc();
					isSave = false;
					mBitmap = null;
					return mTaskUrl;
				}
				// A failed or zero-width decode of the cached file falls through to the network
				// download below.
				if (mBitmap != null && mBitmap.getWidth() > 0) {
					isSave = false;
					return mTaskUrl;
				}
			}
			// 本地缓存不可用时从网络下载
			URL url;
			try {
				url = new URL(mTaskUrl);
				try {
					bout = new ByteArrayOutputStream();
					in = url.openStream();
					byte[] temp = new byte[512];
					// Reads 512-byte chunks and checks the flag before each read, so cancelling
					// stops after the read in progress.
					while (false == mCancelTask) {
						int count = in.read(temp);
						if (-1 == count) {
							break;
						}
						bout.write(temp, 0, count);
					}
					PIGApplication.getInstance().addPendingCount(bout.toByteArray().length);
					// Snapshot of the flag so decoding and the counter decrement agree; a
					// cancelled task decrements here because onPostExecute skips its own decrement
					// when the flag is set.
					final boolean b = !mCancelTask;
					
					if (b) {
						mBitmap = BitmapFactory.decodeByteArray(bout.toByteArray(), 0, bout.toByteArray().length);
					}

					if( false == b ) {
						ThreadCounter.logDecrement(getClass().toString());
					}
				}catch( OutOfMemoryError e ){
					PIGApplication.getInstance().getMemoryCache().clearCache();
					System.gc();
				}catch (IOException e) {
					e.printStackTrace();
				}finally{
					if(in != null ){
						try {
							in.close();
						} catch (IOException ignored) {
						}
					}
				}
			} catch (MalformedURLException e) {
			} catch (OutOfMemoryError e) {
				LogUtils.e(RemoteImageView.TAG, "out of memegroy");
			}
		}
		return mTaskUrl;
	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		
		/**
		 * 注意：如果task已经取消， 则不设置图片
		 */
		if (mCancelTask == false) {
			// Removes this finished task from the shared in-flight map so setImageUrl no longer
			// finds it there.
			RemoteImageView.urlmap.remove(result);
			ThreadCounter.logDecrement(getClass().toString());
			
			if (mBitmap != null) {
				if(view.scale){
					view.setScaleType(ImageView.ScaleType.MATRIX);
				} else if(view.mScaleType != null) {
					view.setScaleType(view.mScaleType);
				} else {
					view.setScaleType(ImageView.ScaleType.FIT_XY);
				}
					// The view may have been given another URL meanwhile; the bitmap is shown only
					// if it still matches mUrl, but it is cached either way.
					if(result.equals(view.mUrl)){
						view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in));
						view.setImageBitmap(mBitmap);
					}	
				PIGApplication.getInstance().getMemoryCache().putBitmap(result, mBitmap);
				if(isSave){
					File dir = StorageUtils.getImageDir(view.mContext, true);
					if( dir != null ) {
						if(bout != null){
							// The file is named by the current millisecond time, e.g. 12345 gives
							// <dir>/12345.des, and is recorded with equal create and update times.
							long timemillis = System.currentTimeMillis();
							String savePath = dir.getPath()+"/"+timemillis+".des";
							StorageUtils.writeBytes(savePath, bout.toByteArray());
							FileInfoManager fileManager = FileInfoManager.getInstance(view.mContext);
							CacheEntry fileInfo = new CacheEntry();
							fileInfo.setUrl(result);	
							fileInfo.setPath(savePath);
							fileInfo.setCreateTime(timemillis);
							fileInfo.setUpdateTime(timemillis);
							fileManager.saveIfAbsent(fileInfo);
							try {
								bout.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} else {
						// No image directory: the view's clearCache deletes half of the recorded
						// cache files instead.
						view.clearCache();
					}
				}	
			}
		}
		view.mCurrentTask = null;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}
}
