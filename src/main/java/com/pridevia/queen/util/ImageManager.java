package com.pridevia.queen.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.pridevia.queen.MyApplication;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

//use for cache background picture
@SuppressLint("NewApi")
public class ImageManager {
	/**
	 * Two-level cache: a strong LRU limited by bytes, backed by a soft-reference map of at most 25
	 * entries that receives whatever the LRU evicts.
	 */
	private static LruCache<Integer, Bitmap> mLruCache;  //first cache
	private static final int SOFT_CACHE_SIZE = 25;
	private static LinkedHashMap<Integer, SoftReference<Bitmap>> mSoftCache;  //backup cache
	/**
	 * Each new instance replaces both static caches, which drops everything cached before.
	 */
	public ImageManager(){
		int mClass = getMemoryClass(MyApplication.getContext());
		// The cap is a quarter of the memory class, in bytes. For example, class 64 gives
		// 1024*1024*64/4 = 16777216 bytes, or 16 MB.
		int maxsize = 1024 * 1024 *mClass * 1 / 4;
		System.out.println("Cache Size="+mClass/4);
		mLruCache = new LruCache<Integer, Bitmap>(maxsize){
			@Override
			protected int sizeOf(Integer key, Bitmap value) {
				// Row bytes times height, so the LRU limit above is counted in bytes.
				if(value != null) return value.getRowBytes() * value.getHeight();
				else return 0;
			}
			@Override
			protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue,
					Bitmap newValue) {
				// This runs on eviction and evictAll, and also on remove and put-replace. Only an
				// evicted bitmap lands in the soft cache; a removed one is put back and still in use.
				if(evicted && oldValue != null)mSoftCache.put(key, new SoftReference<Bitmap>(oldValue));
			}
		};
		// true makes this map access-ordered, so the eldest entry is the least recently used one.
		mSoftCache = new LinkedHashMap<Integer, SoftReference<Bitmap>>(SOFT_CACHE_SIZE,0.75f,true){
			private static final long serialVersionUID = 6040103833179403725L;
			protected boolean removeEldestEntry(java.util.Map.Entry<Integer,SoftReference<Bitmap>> eldest) {
				if(size() > SOFT_CACHE_SIZE){
					// the soft reference may already have been cleared
					Bitmap eldestBitmap = eldest.getValue().get();
					// A dropped bitmap is recycled, so it must not be in use elsewhere.
					if(eldestBitmap != null) eldestBitmap.recycle();
					return true;
				}
				return false;
			};
		};
	}
	
	private static int getMemoryClass(Context context){
		return  ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}
	
	/**
	 * A key found in neither cache is decoded. A key whose soft reference was cleared is removed
	 * and decoded again.
	 */
	public Bitmap getBitmap(int resId){
		Bitmap bitmap = null; 
		
		System.out.println("--lru size->"+mLruCache.size()/1024/1024+"M");
		synchronized(mLruCache){
			bitmap = mLruCache.get(resId);
			if(bitmap != null){  
				// This remove is no eviction, so entryRemoved leaves the bitmap out of mSoftCache.
				mLruCache.remove(resId);
				mLruCache.put(resId, bitmap);  // goto front
				return bitmap;  
			}
		}
		synchronized(mSoftCache){     // in final cache
			SoftReference<Bitmap> bitmapSR = mSoftCache.get(resId);
			if(bitmapSR != null){
				bitmap = bitmapSR.get();
				if(bitmap != null){
					mLruCache.put(resId, bitmap);
					mSoftCache.remove(resId);
				}
				else{
					mSoftCache.remove(resId);
					bitmap = getNewBitmap(resId);
				}
				
			}else bitmap = getNewBitmap(resId);
		}
		return bitmap;
	}
	
	/**
	 * This decodes only when the LRU lacks resId; otherwise it returns null.
	 */
	private Bitmap getNewBitmap(int resId){
		Bitmap _bitmap = null;
		if(mLruCache != null){
			if(mLruCache.get(resId) == null) {
		       _bitmap = loadBGImage(MyApplication.getContext(),resId,480);
		       if(_bitmap != null)mLruCache.put(resId, _bitmap);
			}
		}
		return _bitmap;
	}
	
	public Bitmap loadBGImage(Context context,int id,int height){
		int outH,inSampleSize;
		BitmapFactory.Options ops = new BitmapFactory.Options();//预解析，得到图片尺寸
		// RGB_565 uses two bytes per pixel.
		ops.inPreferredConfig = Bitmap.Config.RGB_565;//设置图片解码格式
		ops.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeResource(context.getResources(), id, ops);
		} catch (Resources.NotFoundException e) {
			// An id that names no resource gives no image, as decodeResource does on a device.
			return null;
		}
		outH = height;
		if(outH < ops.outHeight) inSampleSize = ops.outHeight / outH;
		else inSampleSize = 1;
		ops.inJustDecodeBounds = false;//重新解析，得到图片本身
		ops.inSampleSize = inSampleSize;
		return BitmapFactory.decodeResource(context.getResources(), id, ops);
	}

	/**
	 * Clears the image cache used internally to improve performance.
	 */
	public void clearCache() {
		// evictAll runs entryRemoved for each entry, so the bitmaps move into the soft cache
		// rather than being recycled.
		if(mLruCache != null){
			mLruCache.evictAll();
			System.gc();
		}
	}
}
