/*
 * Base fragment that inflates layoutId(), then runs initView() and initData() once the view
 * exists. It stays registered on the default EventBus from onCreateView until onDestroy. It owns
 * two lazily built dialogs: a LoadingSuccessFailedDialog driven by showLoading/hideLoading, and an
 * indeterminate MaterialDialog shown around background work in startRxThread. onDestroy
 * unregisters, passes the root view to ViewNullUtils and tears down the loading dialog, so
 * subclasses that override it must call super.
 */
package com.obmeren.base.ui.fragment.baseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.model.EventBusEntity.ScanLocalImgUseSpaceEntity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ViewNullUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    //     设置视图资源文件
    public abstract int layoutId();

    //     初始化控件
    public void initView() {

    }

    //     初始化数据
    public void initData() {

    }

    /**
     * Root view set in onCreateView. findViewByID reads it, so calling that method before
     * onCreateView throws NullPointerException.
     */
    private View mView;
    /**
     * Built on the first showLoading call and reused afterwards. hideLoading only dismisses it,
     * while onDestroy dismisses it, destroys it and clears the field.
     */
    private LoadingSuccessFailedDialog mLoadingSuccessFailedDialog;

    public BaseFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(layoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data setup can rely on views prepared there.
        initView();
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreateView. Unregistering here stops events from
        // reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ViewNullUtils.nullView(mView);
        if(mLoadingSuccessFailedDialog != null){
            mLoadingSuccessFailedDialog.dismiss();
            mLoadingSuccessFailedDialog.onDestroy();
            mLoadingSuccessFailedDialog = null;
        }
        super.onDestroy();
    }

    public View findViewByID(int id) {
        return mView.findViewById(id);
    }

    public void showLoading(int mode, String title) {
        // The constructor arguments matter only on the first call. On every call the dialog is
        // shown if hidden, and setState then applies mode and title. Repeated calls therefore
        // switch the displayed state on the same dialog.
        if (mLoadingSuccessFailedDialog == null) {
            mLoadingSuccessFailedDialog = new LoadingSuccessFailedDialog(getActivity(), mode, title);
        }
        if (!mLoadingSuccessFailedDialog.isShowing()) {
            mLoadingSuccessFailedDialog.show();
        }
        mLoadingSuccessFailedDialog.setState(mode, title, null);
    }

    /**
     * The instance is kept after dismiss so the next showLoading reuses it.
     */
    public void hideLoading() {
        if (mLoadingSuccessFailedDialog != null) {
            mLoadingSuccessFailedDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shared by every startRxThread call. cancleable is applied only when the dialog is first
     * built; later calls replace only the title.
     */
    private MaterialDialog mProgressMaterialDialog;

    /**
     * Runs rxBack.run on a new thread, then rxBack.finish and the dialog dismissal on the main
     * thread. An exception in run goes to onError, which only dismisses the dialog, and finish is
     * not called.
     */
    public void startRxThread(boolean show, boolean cancleable, String msg, final BaseActivity.RxBack rxBack) {
        if (show) {
            if (mProgressMaterialDialog == null) {

                mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(getActivity(), msg, true)
                        .cancelable(cancleable)
                        .build();
            } else {
                mProgressMaterialDialog.setTitle(msg);
            }

            if (mProgressMaterialDialog != null) {
                mProgressMaterialDialog.show();
            }
        }

        // The run step executes inside subscribe, so it runs on the newThread scheduler chosen
        // below. A null rxBack skips run and finish but still emits, which still leads to the
        // dialog dismissal.
        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                if (rxBack != null) {
                    rxBack.run();
                }
                e.onNext(1);
            }
        });

        Consumer consumer = new Consumer<Integer>() {

            @Override
            public void accept(Integer s) throws Exception {
                if (rxBack != null) {
                    rxBack.finish();
                }
                // This check runs even when show was false, so a dialog left showing by an earlier
                // call is dismissed here as well.
                if (mProgressMaterialDialog != null && mProgressMaterialDialog.isShowing()) {
                    // getActivity() returns null once the fragment is detached, so it is checked
                    // before use in case the work finishes after detach.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        mProgressMaterialDialog.dismiss();
                    }
                }
            }
        };

        //异步线程
        observable.subscribeOn(Schedulers.newThread())
                //主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is not passed on. Hiding the dialog is the only reaction
                        // to a failure.
                        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    }
                });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScanLocalImgUseSpaceEntity event) {
    }

}
