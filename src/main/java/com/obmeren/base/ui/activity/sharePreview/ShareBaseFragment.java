/*
 * Gives share-preview fragments a common frame: the inflated layout is kept for lookups, and
 * helpers cover the share panel, a loading dialog and work off the main thread behind a progress
 * dialog. Both dialogs are created lazily, reused on later calls and closed in onDestroy. The
 * empty TextWatcher methods let subclasses override only the ones they need.
 */
package com.obmeren.base.ui.activity.sharePreview;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.MaterialDialogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 分享预览页的基类：layoutId() 的视图建好后依次 initView、initData；分享交给 ShareBuilder 的分享面板。
 */
public abstract class ShareBaseFragment extends Fragment implements ShareFragmentImpl, TextWatcher {

    /**
     * Set in onCreateView and read by findViewByID, so lookups work only from onViewCreated on.
     */
    private View mView;
    private LoadingSuccessFailedDialog mLoadingDialog;
    private MaterialDialog mProgressMaterialDialog;

    public abstract int layoutId();

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(layoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByID(int id) {
        // Unchecked: the caller's target type decides the cast, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return (T) mView.findViewById(id);
    }

    /**
     * 以系统分享面板分享文件
     */
    public void toShare(String type, List<String> paths) {
        ShareBuilder.init(getActivity())
                .shareType(type)
                .filePathList(paths)
                .showPopupWindow();
    }

    /**
     * 文件名中第一个 '.' 之前的部分，如 "scan.pdf" 为 "scan"
     */
    public String getFileName(File file) {
        // Splits on every dot and keeps the first piece: a.b.pdf gives a, and a name with no dot
        // comes back whole.
        return file.getName().split("\\.")[0];
    }

    public void showLoading(int mode, String title) {
        // Built once with the first mode and title; later calls reuse it, and setState applies the
        // new mode and title.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingSuccessFailedDialog(getActivity(), mode, title);
        }
        // Checked so that a dialog already on screen is updated rather than shown again.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        mLoadingDialog.setState(mode, title, null);
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * rxBack.run 在新线程，rxBack.finish 在主线程，然后关闭进度框
     */
    public void startRxThread(boolean show, boolean cancelable, String msg, final BaseActivity.RxBack rxBack) {
        if (show) {
            if (mProgressMaterialDialog == null) {
                // cancelable is applied only when the dialog is first built; later calls change
                // only the title.
                mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(getActivity(), msg, true)
                        .cancelable(cancelable)
                        .build();
            } else {
                mProgressMaterialDialog.setTitle(msg);
            }
            mProgressMaterialDialog.show();
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                if (rxBack != null) {
                    rxBack.run();
                }
                // One item is emitted after run returns, and that item is what moves finish onto
                // the main thread.
                e.onNext(1);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (rxBack != null) {
                            rxBack.finish();
                        }
                        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If run throws, the dialog is closed but rxBack.finish is not called.
                        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onDestroy() {
        // Both dialogs are closed before super.onDestroy, so neither outlives the fragment.
        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog.onDestroy();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }
}
