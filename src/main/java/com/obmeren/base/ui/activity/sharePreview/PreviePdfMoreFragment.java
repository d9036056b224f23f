/*
 * Shows a list of PDF entries, passed in the arguments under DATA_LIST, in a vertical
 * RecyclerView, and carries out the share-preview actions on them. The same mList object is both
 * the adapter's data and the target of watermarking. PdfUtils rewrites the entries on a new thread
 * while a progress dialog is shown, and the adapter is then refreshed on the main thread. Sharing
 * collects each entry's result file and hands the paths to toShare as PDFs. Saving first asks for
 * confirmation, then copies each result file into the configured save directory on an IO thread.
 * initView must run before initData, and the actions depend on the fields that initData sets.
 */
package com.obmeren.base.ui.activity.sharePreview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.utils.ClipboardUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviePdfMoreFragment extends ShareBaseFragment {

    /**
     * Argument key for the serializable List of PdfImgInfoEntity that initData casts back.
     */
    public static final String DATA_LIST = "data_list";
    private RecyclerView mRvList;
    private ShowPdfPreviewAdapter mAdapter;
    /**
     * The adapter receives this same list, so when watermarking changes the entries in place, a
     * notifyDataSetChanged is enough to show the result.
     */
    private List<ShowPdfPreviewAdapter.PdfImgInfoEntity> mList;
    /**
     * Holds the last watermark text that was applied; addWaterMark compares against it and skips a
     * repeated request without showing the dialog.
     */
    private String mWaterMark = "";
    /**
     * Created on the first watermark request and reused by later ones.
     */
    private MaterialDialog mLoadingMaterialDialog;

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

        // The cast is unchecked and requires the arguments bundle to be present; the stored object
        // must be a List of PdfImgInfoEntity.
        mList = (List<ShowPdfPreviewAdapter.PdfImgInfoEntity>) getArguments().getSerializable(DATA_LIST);

        mRvList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mAdapter = new ShowPdfPreviewAdapter();
        mAdapter.setList(mList );
        mRvList.setAdapter(mAdapter);
        // Stops this RecyclerView from dispatching nested scroll events to a scrolling parent.
        mRvList.setNestedScrollingEnabled(false);
    }

    @Override
    public void print() {
        ToastUtils.showNormal(getString(R.string.more_pdf_print));
    }

    @Override
    public void addWaterMark(String waterMark) {
        if(mWaterMark.equals(waterMark)){
            return;
        }

        // The field is stored before the work starts because the background callback reads
        // mWaterMark rather than the parameter.
        mWaterMark = waterMark;
        if(mLoadingMaterialDialog == null){
            mLoadingMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(getActivity(), getString(R.string.loading), true).show();
        } else {
            mLoadingMaterialDialog.show();
        }

        // Nothing runs until the subscribe call below; create only describes the work.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                PdfUtils.addWaterToPdfImgInfoEntityList(mWaterMark, mList);
                // Only one item is emitted, and only as a signal that the work is done. If the
                // call throws, no item arrives and the error handler closes the dialog.
                e.onNext(1);
            }
        });

        // Runs on the main thread after the single completion signal, so the dialog is hidden and
        // the rows are rebound there.
        Consumer<Integer> consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                MaterialDialogUtils.hideDialog(mLoadingMaterialDialog);
                mAdapter.notifyDataSetChanged();
            }
        };

        // Each call gets a fresh thread for the PDF work, and observeOn moves both the success and
        // error callbacks back to the main thread for the dialog and adapter calls.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MaterialDialogUtils.hideDialog(mLoadingMaterialDialog);
                LogUtils.e("watermark", "error --- " + throwable);
            }
        });
    }

    @Override
    public void share(int type) {
        // Returns quietly when called before initData has created the adapter.
        if(mAdapter == null){
            return;
        }

        List<ShowPdfPreviewAdapter.PdfImgInfoEntity> list = mAdapter.getList();
        if(list == null || list.size() <= 0){
            ToastUtils.showNormal("无内容");
            return;
        }
        List<String> shareList = new ArrayList<>();
        // Paths keep the adapter order; for example, two entries give a two-element list with the
        // first entry's result file at index 0.
        for(ShowPdfPreviewAdapter.PdfImgInfoEntity entity : list){
            shareList.add(entity.getResultFile());
        }
        toShare("application/pdf",shareList);
    }

    @Override
    public void saveToLocal() {
        List<ShowPdfPreviewAdapter.PdfImgInfoEntity> list = mAdapter.getList();
        if(list != null && list.size()>0){
            // autoDismiss(false) keeps the dialog open after the neutral button copies the path,
            // so the user can still confirm or cancel; the positive and negative buttons dismiss
            // it themselves.
            MaterialDialogUtils.
                    showBasicDialog(getActivity(), "提示", list.size() +"个PDF文件将会保存在\n"+GKConfigController.getInstance().getConfig().getFilesavePath()).
                    negativeText("取消").
                    positiveText("确定").
                    neutralText("复制文件路径").
                    autoDismiss(false).
                    onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            switch (which){

                                case POSITIVE:
                                    // The copy runs asynchronously, so the dialog closes while
                                    // files are still being saved.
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
            ToastUtils.showNormal("没有可保存的PDF文件");
        }
    }

    private void doSaveToLocal(){
        List<ShowPdfPreviewAdapter.PdfImgInfoEntity> list = mAdapter.getList();
        showLoading(1000, "正在保存...");
        // Entries are mapped one after another on an IO thread, and each file copy returns a value
        // that is logged below.
        Observable.fromIterable(list).subscribeOn(Schedulers.io()).map(new Function<ShowPdfPreviewAdapter.PdfImgInfoEntity, String>() {
            @Override
            public String apply(ShowPdfPreviewAdapter.PdfImgInfoEntity entity) throws Exception {
                String path = entity.getResultFile();
                // The file name is appended straight onto the save path, so with a save path of
                // dir/ and a result file of x/a.pdf, the copy goes to dir/a.pdf.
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
                // An error ends the stream, so entries after the failing one are not copied.
                LogUtils.e("savelog1", "error --- " + throwable);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ShareBaseFragment getFragment() {
        return this;
    }
}
