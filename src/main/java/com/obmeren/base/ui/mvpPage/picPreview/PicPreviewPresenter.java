/*
 * Supplies the preview screen with its data: the image list from DataHolder, or else every image
 * whose MIME type is image/jpeg, image/png or image/jpg in MediaStore, most recently modified
 * first, plus the start index from the intent, defaulting to 0. Both are read in the constructor
 * and pushed to the view in onCreate, preselected images first and then the full list with its
 * index. A Handler turns numbered messages into dialog updates.
 */
package com.obmeren.base.ui.mvpPage.picPreview;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.ui.RxPickerActivity;

import java.util.ArrayList;
import java.util.List;

public class PicPreviewPresenter extends MvpBaseActPresenter<PicPreviewView> {

    private Handler mHandler;
    private final List<ImageItem> pathList;
    private final int selectIndex;


    public PicPreviewPresenter(Intent pParamIntent, PicPreviewView pParamView, Lifecycle pLifecycle) {
        super(pParamView, pLifecycle);
        pathList = getAlbumList();
        selectIndex = pParamIntent.getIntExtra(PicPreviewActivity.SELECT_INDEX, 0);
        // Built with the no-argument constructor, this Handler runs on the looper of the thread
        // that creates the presenter.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1000:
                        hideDialogWithState();
                        break;
                    case 1002:
                        // The int addition happens before concatenation, so arg1 2 and arg2 10
                        // give "3 / 10".
                        String str = msg.arg1 + 1 + " / " + msg.arg2;
                        updateDialogText(str);
                        break;
                }

            }
        };
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Object selectObject = DataHolder.getInstance().getData(PicPreviewActivity.SELECTPATH_ARR);
        // Pushed before setData, so the right toolbar button that setData refreshes already counts
        // the preselected images.
        if (selectObject != null && selectObject instanceof List) {
            theView.setSelectedData((List<ImageItem>) selectObject);
        }
        theView.setData(selectIndex, pathList);
    }

    public List<ImageItem> getAlbumList() {
        Object pathObject = DataHolder.getInstance().getData(PicPreviewActivity.PATH_ARR);
        // A list placed by launch wins; the MediaStore query is only the fallback.
        if (pathObject != null && pathObject instanceof List) {
            return (List<ImageItem>) pathObject;
        }
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE
        };
        String[] mimeType = new String[]{
                "image/jpeg",
                "image/png",
                "image/jpg"
        };
        // Three MIME_TYPE=? terms joined with or, each bound in order to one entry of mimeType.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=?"
                + " or " + MediaStore.Images.Media.MIME_TYPE + "=?" +
                " or " + MediaStore.Images.Media.MIME_TYPE + "=?";

        Cursor cursor = SDAppLication.getAppContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, mimeType, MediaStore.Images.Media.DATE_MODIFIED + " desc ");
        List<ImageItem> imageItems = new ArrayList<>();

        while (cursor.moveToNext()) {
            byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // the blob ends with a NUL terminator, which is dropped
            String absolutePath = new String(data, 0, data.length - 1);
            // Each item's first constructor argument is its position in the result, so the most
            // recent items get 0, 1, 2 and so on.
            ImageItem imageItem = new ImageItem(imageItems.size(), 0,
                    absolutePath, absolutePath, 0);
            imageItems.add(imageItem);
        }
        cursor.close();
        return imageItems;
    }

    private void releaseActivity() {
        // Asks GKActivityManager to close both the preview and the picker activity.
        GKActivityManager.getInstance().closeActivity(PicPreviewActivity.class);
        GKActivityManager.getInstance().closeActivity(RxPickerActivity.class);
    }


}
