/*
 * Decodes image bytes at a reduced power-of-two sample size and writes bitmaps to a target path at
 * the fixed QUALITY of 70. The byte-array path runs decode, save and release in that order. The
 * Bitmap overload only saves, so the bitmap stays the caller's to release.
 */
package com.obmeren.base.helper.scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.FileUtils;

/**
 * Bitmap图片压缩操作章 <br>
 */

public class FunctionImgBitmapCompressUtils {


	/**
	 * 存储图片的大小  800X800
	 */
	public static final int WIDTH = 800;
	public static final int HEIGHT = 800;
	/**
	 * QUALITY is passed to FileUtils.saveImgBitmapToPath by both file methods.
	 */
	public static final int QUALITY = 70;

	/**
	 *  字节数组  ---》 压缩后存入到本地
	 * @param data
	 * @param targetFilePath
	 * @return
     */
	public static String decodeBitmapFromDataToFile(byte[] data,String targetFilePath) {

		Bitmap bitmap = decodeBitmapFromDataToBitmap(data);
		FileUtils.saveImgBitmapToPath(bitmap,targetFilePath,QUALITY);
		// The bitmap decoded above belongs to this method, so it is destroyed right after saving.
		// The returned path is just the argument and does not report whether the save worked.
		BitmapUtils.destroyBitmap(bitmap);

		return targetFilePath;
	}


	/**
	 * bitmap 文件 -->  压缩存储到本地
	 * @param bitmap
	 * @param targetFilePath
     * @return
     */
	public static String decodeBitmapFromBitmapToFile(Bitmap bitmap,String targetFilePath) {

		// Unlike the byte-array variant, the caller's bitmap is not destroyed here.
		FileUtils.saveImgBitmapToPath(bitmap, targetFilePath, QUALITY);

		return targetFilePath;
	}

	/**
	 * 图片压缩 字节 --> Bitmap
	 * @param data
	 * @return
     */

	public static Bitmap decodeBitmapFromDataToBitmap(byte[] data) {	
		BitmapFactory.Options options=new BitmapFactory.Options();
		// The first decode reads only the bounds into outWidth and outHeight, with no pixels. The
		// second decode then applies the computed inSampleSize.
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeByteArray(data, 0, data.length,options);	
		options.inSampleSize=calculateInSampleSize(options,WIDTH, HEIGHT);
		options.inJustDecodeBounds=false;
		return BitmapFactory.decodeByteArray(data, 0, data.length,options);
	}

	/**
	 * 计算图片的缩放值
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
     * @return
     */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height=options.outHeight;
		final int width=options.outWidth;
		int inSampleSize=1;
		// Example: a 3200x2400 image gives halves 1600x1200. Both halves reach 800 at size 1, so
		// the size becomes 2. At 2, 800 still reaches 800 but 600 does not, so the loop stops. The
		// result is 2 and the decode is 1600x1200. Images within 800x800 keep 1.
		if(height>reqHeight || width>reqHeight){
			int halfHeight=height/2;
			int halfWidth=width/2;
			while((halfWidth/inSampleSize)>=reqHeight
				&& (halfHeight/inSampleSize)>=reqWidth){
				inSampleSize*=2;
			}
		}
		return inSampleSize;
	}

}
