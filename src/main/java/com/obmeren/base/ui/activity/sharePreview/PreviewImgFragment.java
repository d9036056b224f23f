/*
 * Shows the image paths passed in the arguments in a vertical list through ShowPreviewAdapter, and
 * handles print, watermark, share and save for them. addWaterMark builds a single overlay bitmap,
 * hands it to the adapter for display and remembers the text. Print, share and save each ask every
 * entry for getResultFile with that text. Print and share build their path lists inside
 * startRxThread's run and act on them in finish. The overlay bitmap is released in onDestroy.
 */
package com.obmeren.base.ui.activity.sharePreview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.ui.adapter.ShowPreviewAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.ClipboardUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.PrintUtils;
import com.obmeren.base.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewImgFragment extends ShareBaseFragment {

    /**
     * Argument key for an ArrayList of image file paths.
     */
    public static final String DATA_LIST = "data_list";
    /**
     * Argument key for a boolean; Bundle.getBoolean returns false when the key is absent.
     */
    public static final String SHOW_WATERMARK = "show_watermark";
    private RecyclerView mRvList;
    private ShowPreviewAdapter mAdapter;

    /**
     * 是否显示水印
     */
    private boolean isShowWatermark;
    /**
     * 水印图片
     */
    private Bitmap mWaterBitmap;
    /**
     * Null until addWaterMark succeeds; it is passed to every getResultFile call, so exported
     * files follow the last applied text.
     */
    private String mWaterMarkStr;

    @Override
    public String getType() {
        return getClass().getName();
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_previewimg;
    }

    @Override
    public void initView() {
        super.initView();
        mRvList = (RecyclerView) findViewByID(R.id.rv_fragment_previewpdf);
    }

    @Override
    public void initData() {
        super.initData();

        ArrayList<String> list = getArguments().getStringArrayList(DATA_LIST);
        isShowWatermark = getArguments().getBoolean(SHOW_WATERMARK);

        mRvList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mAdapter = new ShowPreviewAdapter();
        mRvList.setAdapter(mAdapter);
        mAdapter.setList(list );
    }

    @Override
    public void print() {
        // Declared final so the RxBack can fill it in run and then pass the filled list to
        // PrintUtils in finish.
        final List<String> list = new ArrayList<>();
        startRxThread(true, true, getString(R.string.loading), new BaseActivity.RxBack() {
            @Override
            public void run() {
                List<ShowPreviewAdapter.PreviewHolderEntity> temp = mAdapter.getList();
                for(int index = 0;index < temp.size();index++){
                    list.add(temp.get(index).getResultFile(mWaterMarkStr));
                }
            }

            @Override
            public void finish() {
                PrintUtils.printImgs(getContext(), false, list);
            }
        });
    }

    @Override
    public void addWaterMark(String waterMark) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the first image's size is read here, and no pixels are decoded. The watermark
        // bitmap is made at that size and used for every item, so images of other sizes get an
        // overlay that does not match. An empty list is skipped.
        if (mAdapter.getList() == null || mAdapter.getList().isEmpty()) {
            return;
        }
        // If the file cannot be decoded, outWidth and outHeight are set to -1 and those values
        // reach bitmapPicWater.
        BitmapFactory.decodeFile(mAdapter.getList().get(0).filePath, options);

        // The overlay takes the first image's size; for example, a 1080x1920 first image gives a
        // 1080x1920 watermark bitmap carrying the text.
        mWaterBitmap = WatermarkHelper.getInstance().bitmapPicWater(options.outWidth, options.outHeight, waterMark);
        mAdapter.addWaterMark(mWaterBitmap);
        // The text is stored only after the bitmap has been built, so an empty list leaves the
        // previous text in place for later exports.
        mWaterMarkStr = waterMark;
    }

    @Override
    public void share(int type) {
        // Returns quietly when called before initData has created the adapter.
        if(mAdapter == null){
            return;
        }

        if(mAdapter.getList() == null || mAdapter.getList().size() <= 0){
            ToastUtils.showNormal("无内容");
            return;
        }

        final List<String> shareList = new ArrayList<>();
        // The result files are gathered inside run, and toShare is called from finish with the
        // complete list.
        startRxThread(true, true, getString(R.string.loading), new BaseActivity.RxBack() {
            @Override
            public void run() {
                List<ShowPreviewAdapter.PreviewHolderEntity> list = mAdapter.getList();
                for(ShowPreviewAdapter.PreviewHolderEntity entity : list){
                    shareList.add(entity.getResultFile(mWaterMarkStr));
                }
            }

            @Override
            public void finish() {
                // The wildcard image MIME type lets receiving apps accept any image format.
                toShare("image/*", shareList);
            }
        });
    }

    @Override
    public void saveToLocal() {
        // Reads mAdapter without a null check, so initData must have run before this is called.
        List<ShowPreviewAdapter.PreviewHolderEntity> list = mAdapter.getList();
        if(list != null && list.size()>0){
            // autoDismiss(false) keeps the dialog open after the neutral button copies the path;
            // the positive and negative buttons dismiss it themselves.
            MaterialDialogUtils.
                    showBasicDialog(getActivity(), "提示", list.size() +"张图片文件将会保存在\n"+GKConfigController.getInstance().getConfig().getFilesavePath()).
                    negativeText("取消").
                    positiveText("确定").
                    neutralText("复制文件路径").
                    autoDismiss(false).
                    onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            switch (which){

                                case POSITIVE:
                                    doSaveToLocal();
                                    dialog.dismiss();
                                    break;
                                case NEUTRAL:
                                    ClipboardUtils.shareToClipboard(GKConfigController.getInstance().getConfig().getFilesavePath());
                                    ToastUtils.showNormal("文件路径已保存到剪切板");
                                    break;
                                case NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }).show();

        } else {
            ToastUtils.showNormal("没有可保存的图片");
        }
    }

    private void doSaveToLocal(){
        List<ShowPreviewAdapter.PreviewHolderEntity> list = mAdapter.getList();
        showLoading(1000, "正在保存...");
        // Entries are mapped one after another on an IO thread; if any copy throws, the stream
        // ends and later images are not saved.
        Observable.fromIterable(list).subscribeOn(Schedulers.io()).map(new Function<ShowPreviewAdapter.PreviewHolderEntity, String>() {
            @Override
            public String apply(ShowPreviewAdapter.PreviewHolderEntity entity) throws Exception {
                // The exported file is the entry's result for the current watermark text, and the
                // copy keeps that file's name.
                String path = entity.getResultFile(mWaterMarkStr);
                return FileUtils.copyFile(path, GKConfigController.getInstance().getConfig().getFilesavePath() + new File(path).getName());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        ToastUtils.showNormal("已经保存到本地");
                        hideLoading();
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogUtils.e("savelog1", "s --- " + s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e("savelog1", "save error --- " + throwable);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The watermark bitmap is released before the base class's teardown.
        BitmapUtils.destroyBitmap(mWaterBitmap);

        super.onDestroy();
    }

    @Override
    public ShareBaseFragment getFragment() {
        return this;
    }
}
