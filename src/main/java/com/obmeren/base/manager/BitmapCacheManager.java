/*
 * Keeps decoded Bitmaps in an LruCache keyed by string and sized in bytes to a quarter of the heap
 * limit. Keys are caller-chosen names, file paths that getBitmap decodes on a miss, or a Bitmap's
 * toString. Replacing, removing or evicting an entry recycles the old Bitmap through entryRemoved,
 * so callers must not keep drawing a Bitmap after its key is overwritten or pushed out. The inner
 * cache memoizes each Bitmap's byte size so the amount added on insert matches the amount
 * subtracted on removal.
 */
package com.obmeren.base.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;

import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备相机拍照和Bitmap缓存 内存管理器
 */

public class BitmapCacheManager {

    public static final String TAG = "BitmapCacheManager";

    public static final String Cache_Camera_bitmap = "Cache_Camera_bitmap";
    public static final String Cache_Sign_bitmap = "Cache_Sign_bitmap";

    private BitmapLruCache mBitmapLruCache;

    /**
     * Created lazily in getInstance without a lock; the cache methods below synchronize on this
     * instance.
     */
    private static BitmapCacheManager single;

    public static BitmapCacheManager getInstance() {
        if (single == null) {
            single = new BitmapCacheManager();
        }
        return single;
    }

    private BitmapCacheManager() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Capacity is in bytes to match sizeOf; for example a heap limit of 268435456 bytes gives
        // a 67108864-byte cache.
        int mCacheSize = (int) maxMemory / 4;
        mBitmapLruCache = new BitmapLruCache(mCacheSize);
        LogUtils.e(TAG, "mCacheSize -----  " + mCacheSize);
    }

    public synchronized String putBitmap(String key, Bitmap bitmap) {
        LogUtils.e(TAG, "putBitmap -----      key : " + key + "     bitmap : " + bitmap + "    size:" + mBitmapLruCache.sizeOf(key, bitmap));
        Bitmap cached = mBitmapLruCache.get(key);
        // Storing the same Bitmap under its current key returns early, because the replace below
        // would otherwise recycle the very Bitmap being stored.
        if (cached != null && cached == bitmap) {
            return key;
        }
        // A different Bitmap already under this key is removed first, which recycles it through
        // entryRemoved before the new one goes in.
        if (cached != null) {
            removeBitmap(key);
        }
        // LruCache rejects null keys and values, so a null key or bitmap stores nothing, yet the
        // key is still returned.
        if (key != null && bitmap != null) {
            mBitmapLruCache.put(key, bitmap);
        }
        return key;
    }

    public synchronized String putBitmapNoKey(Bitmap bitmap) {
        if (bitmap == null) return "";
        // Object.toString gives the class name and identity hash, so the caller must keep the
        // returned key to read the Bitmap back.
        String key = bitmap.toString();
        putBitmap(key, bitmap);
        return key;
    }

    public synchronized Bitmap removeBitmap(String key) {
        return mBitmapLruCache.remove(key);
    }

    public synchronized Bitmap getBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Bitmap bitmap = mBitmapLruCache.get(key);
        // A miss or a recycled entry treats the key as a file path and decodes it; a key that is
        // not a readable image file returns null.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(key); // 根据路径加载到内存
            if (bitmap != null) {
                putBitmap(key, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Recycles each Bitmap the inner cache has sized, without calling evictAll, so entries stay in
     * place and getBitmap re-decodes any recycled one it meets later.
     */
    public void clear() {
        mBitmapLruCache.clear();
    }


    /*********************Bitmap 内存 管理****************************/

    public synchronized void destroyBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public class BitmapLruCache extends LruCache<String, Bitmap> {

        private Map<Bitmap, Integer> mBitmapSizeMap = new HashMap<Bitmap, Integer>();

        public void clear() {
            for (Bitmap btm : mBitmapSizeMap.keySet()) {
                BitmapUtils.destroyBitmap(btm);
            }
        }

        public BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected synchronized int sizeOf(String key, Bitmap bitmap) {
            if (bitmap == null) {
                return 0;
            }
            if (mBitmapSizeMap.containsKey(bitmap)) {
                return mBitmapSizeMap.get(bitmap);
            }
            int size;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                size = bitmap.getAllocationByteCount();
            } else {
                size = bitmap.getByteCount();
            }
            mBitmapSizeMap.put(bitmap, size);
            return size;
        }

        @Override
        protected synchronized void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            // Runs on eviction, replacement and explicit remove alike, so the outer destroyBitmap
            // recycles every Bitmap that leaves the cache before its size record is dropped.
            destroyBitmap(oldValue);
            if (mBitmapSizeMap.containsKey(oldValue)) {
                mBitmapSizeMap.remove(oldValue);
            }
            LogUtils.e(TAG, "decycleBitmap 0 -  " + evicted + "    key : " + key + "     oldValue : " + oldValue + "   newValue : " + newValue + "  size():" + size());
        }
    }

}
