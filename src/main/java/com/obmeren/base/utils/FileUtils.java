/*
 * Builds the app's storage locations and wraps the file work done on them: writing bitmaps, byte
 * arrays, Base64 data and text; reading bitmaps, assets and text; and copying, renaming, deleting,
 * listing and sizing files. Every path constant is built once at class load from SDAppLication's
 * context, joining the internal files directory or the external app-specific files directory with
 * a fixed folder name. The bitmap writers follow one pattern: create the parent folders, delete
 * any existing file, create it again, then compress as PNG when the path ends in ".png" or ".PNG"
 * and as JPEG otherwise. saveToAblum decodes a stored image and hands it to saveImageToGallery,
 * which writes it into the configured save folder and then asks the media scanner to index it.
 * Most helpers catch their exceptions and return a path, null or "" instead of throwing, so
 * callers have to check the result or the file itself.
 */
package com.obmeren.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class FileUtils {
    /**
     * Tag used for the log lines written by savePngBitmapToPath and getFileSize.
     */
    public static final String TAG = "ImageSaveUtils";
    /**
     * Folder names with leading and trailing slashes, so appending one to a base directory gives
     * "base/name/", ready for a file name to be concatenated directly.
     */
    private static final String IMAGE_PATH = "/localShareData/";
    private static final String TEMP_PATH = "/temp/";
    private static final String PDF_PATH = "/pdf/";
    private static final String WORD_PATH = "/word/";
    private static final String PIIIC_PATH = "/piiic/";
    private static final String EXCEL_PATH = "/cropExcel/";
    public static final String IMAGE_PATH_SIGN = "/sign/";
    public static final String IMAGE_PATH_IDCARD = "/idcard/";
    public static final String SHAREFILE_PATH = "/shareFile/";                 //私有目录下分享文件存放的目录
    public static final String Temp_jpg_Src = "src_temp.jpg";
    public static final String TempImgName = "temp.jpg";           //临时图片文件
    public static final String BACKUP_LOCAL_ZIP_FILE_NAME = "bfImgFiles.zip"; //备份文件
    /**
     * Resolved once at class initialization, so SDAppLication must have its context available
     * before any member of this class is first used.
     */
    public static final String BASE_LOCAL_PATH_URL =
            SDAppLication.getAppContext().getExternalFilesDir(null).getAbsolutePath();
    /**
     * Internal files directory; every constant in the block below is built from it.
     */
    public static final String BASE_INNER_PATH_URL =
            SDAppLication.getAppContext().getFilesDir().getAbsolutePath();

    //--------------------存放在私有空间--------------------//
    public static final String Path_Share = BASE_INNER_PATH_URL + SHAREFILE_PATH;
    /**
     * Main local image folder, used by getCommonImgFileName, getBitmapFromName, copyImageSameDir
     * and getLocalUseSpace.
     */
    public static final String Path = BASE_INNER_PATH_URL + IMAGE_PATH;
    public static final String PDFPath = BASE_INNER_PATH_URL + PDF_PATH;
    public static final String WordPath = BASE_INNER_PATH_URL + WORD_PATH;
    public static final String PiiicPath = BASE_INNER_PATH_URL + PIIIC_PATH;
    public static final String PathExcel = BASE_INNER_PATH_URL + EXCEL_PATH;
    public static final String Path_Temp = BASE_INNER_PATH_URL + TEMP_PATH;
    public static final String Path_Sign = BASE_INNER_PATH_URL + IMAGE_PATH_SIGN;
    public static final String Path_IDCard = BASE_INNER_PATH_URL + IMAGE_PATH_IDCARD;
    //-----------------------存放在Android/data/--------------------//
    public static final String BACKUP_LOCAL = BASE_LOCAL_PATH_URL + "/SDBeifen/";          //本地备份文件路径
    public static final String BACKUP_LOCAL_IMG = BACKUP_LOCAL + "img/";                   //图片备份文件路径
    public static final String BACKUP_LOCAL_ZIP = BACKUP_LOCAL + "zip/";                   //压缩文件备份文件路径
    public static final String LocalPath = BASE_LOCAL_PATH_URL + IMAGE_PATH;
    /**
     * IMAGE_PATH ends with a slash and TEMP_PATH starts with one, so this string holds a doubled
     * separator; java.io.File collapses it when the path is parsed.
     */
    public static final String LocalPath_TEMP = BASE_LOCAL_PATH_URL + IMAGE_PATH + TEMP_PATH;
    /**
     * Values for the bitType argument of saveBitmapToName; only IMGTYPE_PNG changes the extension,
     * and any other value gives ".jpg".
     */
    public static final int IMGTYPE_JPG = 0;
    public static final int IMGTYPE_PNG = 1;

    /**
     * Names the folder after the current millisecond, so calls in the same millisecond share one
     * folder. The returned path is the folder itself, not a file inside it.
     */
    public static String getInnerMinuteTempFile() {
        File file = new File(Path_Temp + File.separator + System.currentTimeMillis());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Like getInnerMinuteTempFile, but under the external temp path and one directory per minute,
     * so the files one share writes page by page stay together.
     */
    public static String getMinuteTempFile() {
        // Dividing by 60000 gives the minute index: for example, every millisecond from 120000 to
        // 179999 maps to the folder "2".
        File file = new File(LocalPath_TEMP + File.separator + System.currentTimeMillis() / 60000);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns false as soon as any entry in dirPath, folder or file, has exactly this name
     * (case-sensitive); a missing folder counts as available.
     */
    public static boolean checkNameAvailable(String dirPath, String name) {
        if (new File(dirPath).exists()) {
            File[] tempFiles = new File(dirPath).listFiles();
            for (int i = 0; i < tempFiles.length; i++) {
                if (name.equals(tempFiles[i].getName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 保存图片到相册
     * @param mcontext
     * @param img 图片对象
     * @return
     */
    public static String saveToAblum(Context mcontext, ImgDaoEntity img) {
        String fileName = img.getName();
        if (TextUtils.isEmpty(fileName)) {
            // An image entity without a name falls back to a timestamp name.
            fileName = TimeUtils.stampToStr_yMdHmsS2(System.currentTimeMillis());
        }
        return saveToAblum(mcontext, img.getUsefulImg(), fileName);
    }

    /**
     * 图片名套用:存图片文件
     * 使用系统图库接口来保存图片
     * @param mcontext
     * @param filePath
     */
    public static String saveToAblum(Context mcontext, String filePath, String nameStr) {
        // Decodes the whole file into memory; the result is null when the file is missing or can't
        // be decoded, and saveImageToGallery then reports the error.
        Bitmap bmp = getBitmapFromPath(filePath);
        String path = "";
        //设置图片名称
        if (!TextUtils.isEmpty(nameStr)) {
            path = saveImageToGallery(mcontext, bmp, nameStr);
        } else {
            // An empty name is replaced here, so saveImageToGallery's own millisecond fallback is
            // never reached from this method.
            String fileName = TimeUtils.stampToStr_yMdHmsS2(System.currentTimeMillis());
            path = saveImageToGallery(mcontext, bmp, fileName);
        }
        // The decoded bitmap belongs to this method and is released once it has been written.
        BitmapUtils.destroyBitmap(bmp);
        return path;
    }

    public static String saveTempImg(Bitmap bitmap) {
        // Always writes the same temp.jpg, so each call replaces the previous temporary image; the
        // ".jpg" extension makes it JPEG.
        return savePngBitmapToPath(bitmap, Path_Temp + TempImgName, 100);
    }

    /**
     * 保存电子签章文件
     * 保存在Path_Sign目录下，同名文件存在时先删除
     *
     * @param bitmap
     * @param imageFileName 签章
     * @param quality
     * @return
     */
    public static String saveSignBitmapToName(Bitmap bitmap, String imageFileName, int quality) {
        // Sign images are stored as PNG and keep their transparency.
        return saveBitmapToName(Path_Sign, imageFileName, bitmap, quality, IMGTYPE_PNG);
    }

    /**
     * 复制电子签章文件到Path_Sign目录下
     *
     * @param path
     * @param imageFileName 签章
     * @return
     */
    public static String copyToSign(String path, String imageFileName) {
        // The name is used verbatim, so it must carry its own extension; toPath is returned even
        // when copyFile fails and returns null.
        String toPath = Path_Sign + imageFileName;
        copyFile(path, toPath);
        return toPath;
    }

    /**
     * 保存实际路径的Bitmap
     *
     * @param bitmap
     * @param imagePath
     * @param quality
     * @return
     */
    public static String saveSignBitmapToPath(Bitmap bitmap, String imagePath, int quality) {
        // The output format follows imagePath's extension, not the method name.
        return savePngBitmapToPath(bitmap, imagePath, quality);
    }

    /**
     * 存Bitmap
     * 方法分析：
     * 将分享所用的临时文件保存在私有空间的指定目录下
     * 此处存的bitmap，然后返回对应的路径
     * 若文件存在则覆盖后返回路径
     *
     * @param bitmap
     * @param imagePath
     * @param quality
     * @return
     */
    public static String saveShareBitmapToName(Bitmap bitmap, String imagePath, int quality) {
        // Share images are stored as JPEG.
        return saveBitmapToName(FileUtils.Path_Share, imagePath, bitmap, quality, IMGTYPE_JPG);
    }

    public static String saveImgBitmapToName(Bitmap bitmap, String imageFileName, int quality) {
        // Writes name + ".jpg" into the main image folder, replacing any file with that name.
        return saveBitmapToName(FileUtils.Path, imageFileName, bitmap, quality, IMGTYPE_JPG);
    }

    /**
     * 保存实际路径的Bitmap
     *
     * @param bitmap
     * @param imagePath
     * @param quality
     * @return
     */
    public static String saveImgBitmapToPath(Bitmap bitmap, String imagePath, int quality) {
        // As with saveSignBitmapToPath, the extension of imagePath decides between PNG and JPEG.
        return savePngBitmapToPath(bitmap, imagePath, quality);
    }

    /**
     * 保存byte数组到对应的path路径，并且检查是否有文件夹，没有则自动创建
     * 返回路径
     * @param content
     * @param path
     * @return
     */
    public static String saveDataToPath(byte[] content, String path) {
        // The parent folders are created first; the absolute path is returned whether or not the
        // write succeeded.
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            // Opening a FileOutputStream truncates an existing file, so old content is replaced,
            // not appended to.
            out = new FileOutputStream(file);
            out.write(content);
            out.close();
        } catch (IOException e) {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e1) {
            }
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        return file.getAbsolutePath();
    }

    public static String saveIDCardBitmapToName(Bitmap bitmap, String imageFileName, int quality) {
        //如果是身份证，保存在私有目录下，同名文件存在时先删除
        return saveBitmapToName(FileUtils.Path_IDCard, imageFileName, bitmap, quality, IMGTYPE_JPG);
    }

    /**
     * 保存实际路径的Bitmap
     *
     * @param bitmap
     * @param imagePath
     * @param quality
     * @return
     */
    private static String savePngBitmapToPath(Bitmap bitmap, String imagePath, int quality) {
        // Private overload taking (bitmap, path, quality); the public overload below takes (path,
        // bitmap, quality) and skips the isRecycled check.
        File file = new File(imagePath);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Deleting and creating the file again keeps no leftover bytes from an earlier, larger
            // image.
            if (parent != null && file.exists()) {
                file.delete();
            }
            file.createNewFile();

            FileOutputStream fout = new FileOutputStream(file);
            //压缩前先判空和是否被释放了
            if (bitmap != null && !bitmap.isRecycled()) {
                // Only ".png" or ".PNG" selects PNG, so "a.Png" is written as JPEG; Android's PNG
                // encoder ignores the quality value.
                if (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, fout);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fout);
                }
            }
            // When the bitmap is null or recycled, nothing is compressed and an empty file is left
            // at the path.
            fout.flush();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage() + "   " + imagePath);
        }
        // The path is returned even after an IOException, which is only logged.
        return file.getAbsolutePath();

    }

    public static String getExternalPiiicFilePath() {
        // Returns the external piiic folder and creates it on first use; the extra separators
        // collapse when the File is built.
        File mediaStorageDir = new File(LocalPath + File.separator + PIIIC_PATH);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return mediaStorageDir.getAbsolutePath();
    }

    public static String getExternalPdfFilePath_LocalTemp() {
        // External temp folder for PDFs, kept apart from the permanent folder returned by
        // getExternalPdfFilePath.
        File mediaStorageDir = new File(LocalPath_TEMP + File.separator + PDF_PATH);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return mediaStorageDir.getAbsolutePath();
    }

    public static String getExternalPdfFilePath() {
        File mediaStorageDir = new File(LocalPath + File.separator + PDF_PATH);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return mediaStorageDir.getAbsolutePath();
    }

    /**
     * The name is given without an extension; Path already ends with a slash, so the result is
     * Path + name + ".jpg".
     */
    public static String getCommonImgFileName(String name) {
        File file = new File(Path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return Path + name + ".jpg";
    }

    public static String getCommonTempImgFileName(String name) {
        // getMinuteTempFile has already created the folder, so the result looks like
        // ".../temp/<minute>/name.jpg" and files made in the same minute share one folder.
        File file = new File(getMinuteTempFile());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file + File.separator + name + ".jpg";
    }

    /**
     * Same scheme as getCommonImgFileName, with the ".pdf" extension in PDFPath.
     */
    public static String getCommonPDFFileName(String name) {
        File file = new File(PDFPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return PDFPath + name + ".pdf";
    }

    public static String savePngBitmapToPath(String imagePath, Bitmap bitmap, int quality) {
        File file = new File(imagePath);
        // imagePath has to contain a folder part; getParentFile returns null for a bare file name.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            String path = file.getAbsolutePath();

            FileOutputStream fout = new FileOutputStream(file);

            // Unlike the private overload, a recycled bitmap is not checked for here before
            // compressing.
            if (bitmap != null) {
                if (path.endsWith(".png") || path.endsWith(".PNG")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, fout);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fout);
                }
            }
            fout.flush();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();

    }

    /**
     * The argument is appended without a separator, so it should begin with one, for example
     * "/sign/a.png".
     */
    public static String getCommonImgFilePath(String path) {
        return BASE_INNER_PATH_URL + path;
    }

    /**
     * 保存图片，返回存放的图片路径
     *
     * @param bitmap
     * @param quality
     * @return
     */
    public static String saveBitmapToName(String dirPath, String imageFileName, Bitmap bitmap,
                                          int quality, int bitType) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // For example ("abc", IMGTYPE_PNG) gives "abc.png". Because the extension comes from
        // bitType, the extension check below always picks the same format as bitType.
        String photoName = imageFileName + ".jpg";
        if (bitType == IMGTYPE_PNG) {
            photoName = imageFileName + ".png";
        }
        File photo = new File(file, photoName);
        // An existing image with the same name is replaced.
        if (photo.exists()) {
            photo.delete();
        }

        try {
            photo.createNewFile();
            String path = photo.getAbsolutePath();

            FileOutputStream fout = new FileOutputStream(photo);
            if (bitmap != null) {
                if (path.endsWith(".png") || path.endsWith(".PNG")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, fout);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fout);
                }
            }
            fout.flush();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return photo.getAbsolutePath();
    }

    /**
     * Despite its parameter name, this takes a full path. It returns null when the file is missing
     * or decoding throws.
     */
    public static Bitmap getBitmapFromPath(String imageFileName) {
        File file = new File(Path);
        Bitmap bitmap = null;
        try {
            File photo = new File(imageFileName);
            if (photo.exists()) {
                bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath());
            }
        } catch (Exception e) {

        }
        return bitmap;
    }

    public static Bitmap getBitmapFromName(String imageFileName) {
        File file = new File(Path);
        Bitmap bitmap = null;
        try {
            // Looks up name + ".jpg" inside the main image folder Path.
            File photo = new File(file, imageFileName + ".jpg");
            if (photo.exists()) {
                bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath());
            }
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * Reads only the image size (inJustDecodeBounds) and returns a rectangle that spans the full
     * width, with height width / widthRatio * heightRatio, centred vertically. Example: a
     * 4000x3000 image with heightRatio 9 and widthRatio 16 gives fw 2250 and rect (0, 375, 4000,
     * 2625).
     */
    public static Rect getCropRect(byte[] data, int heightRatio, int widthRatio) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, op);
        float w = op.outWidth;
        float h = op.outHeight;

        float fw = w / widthRatio * heightRatio;

        float halfx = w / 2.0f;
        float halfy = h / 2.0f;
        float halffw = fw / 2.0f;
        Rect rect = new Rect((int) (halfx - halfx), (int) (halfy - halffw),
                (int) (halfx + halfx), (int) (halfy + halffw));
        return rect;
    }

    /**
     * Decodes only the area in rect, at full ARGB_8888 colour depth. The result is null if
     * decoding throws; System.gc is only a hint before the large allocation.
     */
    public static Bitmap findFitBitmap(byte[] data, Rect rect) {
        BitmapFactory.Options options;
        InputStream is = null;
        System.gc();
        Bitmap map = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            is = new ByteArrayInputStream(data);
            map = decode(is, rect, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    public static Bitmap decode(InputStream is, Rect rect, BitmapFactory.Options options) throws Exception {
        Bitmap map = null;
        // Above API 9, BitmapRegionDecoder decodes just the region. Older versions decode the
        // whole image, cut out rect with createBitmap and release the full bitmap, so rect must
        // lie inside the image.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            BitmapRegionDecoder rg = BitmapRegionDecoder.newInstance(is, false);
            map = rg.decodeRegion(rect, options);
        } else {
            Bitmap b = BitmapFactory.decodeStream(is, null, options);
            map = Bitmap.createBitmap(b, rect.left, rect.top, rect.width(), rect.height());
            BitmapUtils.destroyBitmap(b);
        }
        return map;
    }

    /**
     * 删除对应路径的文件
     *
     * @param filepath
     * @return
     */
    public static boolean deleteFile(String filepath) {
        // Returns false for an empty path or a missing file; otherwise it returns File.delete's
        // result, which is false for a folder that still has entries.
        if (TextUtils.isEmpty(filepath)) {
            return false;
        }

        File file = new File(filepath);
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * 保存图片到配置的保存目录并通知系统图库
     *
     * @param context
     * @param bmp     photo bitmap
     */
    public static String saveImageToGallery(Context context, Bitmap bmp, String pathName) {
        // A missing or recycled bitmap is reported with a toast and gives null, so callers must
        // check the result for null.
        if (bmp == null || bmp.isRecycled()) {
            ToastUtils.showNormal(context.getString(R.string.save_err));
            return null;
        }
        // The destination comes from the app configuration; mkdir creates only the last level, so
        // the configured folder's parent must already exist.
        String path = GKConfigController.getInstance().getConfig().getFilesavePath();
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //如果图片名称为空就重新命名
        if (TextUtils.isEmpty(pathName)) {
            // Every save gets ".jpg" appended, matching the JPEG encoding used below.
            pathName = System.currentTimeMillis() + ".jpg";
        } else {
            pathName = pathName + ".jpg";
        }
        //检查图片名称是否重复
        String fileName = NameUtils.checkedFileName(path, pathName);

        File file = new File(appDir, fileName);

        FileOutputStream outStream;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            outStream = new FileOutputStream(file);

            // Always JPEG at quality 100, whatever extension the name has.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            // 其次把文件插入到系统图库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent even when compress returned false; the path is returned
            // only when compress reported success.
            SDAppLication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return file.getAbsolutePath();
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param oldPath
     * @param imageFileName
     * @return
     */
    public static String copyImageSameDir(String oldPath, String imageFileName)  {
        // Copies into the main image folder under the given name, which should include its
        // extension. Path must already exist, because createNewFile doesn't create folders; any
        // failure gives "".
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(Path, imageFileName);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            copyForChannel(oldFile, newFile);
            return newFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Copies to an arbitrary path whose folder must already exist; "" on failure.
     */
    public static String copyImageThePath(String oldPath, String newPath)  {
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            copyForChannel(oldFile, newFile);
            return newFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Copies into Path_Sign under the given name; the folder must exist; "" on failure.
     */
    public static String copySignImage(String oldPath, String imageFileName) {
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(Path_Sign, imageFileName);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            copyForChannel(oldFile, newFile);
            return newFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Copies through file channels in direct buffers of at most 2 MiB (1024 * 2 * 1024 = 2097152
     * bytes), forcing each chunk to storage, and returns the elapsed milliseconds. Exceptions
     * propagate to the caller.
     */
    public static long copyForChannel(File oldFile, File newFile) throws Exception {
        Date startDate = new Date();
        FileInputStream fis = new FileInputStream(oldFile);//获得源文件的字节输入流。。。
        FileOutputStream fos = new FileOutputStream(newFile);//获得目标文件的字节输出流。。。
        FileChannel inChannel = fis.getChannel();//获得源文件的【通道】。。。
        FileChannel outChannel = fos.getChannel();//获得目标文件的【通道】。。。
        int len = 1024 * 2 * 1024;
        // The loop is driven by the read position, not by the number of bytes read, so it ends
        // once the whole source has been consumed.
        while (inChannel.position() != inChannel.size()) {
            // The last chunk shrinks to what is left: a 5 MiB file is copied as 2 MiB, 2 MiB and 1
            // MiB.
            if (inChannel.size() - inChannel.position() < len) {
                len = (int) (inChannel.size() - inChannel.position());
            } else
                len = 1024 * 2 * 1024;
            ByteBuffer buffer = ByteBuffer.allocateDirect(len);//开辟了直接缓冲区。。。
            inChannel.read(buffer);//通道读取。。。
            buffer.flip();//下一步,是把由【开辟的buffer】中的源文件数据，写入到【目标文件通道（连接管道）】中去。。。
            outChannel.write(buffer);//开始写入文件。。。
            outChannel.force(false);//强制把数据写入存储设备。。。
        }
        inChannel.close();
        outChannel.close();
        Date endDate = new Date();
        return (endDate.getTime() - startDate.getTime());
    }

    /**
     * 获取本目录下的图片实际占用空间
     *
     * @return
     */
    public static float getLocalUseSpace() {
        long size = 0;
        // Converts the summed byte lengths of the ".jpg" files found in Path to megabytes, for
        // example 3145728 bytes gives 3.0.
        ArrayList<File> fileList = refreshImgFileList(Path);
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                size += fileList.get(i).length();
            }
        }
        float real = 1.0f * size / 1024 / 1024;

        return real;
    }

    public static ArrayList<File> refreshImgFileList(String filePath) {
        ArrayList<File> fileList = new ArrayList<File>();
        File[] files = new File(filePath).listFiles();
        // Returns null, not an empty list, when the folder is missing or isn't a folder, and
        // callers must check for it.
        if (files == null) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                refreshImgFileList(files[i].getAbsolutePath());
            } else {
                String filename = files[i].getName();
                // The suffix is everything after the last dot; a name without a dot uses the whole
                // name, so a file called just "jpg" also matches.
                String fileSuffix = filename.substring(filename.lastIndexOf(".") + 1);
                if (fileSuffix.equalsIgnoreCase("jpg")) {
                    String abPath = files[i].getAbsolutePath();
                    String lowerAbpath = abPath.toLowerCase();
                    fileList.add(files[i]);
                }
            }
        }
        return fileList;
    }

    public static ArrayList<File> refreshFileList(String strPath) {
        ArrayList<File> filelist = new ArrayList<File>();
        File[] files = new File(strPath).listFiles();
        // Unlike refreshImgFileList, a missing folder gives an empty list, not null.
        if (files == null) {
            return filelist;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                refreshFileList(files[i].getAbsolutePath());
            } else {
                filelist.add(files[i]);
            }
        }
        return filelist;
    }

    /**
     * 文件是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean exists(String filePath) {
        // Empty or null paths count as not existing; a folder also counts as existing.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 重命名选定的图片
     *
     * @param origin
     * @param imageFileName
     * @return
     */
    public static String renameFile(String origin, String imageFileName) {
        File originFile = new File(origin);
        // Keeps the extension taken from the last '.' of the original path, so "/a/b/x.jpg" with
        // "y" becomes "/a/b/y.jpg". The path must contain a dot, and the new name is returned
        // whether or not renameTo succeeded.
        String newName = originFile.getParentFile()
                + "/" + imageFileName + origin.substring(origin.lastIndexOf("."));
        File newFile = new File(newName);
        originFile.renameTo(newFile);
        return newName;
    }

    /**
     * 复制单个文件到指定目录
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     * @return
     */
    public static String copyFileChangeParentPath(String oldPath, String newPath) {
        // Copies the file into the folder newPath under its own name and creates the folder if
        // needed. It returns null when the source is missing or any step throws.
        try {
            File oldFile = new File(oldPath);    // 文件名
            if (!oldFile.exists()) {
                return null;
            }
            File parentFile = new File(newPath);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            File newName = new File(parentFile, oldFile.getName());
            if (!newName.exists()) {
                newName.createNewFile();
            }
            InputStream inStream = new FileInputStream(oldFile); //读入原文件
            FileOutputStream fs = new FileOutputStream(newName);
            byte[] buffer = new byte[1024];
            int length;
            int byteSum = 0;
            // Copies 1 KiB at a time and prints the running byte total to standard output after
            // each block.
            while ((length = inStream.read(buffer)) != -1) {
                byteSum += length; //字节数 文件大小
                System.out.println(byteSum);
                fs.write(buffer, 0, length);
            }
            inStream.close();
            fs.close();
            return newName.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for an empty or missing source or on any exception; otherwise it returns the
     * target's absolute path, overwriting any existing target.
     */
    public static String copyFile(String srcFile, String targetFile) {
        try {
            if (TextUtils.isEmpty(srcFile)) {
                return null;
            }
            if (!exists(srcFile)) {
                return null;
            }
            File file = new File(targetFile);
            // targetFile needs a folder part, since its parent folder is created when missing.
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            File srcF = new File(srcFile);
            if (srcF.exists()) {
                InputStream inStream = new FileInputStream(srcFile); //读入原文件
                FileOutputStream fs = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024];
                int length;
                int byteSum = 0;
                while ((length = inStream.read(buffer)) != -1) {
                    byteSum += length; //字节数 文件大小
                    System.out.println(byteSum);
                    fs.write(buffer, 0, length);
                }
                inStream.close();
                fs.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("devlog", "e : " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 清空整个文件夹的所有文件和文件夹
     *
     * @param folderPath
     */
    public static void cleanFloder(String folderPath) {
        // Returns quietly when the folder is missing; the folder itself is kept and only its
        // contents are removed.
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // Subfolders are emptied depth-first before being deleted, because File.delete
                // can't remove a folder that still has entries.
                cleanFloder(files[i].getAbsolutePath());
                files[i].delete();
            } else {
                files[i].delete();
            }
        }
    }

    /**
     * 清除暂存文件
     */
    public static void cleanTempFloder() {
        //清除私有目录下的临时文件夹
        cleanFloder(Path_Temp);
    }

    /**
     * 根据文件的全路径获取文件名（带后缀）
     *
     * @param absPath 文件的全路径
     * @return
     */
    public static String getFileNameWithSuffix(String absPath) {
        // Returns null for an empty path; otherwise it returns the text after the last platform
        // separator.
        String real = absPath;
        if (TextUtils.isEmpty(absPath)) {
            return null;
        }
        //默认会使用文件系统基于的路径名分隔符
        final char NAME_SEPARATOR = File.separatorChar;
        // A path with no separator is a bare file name and is returned as it is.
        int index = absPath.lastIndexOf(NAME_SEPARATOR);
        if (index != -1) {
            real = absPath.substring(index + 1);
        }
        return real;
    }

    /**
     * 根据文件的全路径获取文件名（不带后缀）
     *
     * @param absPath 文件的全路径
     * @return
     */
    public static String getFileNameNoSuffix(String absPath) {
        String real = null;
        if (TextUtils.isEmpty(absPath)) {
            return null;
        }
        // For example "/a/b/c.tar.gz" gives "c.tar", since only the part after the last dot is
        // removed.
        real = getFileNameWithSuffix(absPath);
        if (real.contains(".")) {
            real = real.substring(0, real.lastIndexOf("."));
        } else {
            real = absPath;
        }
        return real;
    }

    /**
     * 文件大小格式化
     *
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        // The limits are 1024, 1024² and 1024³ bytes. The "#.00" pattern always gives two decimals
        // and no leading zero below 1, so 1536 gives "1.50K", 512 gives "512.00B" and 0 gives
        // ".00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format(size / 1024d) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format(size / 1048576d) + "M";
        } else {
            fileSizeString = df.format(size / 1073741824d) + "G";
        }
        return fileSizeString;
    }

    /**
     * 获取指定文件大小，返回long类型的文件大小
     *
     * @param f
     * @return
     */
    private static long getFileSize(File f) {
        long size = 0;
        // A null or missing file gives 0, and read errors also leave 0.
        if (f == null) {
            return size;
        }
        try {
            if (f.exists()) {
                FileInputStream fis = new FileInputStream(f);
                long available = fis.available();
                fis.close();
                fis = null;
                size = available;
            } else {
                Log.e(TAG, "获取文件大小不存在!");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Reads the whole asset into memory in 100-byte steps; the result is null when the asset can't
     * be opened or read.
     */
    public static byte[] getImageFromAssetsFile(Context con, String fileName) {
        AssetManager assetManager = con.getResources().getAssets();
        try {
            InputStream inputStream = assetManager.open(fileName);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte b[] = new byte[100];
            int count;
            while ((count = inputStream.read(b, 0, 100)) > 0) {
                os.write(b, 0, count);
            }
            byte[] byteArray = os.toByteArray();
            os.flush();
            os.close();
            inputStream.close();
            return byteArray;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies through 5 KiB buffered streams and throws IOException to the caller; the target's
     * folder must already exist, and an existing target is overwritten.
     */
    public static void copyFile(File source, File target) throws IOException {
        FileInputStream in = new FileInputStream(source);
        BufferedInputStream bis = new BufferedInputStream(in);
        FileOutputStream out = new FileOutputStream(target);
        BufferedOutputStream bos = new BufferedOutputStream(out);

        byte[] buffer = new byte[1024 * 5];
        int temp = 0;
        while ((temp = bis.read(buffer)) != -1) {
            bos.write(buffer, 0, temp);
        }

        bos.flush();
        bis.close();
        bos.close();

        out.close();
        in.close();
    }

    /**
     * 将base64字符解码保存文件
     *
     * @param base64Code
     * @param targetPath
     * @throws Exception
     */
    public static String decoderBase64File(String base64Code, String targetPath) throws Exception {
        // targetPath needs a folder part. An existing file is overwritten, and input that isn't
        // valid Base64 makes Base64.decode throw IllegalArgumentException, which propagates.
        File file = new File(targetPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // 创建要保存的文件
        if (!file.exists()) {
            file.createNewFile();
        }
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(targetPath);
        out.write(buffer);
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * 将txt内容读取为String
     *
     * @param file
     * @return
     * @throws IOException
     */
    public static String txt2String(File file) throws IOException {
        // Each line is prefixed with a line separator, so the result starts with one: the lines
        // "a" and "b" give "\na\nb" when the separator is "\n".
        StringBuilder result = new StringBuilder();
        BufferedReader br = new BufferedReader(new FileReader(file));//构造一个BufferedReader类来读取文件
        String s = null;
        while ((s = br.readLine()) != null) {//使用readLine方法，一次读一行
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                result.append(System.lineSeparator() + s);
            } else {
                result.append("\n\r" + s);
            }
        }
        br.close();
        return result.toString();
    }

    /**
     * 将文本生成txt文件
     *
     * @param path
     * @param content
     * @return
     * @throws IOException
     */

    public static String createTxt(String path, String content) throws IOException {
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Converts newlines to CRLF, so "a\nb" is written as "a\r\nb".
        content = content.replace("\n", "\r\n");
        // An existing file is deleted first, so the text replaces it completely.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        FileWriter fw = new FileWriter(file);
        fw.flush();
        fw.write(content);
        fw.close();
        return file.getAbsolutePath();
    }

    /**
     * 将excel内容保存到PathExcel目录下
     *
     * @param base64 excel 文件的base64编码内容
     * @return
     */
    public static String makeExcel(String base64) throws Exception {
        // The file name comes from NameUtils based on the current time, and decoderBase64File
        // creates PathExcel if it is missing.
        File file = new File(PathExcel, NameUtils.createXlsName(TimeUtils.getCurrentTimeMillis()));
        return decoderBase64File(base64, file.getAbsolutePath());

    }

    /**
     * 判断同一文件夹下面是否有相同名字的文件
     *
     * @param dirPath
     * @param newFileName
     * @return
     */
    public static boolean hasSameNameFile(String dirPath, String newFileName) {
        // Only regular files are compared, case-sensitively, unlike checkNameAvailable, which also
        // matches folders.
        boolean fileexists = false;
        File path = new File(dirPath);
        if (path.exists() == true) {
            File[] files = path.listFiles();
            Set<String> fileNameList = new HashSet<String>();
            for (File _file : files) {
                if (_file.isFile()) {
                    fileNameList.add(_file.getName());
                }
            }
            if (fileNameList.contains(newFileName)) {
                fileexists = true;
            }
        }
        return fileexists;
    }

    /**
     * 拷贝文件到临时目录下
     *
     * @param filePath 文件路径
     */
    public static String copyFileToTemp(String filePath) {
        String name = new File(filePath).getName();
        return copyFileToTemp(filePath, LocalPath_TEMP + name);
    }

    /**
     * @param filePath 文件路径
     * @param name     要目标文件名称
     */
    public static String copyFileToTemp(String filePath, String name) {
        // Copies to LocalPath_TEMP + name through copyFile, which creates the folder and returns
        // null on failure.
        return copyFile(filePath, LocalPath_TEMP + name);
    }

    /**
     * 读取asset目录文件
     *
     * @return
     */
    public static String readContentFromAssets(String fileName) {
        // Gives "" when the asset can't be opened.
        String result = "";
        try {
            InputStream is = SDAppLication.getAppContext().getAssets().open(fileName);
            result = getString(is);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes as UTF-8, and each line is followed by "\n" whatever its original ending, so
     * "a\r\nb" becomes "a\nb\n".
     */
    public static String getString(InputStream in) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            LogUtils.e("devlog-file", "e2:" + e1);
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("devlog-file", "e3:" + e);
        }
        return sb.toString();
    }

    /**
     * 将原文件保存到本地
     *
     * @param sourcePath
     * @param targetPath
     */
    public static void saveFileToLocal(String sourcePath, String targetPath) {
        // copyFile's result is discarded, so the caller gets no signal if the copy failed.
        copyFile(sourcePath, targetPath);
    }
}
