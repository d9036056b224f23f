/*
 * Stamps the water_logo drawable onto an image file, writes the result with CompressorUtils to a
 * temp location and returns the path it reports. Each method first treats images narrower than
 * MinSrcHeight as 1500 wide, with the height scaled to keep the aspect ratio. The logo is then
 * given 20% of that height at its own aspect ratio, shrunk to fit the image width if needed. The
 * logo is then either overlaid across the bottom band, or placed at the right end of a white strip
 * added below the image. img and imgLocal choose between these two layouts with checkA4; img2 and
 * imgLocal2 always overlay; bitmap always appends. img and img2 write under
 * getInnerMinuteTempFile, the others under getMinuteTempFile.
 */
package com.obmeren.base.helper.watermark;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;

import java.io.File;

public class SystemWaterUtils {

	// 水印适合的最小位图
	public static final int MinSrcHeight = 1500;
	// 水印高度 相对于原图 height 的 比例
	public static final float RateWaterHeight = 0.2f;

	// 图片加水印
	public static String img(String tempName, String imgPath) {
		// The source is decoded at full resolution. An empty string is returned when decoding
		// fails.
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);

		if (bitmap == null || bitmap.isRecycled()) {
			return "";
		}

		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();

		// 图片缩放
		if (srcWidth < MinSrcHeight) {
			// Example: a 1000x1400 image becomes 1500 x (1500 / 1000 * 1400) = 1500x2100. Images
			// at least 1500 wide keep their size.
			srcHeight = (int) (MinSrcHeight * 1.0f / srcWidth * srcHeight);
			srcWidth = MinSrcHeight;
		}

		Bitmap logo = BitmapFactory.decodeResource(SDAppLication
				.getAppContext().getResources(), R.drawable.water_logo);

		// 创建一个位图
		Bitmap muBitmap = null;
		// 水印高度按原图高度比例计算，宽度按 logo 宽高比计算
		float defaultWaterHeight = (srcHeight * RateWaterHeight * 1.0f);
		// Logo width = logo width * target height / logo height. For example, with height 2100 the
		// band is 420 tall; a 400x100 logo would then be 1680 wide. That exceeds 1500, so the
		// width is clamped to 1500 and the height becomes 100 * 1500 / 400 = 375.
		float defaultWaterWidth = logo.getWidth() * 1.0f * defaultWaterHeight
				/ logo.getHeight();

		// 水印长度过界处理
		if (srcWidth < defaultWaterWidth) {
			defaultWaterWidth = srcWidth;
			defaultWaterHeight = logo.getHeight() * 1.0f * srcWidth
					/ logo.getWidth();
		}

