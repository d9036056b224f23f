/*
 * Draws a semi-transparent text watermark, tiled in staggered diagonal rows, over a canvas or
 * bitmap. canvasWaterMark renders the rows onto a rotated oversized tile and composites that
 * tile's central region onto the target canvas. The watermark_bitmap overloads make a mutable
 * ARGB_4444 copy of a bitmap, or create a blank one. They pass the copy's canvas to
 * canvasWaterMark and return the copy, destroying the source bitmap.
 */
package com.obmeren.base.helper.watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.itextpdf.text.PageSize;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.Utils;

public class PicWaterUtils {

	/**
	 * FontSize is in sp. It is converted with Utils.sp2px and then scaled to the canvas size.
	 */
	public static final int FontSize = 15;
	// 在图像中间旋转degress角度
	public static final int Degress = -45;
	/**
	 * These are reference sizes for text scaling. For example, a landscape canvas 2160 wide gives
	 * rate 2.0, which doubles the text size; portrait canvases scale by height over 1440.
	 */
	public static final int WaterMarkW = 1080;
	public static final int WaterMarkH = 1440;

	// 获取 2K的 比例
	public static final int width_big =(int) (PageSize.A4.getWidth()*4677/PageSize.A4.getHeight());
	public static final int height_big = 4677;

	// 获取 1k的 比例
	public static final int width_mid =(int) (PageSize.A4.getWidth()*4677/PageSize.A4.getHeight());
	public static final int height_mid = 4677;


	/**
	 * 在画布上绘制倾斜平铺的文字水印
	 * 
	 * @param srcCanvas
	 * @param words
	 */

