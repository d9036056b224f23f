/*
 * Loads the device's JPEG and PNG images from MediaStore off the main thread and hands them to the
 * attached view as folders. The first folder always holds every image; the rest group the same
 * ImageItem objects by parent directory. Results and failures both arrive on the main thread and
 * are dropped if the view has detached; a failure still delivers a list whose first folder is an
 * empty all-images folder.
 */
package com.obmeren.base.view.picker.ui.fragment.mvp;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.obmeren.base.view.picker.base.BasePresenter;
import com.obmeren.base.view.picker.bean.ImageFolder;
import com.obmeren.base.view.picker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：从MediaStore读取相册图片，按所在目录分成文件夹，第一个文件夹为全部图片
 */
public class PickerFragmentPresenter extends BasePresenter<PickerFragmentContract.PickerView> {

    /**
     * Columns read per row; DATA supplies the file path used both for identity and for grouping.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
    };

    public void loadAllImage(final Context context) {
        // The application context lets the background query run without holding the caller's
        // activity.
        final Context appContext = context.getApplicationContext();
        Observable.fromCallable(new Callable<List<ImageFolder>>() {
            @Override
            public List<ImageFolder> call() {
                return queryFolders(appContext);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ImageFolder>>() {
                    @Override
                    public void accept(List<ImageFolder> folders) {
                        // The view is null once detachView has run, for example when the page
                        // closed before the query finished.
                        if (view != null) {
                            view.showAllImage(folders);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            // Only the empty all-images folder: showAllImage reads folder 0.
                            List<ImageFolder> folders = new ArrayList<>();
                            ImageFolder allFolder = new ImageFolder("全部图片");
                            allFolder.setChecked(true);
                            folders.add(allFolder);
                            view.showAllImage(folders);
                        }
                    }
                });
    }

    private List<ImageFolder> queryFolders(Context context) {
        ImageFolder allFolder = new ImageFolder("全部图片");
        allFolder.setChecked(true);
        // Keyed by the parent directory's absolute path; LinkedHashMap keeps folders in the order
        // their first image appears, so with newest-first rows the folder holding the latest image
        // comes first.
        Map<String, ImageFolder> folders = new LinkedHashMap<>();
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        // Rows come newest first by the time each image was added, which also sets the order of
        // images inside every folder.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_ADDED + " desc");
        // A null cursor yields only the empty all-images folder.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Rows without a path are skipped, since the path is each item's identity.
                if (path == null) {
                    continue;
                }
                // The index argument is always 0 here.
                ImageItem item = new ImageItem(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)), 0,
                        path, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));
                allFolder.getImages().add(item);
                // Example: a path ending in /Camera/a.jpg is keyed by the absolute path of its
                // Camera directory and lands in a folder named Camera; all files without a parent
                // share one folder with an empty name.
                File dir = new File(path).getParentFile();
                String key = dir == null ? "" : dir.getAbsolutePath();
                ImageFolder folder = folders.get(key);
                if (folder == null) {
                    folder = new ImageFolder(dir == null ? "" : dir.getName());
                    folders.put(key, folder);
                }
                // The same item object goes into both the all-images folder and its directory
                // folder.
                folder.getImages().add(item);
            }
            cursor.close();
        }
        List<ImageFolder> result = new ArrayList<>();
        result.add(allFolder);
        result.addAll(folders.values());
        return result;
    }
}