		// Only an exact 2479x3508 size after scaling takes the overlay branch, which keeps the
		// output at the image size. Every other size gets a strip appended below.
		if (checkA4(srcHeight, srcWidth)) {
			// The output reuses the decoded source's pixel config.
			muBitmap = Bitmap.createBitmap(srcWidth, srcHeight,
					bitmap.getConfig());
			Canvas canvas = new Canvas(muBitmap);
			// 开始头部，白色纸张
			{
				// 设置一个白色的背景
				canvas.drawColor(Color.WHITE);
				// 画上原图
				if (bitmap != null) {
					// The source is drawn stretched to srcWidth x srcHeight, which is where narrow
					// images are upscaled.
					canvas.drawBitmap(bitmap, null, new RectF(0, 0, srcWidth,
							srcHeight), null);
				}
				canvas.save();
				// 图片最下面截取
				RectF logoLeft = new RectF(0, srcHeight - defaultWaterHeight,
						srcWidth, srcHeight);
				// 画上水印
				if (logo != null) {
					// The logo rectangle spans the full width, so in the overlay layout
					// defaultWaterWidth only matters through the clamp that sets the band height.
					canvas.drawBitmap(logo, null, logoLeft, null);
				}
				canvas.save();
			}
		} else {
			// 创建一个位图
			muBitmap = Bitmap.createBitmap(srcWidth,
					(int) (srcHeight + defaultWaterHeight), bitmap.getConfig());
			// The output is srcHeight + band height tall. The white fill stays visible in the
			// strip except where the logo sits flush right, defaultWaterWidth wide.
			Canvas canvas = new Canvas(muBitmap);
			// 设置一个白色的背景
			canvas.drawColor(Color.WHITE);
			// 画上原图
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, null, new RectF(0, 0, srcWidth,
						srcHeight), null);
			}
			// 图片最下面截取
			RectF logoLeft = new RectF(srcWidth - defaultWaterWidth,
					srcHeight, srcWidth, srcHeight + defaultWaterHeight);
			if (logo != null) {
				canvas.drawBitmap(logo, null, logoLeft, null);
			}
		}

		// The result is written as tempName under the inner minute temp directory, and the path
		// CompressorUtils returns is passed on.
		String dest = CompressorUtils
				.compressor_bitmap2destFile_jpg_water(
						SDAppLication.getAppContext(), muBitmap,
						FileUtils.getInnerMinuteTempFile() + File.separator + tempName);
		// Both the decoded source and the composite are released once written.
		BitmapUtils.destroyBitmap(bitmap);
		BitmapUtils.destroyBitmap(muBitmap);
		return dest;
	}

	// 图片底部叠加水印，不增加高度
	public static String img2(String tempName, String imgPath) {
		// Same sizing as img, but always overlays the logo on the bottom band, so the output keeps
		// the scaled image size.
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);

		if (bitmap == null || bitmap.isRecycled()) {
			return "";
		}

		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();

		// 图片缩放
		if (srcWidth < MinSrcHeight) {
			srcHeight = (int) (MinSrcHeight * 1.0f / srcWidth * srcHeight);
			srcWidth = MinSrcHeight;
		}

		Bitmap logo = BitmapFactory.decodeResource(SDAppLication
				.getAppContext().getResources(), R.drawable.water_logo);

		// 创建一个位图
		Bitmap muBitmap = null;
		// 水印高度按原图高度比例计算，宽度按 logo 宽高比计算
		float defaultWaterHeight = (srcHeight * RateWaterHeight * 1.0f);
		float defaultWaterWidth = logo.getWidth() * 1.0f * defaultWaterHeight
				/ logo.getHeight();

		// 水印长度过界处理
		if (srcWidth < defaultWaterWidth) {
			defaultWaterWidth = srcWidth;
			defaultWaterHeight = logo.getHeight() * 1.0f * srcWidth
					/ logo.getWidth();
		}

		// 创建一个位图
		muBitmap = Bitmap.createBitmap(srcWidth, srcHeight,
				bitmap.getConfig());
		Canvas canvas = new Canvas(muBitmap);
		// 设置一个白色的背景
		canvas.drawColor(Color.WHITE);

		// 画上原图
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, new RectF(0, 0, srcWidth,
					srcHeight), null);
		}

		canvas.save();

		// 图片最下面截取
		RectF logoLeft = new RectF(0, srcHeight - defaultWaterHeight,
				srcWidth, srcHeight);
		// 画上水印
		if (logo != null) {
			// The band spans the full width, as in img's overlay branch.
			canvas.drawBitmap(logo, null, logoLeft, null);
		}

		canvas.save();

		// Written under the inner minute temp directory with the given name.
		String dest = CompressorUtils
				.compressor_bitmap2destFile_jpg_water(
						SDAppLication.getAppContext(), muBitmap,
						FileUtils.getInnerMinuteTempFile() + File.separator + tempName);
		BitmapUtils.destroyBitmap(bitmap);
		BitmapUtils.destroyBitmap(muBitmap);
		return dest;
	}

	public static String bitmap(String imgpath) {
		// 加载水印的大小
		BitmapFactory.Options opt2 = new BitmapFactory.Options();
		// Only the bounds of the logo and the source are read here. This sizes the RGB_565 output
		// before any pixels are decoded. This method always appends a strip below the image.
		opt2.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(SDAppLication
				.getAppContext().getResources(), R.drawable.water_logo, opt2);
		// 加载本地的大小
		BitmapFactory.Options opt1 = new BitmapFactory.Options();
		opt1.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgpath, opt1);
		int src_width = opt1.outWidth;
		int src_heigt = opt1.outHeight;
		// 图片缩放
		if (src_width < MinSrcHeight) {
			src_heigt = (int) (MinSrcHeight * 1.0f / src_width * src_heigt);
			src_width = MinSrcHeight;
		}
		// 水印的宽高
		float defaultWaterHeight = (src_heigt * RateWaterHeight * 1.0f);
		// Same logo sizing and width clamp as the other methods, using the bounds-only sizes.
		float defaultWaterWidth = opt2.outWidth * 1.0f * defaultWaterHeight
				/ opt2.outHeight;

		// 水印长度过界处理
		if (src_width < defaultWaterWidth) {
			defaultWaterWidth = src_width;
			defaultWaterHeight = opt2.outHeight * 1.0f * src_width
					/ opt2.outWidth;
		}

		// 创建带水印区域的位图
		Bitmap bitmap = Bitmap.createBitmap(src_width,
				(int) (src_heigt + defaultWaterHeight), Bitmap.Config.RGB_565);
		// 画布
		Canvas canvas = new Canvas(bitmap);
		// 设置一个白色的背景
		canvas.drawColor(Color.WHITE);

		// 加载本地图片
		Bitmap srcBitmap = BitmapFactory.decodeFile(imgpath);
		// The source is decoded only after the output exists and is released right after drawing.
		// If decoding fails, the image area stays white and a logo-only strip is still written.
		if (srcBitmap != null)
			canvas.drawBitmap(srcBitmap, null, new RectF(0, 0, src_width,
					src_heigt), null);
		BitmapUtils.destroyBitmap(srcBitmap);

		// 图片最下面截取
		RectF logoLeft = new RectF(src_width - defaultWaterWidth, src_heigt,
				src_width, src_heigt + defaultWaterHeight);

		// 画上水印
		Bitmap logo = BitmapFactory.decodeResource(SDAppLication
				.getAppContext().getResources(), R.drawable.water_logo);
		// 背景图上画水印
		if (logo != null) {
			canvas.drawBitmap(logo, null, logoLeft, null);
		}
		// The logo is released here once it has been drawn.
		BitmapUtils.destroyBitmap(logo);

		// The destination is the minute temp path followed directly by the source file's name; no
		// separator is added in this method.
		String imgDesPath = CompressorUtils.compressor_bitmap2destFile_jpg_water(
				SDAppLication.getAppContext(), bitmap, FileUtils.getMinuteTempFile() + new
						File(imgpath)
				.getName());

		BitmapUtils.destroyBitmap(bitmap);
		return imgDesPath;
	}

	// 图片加水印
	public static String imgLocal(String tempName, String imgPath) {
		// Same flow and checkA4 choice as img, but the result goes under getMinuteTempFile instead
		// of the inner temp directory.
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);

		if (bitmap == null || bitmap.isRecycled()) {
			return "";
		}

		int srcWidth = bitmap.getWidth(); // 原图的宽高
		int srcHeight = bitmap.getHeight();

		// 图片缩放
		if (srcWidth < MinSrcHeight) {
			srcHeight = (int) (MinSrcHeight * 1.0f / srcWidth * srcHeight);
			srcWidth = MinSrcHeight;
		}

		Bitmap logo = BitmapFactory.decodeResource(SDAppLication
				.getAppContext().getResources(), R.drawable.water_logo);

		// 创建一个位图
		Bitmap muBitmap = null;
		// 水印高度按原图高度比例计算，宽度按 logo 宽高比计算
		float defaultWaterHeight = (srcHeight * RateWaterHeight * 1.0f);
		float defaultWaterWidth = logo.getWidth() * 1.0f * defaultWaterHeight
				/ logo.getHeight();

		// 水印长度过界处理
		if (srcWidth < defaultWaterWidth) {
			defaultWaterWidth = srcWidth;
			defaultWaterHeight = logo.getHeight() * 1.0f * srcWidth
					/ logo.getWidth();
		}

		// As in img, only the exact 2479x3508 size keeps the image size and overlays the logo.
		if (checkA4(srcHeight, srcWidth)) {
			muBitmap = Bitmap.createBitmap(srcWidth, srcHeight,
					bitmap.getConfig());
			Canvas canvas = new Canvas(muBitmap);
			// 开始头部，白色纸张
			{
				// 设置一个白色的背景
				canvas.drawColor(Color.WHITE);
				// 画上原图
				if (bitmap != null) {
					canvas.drawBitmap(bitmap, null, new RectF(0, 0, srcWidth,
							srcHeight), null);
				}
				canvas.save();
				// 图片最下面截取
				RectF logoLeft = new RectF(0, srcHeight - defaultWaterHeight,
						srcWidth, srcHeight);
				// 画上水印
				if (logo != null) {
					canvas.drawBitmap(logo, null, logoLeft, null);
				}
				canvas.save();
			}
		} else {
			// 创建一个位图
			muBitmap = Bitmap.createBitmap(srcWidth,
					(int) (srcHeight + defaultWaterHeight), bitmap.getConfig());
			Canvas canvas = new Canvas(muBitmap);
			// 设置一个白色的背景
			canvas.drawColor(Color.WHITE);
			// 画上原图
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, null, new RectF(0, 0, srcWidth,
						srcHeight), null);
			}

			// 图片最下面截取
			RectF logoLeft = new RectF(srcWidth - defaultWaterWidth,
					srcHeight, srcWidth, srcHeight + defaultWaterHeight);

			if (logo != null) {
				canvas.drawBitmap(logo, null, logoLeft, null);
			}

			canvas.save();
		}

		// Written as tempName under the minute temp directory.
		String dest = CompressorUtils.
				compressor_bitmap2destFile_jpg_water(
						SDAppLication.getAppContext(), muBitmap,
						FileUtils.getMinuteTempFile() + File.separator + tempName);
		BitmapUtils.destroyBitmap(bitmap);
		BitmapUtils.destroyBitmap(muBitmap);
		return dest;
	}

	public static String imgLocal2(String tempName, String imgPath) {
		// Same overlay layout as img2, but written under getMinuteTempFile. The computed sizes are
		// also logged.
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);

		if (bitmap == null || bitmap.isRecycled()) {
			return "";
		}

		int srcWidth = bitmap.getWidth(); // 原图的宽高
		int srcHeight = bitmap.getHeight();

		// 图片缩放
		if (srcWidth < MinSrcHeight) {
			srcHeight = (int) (MinSrcHeight * 1.0f / srcWidth * srcHeight);
			srcWidth = MinSrcHeight;
		}

		Bitmap logo = BitmapFactory.decodeResource(SDAppLication
				.getAppContext().getResources(), R.drawable.water_logo);

		// 水印高度按原图高度比例计算，宽度按 logo 宽高比计算
		float defaultWaterHeight = (srcHeight * RateWaterHeight * 1.0f);
		float defaultWaterWidth = logo.getWidth() * 1.0f * defaultWaterHeight
				/ logo.getHeight();

		// 水印长度过界处理
		if (srcWidth < defaultWaterWidth) {
			defaultWaterWidth = srcWidth;
			defaultWaterHeight = logo.getHeight() * 1.0f * srcWidth
					/ logo.getWidth();
		}

		Log.e("RRRRRR", "imgW = " + srcWidth + "  imgH = " + srcHeight
				+ " defaultWaterWidth=" + defaultWaterWidth
				+ "   defaultWaterHeight=" + defaultWaterHeight);

		Bitmap muBitmap = Bitmap.createBitmap(srcWidth, srcHeight,
				bitmap.getConfig());
		Canvas canvas = new Canvas(muBitmap);
		// 设置一个白色的背景
		canvas.drawColor(Color.WHITE);
		// 画上原图
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, new RectF(0, 0, srcWidth,
					srcHeight), null);
		}
		canvas.save();
		// 图片最下面截取
		RectF logoLeft = new RectF(0, srcHeight - defaultWaterHeight, srcWidth,
				srcHeight);
		// 画上水印
		if (logo != null) {
			canvas.drawBitmap(logo, null, logoLeft, null);
		}

		canvas.save();

		String dest = CompressorUtils
				.compressor_bitmap2destFile_jpg_water(
						SDAppLication.getAppContext(), muBitmap,
						FileUtils.getMinuteTempFile() + File.separator + tempName);
		BitmapUtils.destroyBitmap(bitmap);
		BitmapUtils.destroyBitmap(muBitmap);
		return dest;
	}

	private static boolean checkA4(int height, int width) {
		// True only for exactly 2479 wide by 3508 tall. The swapped orientation or any other size
		// returns false.
		return height == 3508 && width == 2479;
	}

}
