/*
 * Resolves a file path for a PDF handed to the app by a share or view intent. Both check methods
 * accept only the exact type "application/pdf" and return a list holding at most one path. getPath
 * tries four strategies in order and moves on whenever the result is empty. They are FileProvider
 * internals by reflection, a managed MediaStore query, a plain ContentResolver query, and finally
 * copying the content stream into a temporary file.
 */
package com.obmeren.base.ui.mvpPage.openOrShare.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PdfBrowseModel extends MvpBaseModel {
    //分享单个pdf
    public List<String> checkPathListFromSend(Activity activity, Intent intent) {
        // For ACTION_SEND the URI comes from EXTRA_STREAM. Exceptions are logged, which leaves the
        // list empty. getPath returns null when every strategy fails, and that null is still
        // added.
        List<String> listFile = new ArrayList<>();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && null != type && "application/pdf".equals(type)) {
            Bundle extras = intent.getExtras();
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                try {
                    Uri pdfUri = (Uri) extras.getParcelable(Intent.EXTRA_STREAM);
                    String path = getPath(activity,pdfUri);
                    listFile.add(path);
                } catch (Exception e) {
                    Log.e(getClass().getName(), e.toString());
                }
            }
        }
        return listFile;
    }

    //系统视图打开
    public List<String> checkPathListFromView(Activity activity, Intent intent) {
        // For ACTION_VIEW the URI comes from intent.getData(), and no exception is caught here.
        List<String> listFile = new ArrayList<>();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_VIEW.equals(action) && null != type && "application/pdf".equals(type)) {
            Uri pdfUriView = intent.getData();
            String path = getPath(activity,pdfUriView);
            listFile.add(path);
        }
        return listFile;
    }


    /**
     * A URI from a FileProvider in an installed package resolves in the first step. A URI whose
     * provider has no DATA column gets empty results from both queries and ends up copied to a
     * temporary file.
     */
    public String getPath(Activity activity, Uri uri){
        String path =getFPUriToPath(activity,uri);
        if (TextUtils.isEmpty(path)){
            path = getFilePathFromContentUri(activity,uri);
        }
        if (TextUtils.isEmpty(path)){
            path = getFilePathFromContentUri2(activity,uri);
        }
        if (TextUtils.isEmpty(path)){
            path = createTempShareFile(activity,uri);
        }
        return path;
    }

    /**
     * Needs a URI authority; without one it returns null. The extension is taken after the last
     * dot only if that dot follows the last slash. "/docs/report.pdf" has its dot at 12 and its
     * slash at 5, giving "pdf"; "/document/1234" has no such dot and defaults to "pdf". Any
     * failure is swallowed and gives null, and the stream is always closed.
     */
    private String createTempShareFile(Activity activity, Uri uri) {
        String authority = uri.getAuthority();
        String path = null;
        if (authority != null) {
            InputStream is = null;
            try {
                is = activity.getContentResolver().openInputStream(uri);
                String pdfPath = uri.getPath();
                /* Create a file name */
                int index = pdfPath.lastIndexOf(".");
                String name = index > pdfPath.lastIndexOf("/") ? pdfPath.substring(index + 1) : "pdf";
                File file = createTemporalFileFrom(is, TimeUtils.getCurrentTimeMillis()+"."+name);
                 path = file.getPath();
            } catch (Exception e) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            }
        }
        return path;
    }

    /**
     * Copies the stream in 8 KB chunks into the directory from FileUtils.getMinuteTempFile. A name
     * whose canonical path falls outside that directory, for example one containing "../", is
     * rejected with IOException. An existing file of that name is deleted first. A null stream
     * returns null.
     */
    private static File createTemporalFileFrom(InputStream inputStream, String fileName) throws IOException {
        File targetFile = null;
        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];
            File baseDir = new File(String.valueOf(FileUtils.getMinuteTempFile()));
            targetFile = new File(baseDir, fileName);
            if (!targetFile.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            if (targetFile.exists()) {
                targetFile.delete();
            }
            OutputStream outputStream = new FileOutputStream(targetFile);
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return targetFile;
    }
    /**
     * 通过FileProvider获取文件的absolutePath
     */
    public String getFPUriToPath(Context context, Uri contentUri) {
        try {
            List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packs != null) {
                String fileProviderClassName = FileProvider.class.getName();
                for (PackageInfo pack : packs) {
                    ProviderInfo[] providers = pack.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            if (contentUri.getAuthority().equals(provider.authority)) {
                                if (provider.name.equalsIgnoreCase(fileProviderClassName)) {
                                    Class<FileProvider> fileProviderClass = FileProvider.class;
                                    try {
                                        Method getPathStrategy = fileProviderClass.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                        getPathStrategy.setAccessible(true);
                                        Object invoke = getPathStrategy.invoke(null, context, contentUri.getAuthority());
                                        if (invoke != null) {
                                            String PathStrategyStringClass = FileProvider.class.getName() + "$PathStrategy";
                                            Class<?> PathStrategy = Class.forName(PathStrategyStringClass);
                                            Method getFileForUri = PathStrategy.getDeclaredMethod("getFileForUri", Uri.class);
                                            getFileForUri.setAccessible(true);
                                            Object invoke1 = getFileForUri.invoke(invoke, contentUri);
                                            if (invoke1 instanceof File) {
                                                String filePath = ((File) invoke1).getAbsolutePath();
                                                return filePath;
                                            }
                                        }
                                    } catch (NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Stops scanning this package's providers at the first authority
                                // match, whether or not it is a FileProvider; other packages are
                                // still scanned.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据Uri获取文件的绝对路径
     */
    public String getFilePathFromContentUri(Activity activity,Uri selectedVideoUri) {
        // Starts as "", so a null cursor, an empty result or a missing column (whose exception is
        // caught and logged) all give "". A null value stored in the column is returned as null,
        // and getPath treats that as empty too.
        String filePath = "";
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(selectedVideoUri, filePathColumn,
                null, null, null);
        try {
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
                // On API levels below 14 the cursor is closed here; otherwise it is left to the
                // activity that manages it.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    cursor.close();
                }

            }
        }catch (Exception e){
            Log.e("转换地址","error:"+e);
        }
        return filePath;
    }

    private String getFilePathFromContentUri2(Activity activity, Uri uriFile){
        if ("content".equalsIgnoreCase(uriFile.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};  //将图片URI转换成存储路径
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uriFile, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    String ImagePath = cursor.getString(column_index);
                    return ImagePath;
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uriFile.getScheme())) {
            return uriFile.getPath();
        }
        return "";
    }
}