	public static void canvasWaterMark(Canvas srcCanvas, String... words) {
		Paint paint = new Paint();
		// Black with alpha 0x50, that is 80 of 255.
		paint.setColor(0x50000000);
		paint.setAntiAlias(true);

		if (srcCanvas.getWidth() > srcCanvas.getHeight()) {
			float rate = srcCanvas.getWidth() * 1.0f / WaterMarkW;
			LogUtils.e("aaaa", "teextsize:" + rate);
			paint.setTextSize(Utils.sp2px((float) FontSize) * rate);
		} else {
			float rate = srcCanvas.getHeight() * 1.0f / WaterMarkH;
			LogUtils.e("aaaa", "teextsize:" + rate);
			paint.setTextSize(Utils.sp2px((float) FontSize) * rate);
		}
		int pwidth = srcCanvas.getWidth();
		int pHeight = srcCanvas.getHeight();
		// The tile is as wide as the canvas and width + height tall. Later only a canvas-sized
		// window around its centre is copied back. For example, a 1000x1400 canvas gives a
		// 1000x2400 tile, and the source window is (0,500)-(1000,1900).
		int size = pwidth + pHeight;

		LogUtils.e("AAAA", "srcCanvas.getWidth():"+ srcCanvas.getWidth());
		LogUtils.e("AAAA", "srcCanvas.getHeight():"+ srcCanvas.getHeight());
		LogUtils.e("AAAA", "size:"+size);
		Bitmap tiledBitmap = null;
		// If the ARGB_8888 creation runs out of memory, the tile is retried in RGB_565.
		try {
			tiledBitmap = Bitmap.createBitmap(srcCanvas.getWidth(), size,
					Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			tiledBitmap = Bitmap.createBitmap(srcCanvas.getWidth(), size,
					Bitmap.Config.RGB_565);
		}

		Canvas tileCanvas = new Canvas(tiledBitmap);
		int bitMapWidth = tileCanvas.getWidth();
		int bitMapHeight = tileCanvas.getHeight();

		// 画布中心点
		int x2Center = bitMapWidth / 2;
		int y2Center = bitMapHeight / 2;

		tileCanvas.save();
		// 设置旋转中心在图片中点处
		tileCanvas.rotate(Degress, x2Center, y2Center);
		// Only words[0] sets the horizontal spacing, so words must hold at least one entry.
		float textWidth = paint.measureText(words[0]); // 获取水印文字宽度
		float textPadding = paint.measureText("间隔"); // 获取间隔宽度
		float interval = textWidth + textPadding; // 间隔距离

		LogUtils.e("AAAA", "WATER:" + "textWidth:" + textWidth + " ,textPadding" +
				":" + textPadding);
		int space = 0;
		int lineHeight = (int) (paint.getTextSize() * 2); // 行高
		int y = (int) (paint.getTextSize() + 10); // 第一行高度

		int count = 0;
		int lineSpace = 50; // 行距

		// Rows start at textSize + 10 and step by 2 * textSize, because space is 0. The start x
		// cycles 0, -interval/3, -2*interval/3 every three rows, so neighbouring rows are
		// staggered.
		while (y <= bitMapHeight) {
			int start = count++;

			float x = -((start * 1.0f) % 3f) * interval / 3;
			while (x < bitMapWidth) {
				int lineY = 0;
				// Each extra word is drawn a fixed 50 px lower, and this spacing is not scaled
				// with the text size.
				for (String str : words) {
					tileCanvas.drawText(str, x, y + lineY, paint); // 绘制多行水印文字
					lineY += lineSpace;
				}
				x += interval;
			}
			y += lineHeight + space; // 设置每行紧凑间距
		}
		tileCanvas.restore();

		// The paint is passed again here, so its 0x50 alpha also applies to the whole tile when it
		// is composited.
		srcCanvas.drawBitmap(tiledBitmap, new Rect(x2Center - srcCanvas.getWidth() / 2,
				y2Center - srcCanvas.getHeight() / 2,
				x2Center + srcCanvas.getWidth() / 2,
				y2Center + srcCanvas.getHeight() / 2
		),
				new Rect(0, 0, srcCanvas.getWidth(), srcCanvas.getHeight()),
				paint);
		// The tile is recycled once it has been drawn onto the target canvas.
		tiledBitmap.recycle();
	}

	/**
	 * @param srcBitmap
	 * @param words
	 * @param which
	 *            不设换成black 底图
	 * @return
	 */
	public static Bitmap watermark_bitmap(Bitmap srcBitmap, String[] words, boolean which) {
		// Returns null for null words, or for a null or recycled source bitmap.
		if (words == null || srcBitmap == null || srcBitmap.isRecycled()) {
			return null;
		}

		int pwidth = srcBitmap.getWidth();
		int pHeight = srcBitmap.getHeight();

		// The mutable copy is the result. The source is destroyed below, so the caller must not
		// use srcBitmap afterwards.
		Bitmap newBitmap = srcBitmap.copy(Bitmap.Config.ARGB_4444, true);
		Canvas newCanvas = new Canvas(newBitmap);

		// When which is set, the copy is drawn over itself at full size before the watermark is
		// added.
		if(which)
		newCanvas.drawBitmap(newBitmap, null, new Rect(0, 0, pwidth, pHeight),
				null);

		canvasWaterMark(newCanvas, words);

		BitmapUtils.destroyBitmap(srcBitmap);
		return newBitmap;
	}



	/**
	 * 设置固定 水印 图
	 * 
	 * @param pWidth
	 * @param pHeight
	 * @param words
	 * @return
	 */
	public static Bitmap watermark_bitmap(int pWidth, int pHeight,
			String[] words) {
		// A blank ARGB_4444 bitmap is created here. The delegate destroys it and returns a new
		// watermarked copy.
		Bitmap srcBitmap = Bitmap.createBitmap(pWidth, pHeight,
				Bitmap.Config.ARGB_4444);
		return watermark_bitmap(srcBitmap, words, false);
	}

	public static Bitmap watermark_bitmap(Bitmap srcBitmap, String word,
			boolean which) {
		// Wraps a single word into a one-element array.
		return watermark_bitmap(srcBitmap, new String[] { word }, which);
	}



}
