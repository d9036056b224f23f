/*
 * Base presenter for activity screens. It holds its view through a weak reference, turns Lifecycle
 * events into overridable hooks, and registers on the default EventBus in attachView until
 * detachView unregisters it. It manages two dialogs. The state dialog is built on the globally
 * tracked current activity, and calls from worker threads reach the UI thread through
 * runOnUiThread or through mHandler. The progress dialog is built once and then reused.
 * startRxThread runs a callback's work on a new thread and its finish step on the main thread,
 * wrapped by that progress dialog. Anything that reads theView needs attachView to have seen a
 * live view first.
 */
package com.obmeren.base.ui.mvpPage.base;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.MakerListDataChangeEvent;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MvpBaseActPresenter<V extends MvpBaseActView> implements GenericLifecycleObserver {


    /**
     * Message codes read by mHandler. Only HANDLER_SHOW_LOADINGDIALOG is sent in this class, by
     * updateDialogText. HANDLER_HIDE_LOADINGDIALOG dismisses the state dialog, and
     * HANDLER_SHOW_SHEDULE does nothing.
     */
    public static final int HANDLER_HIDE_LOADINGDIALOG = 1000;
    public static final int HANDLER_SHOW_LOADINGDIALOG = 1001;
    public static final int HANDLER_SHOW_SHEDULE = 1002;
    /**
     * Built with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that constructs the presenter. updateDialogText sends title changes from worker
     * threads to it.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_HIDE_LOADINGDIALOG:
                    if (mLoadingSuccessFailedDialog != null) {
                        mLoadingSuccessFailedDialog.dismiss();
                    }
                    break;
                case HANDLER_SHOW_LOADINGDIALOG:
                    if (mLoadingSuccessFailedDialog != null) {
                        // msg.obj carries the new title as a String, set by updateDialogText.
                        mLoadingSuccessFailedDialog.setTitleText((String) msg.obj);
                    }
                    break;
                case HANDLER_SHOW_SHEDULE:
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * view 的弱引用 *
     */
    private Reference<V> mViewRef;
    /**
     * Strong copy of the view, taken in attachView only while the weak reference still resolves.
     * detachView does not clear it, and the shortcut methods below read it without a check.
     */
    protected V theView;
    /**
     * Created by showDialog on its first call and reused after that. The handler, updateDialogText
     * and hideDialogWithState do nothing while it is null.
     */
    private LoadingSuccessFailedDialog mLoadingSuccessFailedDialog;
    /**
     * Built once by showIndeterminateProgressDialog, then only retitled and shown again.
     */
    private MaterialDialog mProgressMaterialDialog;
    /**
     * Created on the first getPermissions call from the view's activity, then cached.
     */
    private RxPermissions mRxPermissions;

    // 构造函数
    public MvpBaseActPresenter(V view, Lifecycle lifecycle) {
        // During addObserver, androidx Lifecycle replays events up to the owner's current state,
        // so hooks such as onCreate can run before attachView below, while theView is still null.
        // A null lifecycle means the hooks never run and onDestroy never clears mHandler.
        if (lifecycle != null)
            lifecycle.addObserver(this);
        attachView(view);
    }

    /**
     * 绑定 view，一般在初始化中调用该方法 *
     */
    public void attachView(V view) {
        // Each call replaces the previous reference. theView is updated only when the referent is
        // non-null, so passing null leaves the earlier theView in place.
        mViewRef = new WeakReference<V>(view);
        if (isViewAttached()) {
            theView = getView();
        }
        // Needed for the @Subscribe hooks below. EventBus rejects a second registration of the
        // same object, so each attachView must be paired with a detachView before it is called
        // again.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads theView directly, so attachView must already have captured a live view.
     */
    public Activity getActivtity() {
        return theView.getActivity();
    }

    /**
     * 断开 view，一般在 onDestroy 中调用
     */
    public void detachView() {
        // After this, isViewAttached returns false and getView has no reference to read. theView
        // keeps its old value.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取 View
     */
    public V getView() {
        // Requires mViewRef to be set, that is, attachView called and detachView not yet called.
        // Check isViewAttached first when that is unsure.
        return mViewRef.get();
    }

    /**
     * 是否与 View 建立连接
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * On a worker thread, the call is posted to the tracked activity's UI thread, and it is
     * dropped if no activity is tracked. On the main thread, showDialog runs at once.
     */
    public void showDialogWithState(final int state, final String title, final LoadingSuccessFailedDialog.PromptEnd promptEnd) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (SDAppLication.mCurrentActivity != null) {
                SDAppLication.mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(state, title, promptEnd);
                    }
                });
            }
        } else {
            showDialog(state, title, promptEnd);
        }
    }

    /**
     * Does nothing until showDialog has created the dialog. Off the main thread, the title travels
     * to mHandler as a HANDLER_SHOW_LOADINGDIALOG message. Copying mHandler into a local first
     * means a concurrent onDestroy cannot null it between the check and the send.
     */
    public void updateDialogText(String title) {
        if (mLoadingSuccessFailedDialog != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                Message msg = handler.obtainMessage();
                msg.what = HANDLER_SHOW_LOADINGDIALOG;
                msg.obj = title;
                handler.sendMessage(msg);
            } else {
                mLoadingSuccessFailedDialog.setTitleText(title);
            }
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Each Lifecycle event goes to the hook of the same name. Any other event value, such as
        // ON_ANY, is ignored.
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreate();
        } else if (event == Lifecycle.Event.ON_START) {
            onStart();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_STOP) {
            onStop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    /**
     * Empty lifecycle hooks that subclasses override as needed.
     */
    protected void onCreate() {

    }

    protected void onStart() {

    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onStop() {

    }

    /**
     * Handler is nulled here, so updateDialogText called after ON_DESTROY from a worker thread
     * drops the update.
     */
    protected void onDestroy() {
        // Subclasses that override onDestroy must call super for this cleanup to happen.
        // removeCallbacksAndMessages with null discards every queued message, including any
        // pending title update.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWrapperChangeEvent(WrapperChangeEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMakerListDataChangeEvent(MakerListDataChangeEvent event) {

    }


    /**
     * Synchronized on the presenter. The dialog is bound to whichever activity is current when it
     * is first created, and it is reused after that. Above JELLY_BEAN_MR1 the activity's
     * isDestroyed is checked, otherwise isFinishing. show is tried only when the dialog is hidden
     * and the activity is alive, and any exception from it is swallowed. setState runs either way,
     * so a dialog that is already visible just switches state and title.
     */
    private synchronized void showDialog(int state, String title, LoadingSuccessFailedDialog.PromptEnd promptEnd) {
        if (SDAppLication.mCurrentActivity == null) {
            return;
        }
        if (mLoadingSuccessFailedDialog == null) {
            mLoadingSuccessFailedDialog = new LoadingSuccessFailedDialog(SDAppLication.mCurrentActivity, state, title);
        }
        boolean activityDestroy = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 ? SDAppLication.mCurrentActivity.isDestroyed() : SDAppLication.mCurrentActivity.isFinishing();
        if (!mLoadingSuccessFailedDialog.isShowing() && !activityDestroy) {
            try {
                mLoadingSuccessFailedDialog.show();
            } catch (Exception e) {

            }
        }
        mLoadingSuccessFailedDialog.setState(state, title, promptEnd);
    }

    /**
     * Returns with no effect when no activity is tracked or it is destroyed. Off the main thread,
     * the dismiss is posted to the UI thread, and the dialog's null check runs again there.
     * Exceptions from dismissing or posting are swallowed.
     */
    public synchronized void hideDialogWithState() {
        if (SDAppLication.mCurrentActivity == null) {
            return;
        }
        if (mLoadingSuccessFailedDialog != null && !SDAppLication.mCurrentActivity.isDestroyed()) {
            try {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    if (SDAppLication.mCurrentActivity != null) {
                        SDAppLication.mCurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingSuccessFailedDialog != null) {
                                    mLoadingSuccessFailedDialog.dismiss();
                                }
                            }
                        });
                    }
                } else {
                    mLoadingSuccessFailedDialog.dismiss();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Uses theView's activity as the context for the progress dialog.
     */
    public void startRxThread(final boolean showLoading, boolean cancelble, String content, final BaseActivity.RxBack back) {
        startRxThread(theView.getActivity(), showLoading, cancelble, content, back);
    }

    /**
     * rxBack.run executes on a new thread and finish on the main thread. An exception in run is
     * delivered to onError, which hides the progress dialog without calling finish.
     */
    public void startRxThread(final Activity context, final boolean showLoading, boolean cancelble, String content, final BaseActivity.RxBack rxBack) {
        // showLoading only decides whether the dialog is shown here. Both result callbacks below
        // hide the progress dialog whether or not it was shown.
        if (showLoading) {
            showIndeterminateProgressDialog(context, content, cancelble);
        }
        // Emits the single value 1 once run returns. The value is ignored and only signals that
        // the work is done, and no onComplete is emitted.
        Observable observable1 = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                if (rxBack != null)
                    rxBack.run();

                e.onNext(1);
            }
        });
        Consumer object1 = new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                if (rxBack != null)
                    rxBack.finish();
                hideIndeterminateProgressDialog();
            }
        };
        // Schedulers.newThread starts a fresh thread on every call. The returned Disposable is not
        // kept.
        observable1.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object1, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideIndeterminateProgressDialog();
            }
        });
    }

    /**
     * Opens the share popup on the view's activity with the given share type and file paths.
     */
    public void toShare(String type, List<String> paths) {
        ShareBuilder.init(getActivtity())
                .shareType(type)
                .filePathList(paths)
                .showPopupWindow();
    }


    /**
     * Resolves strings through the application context, so it works with no view attached.
     */
    public String getString(int id) {
        return SDAppLication.getAppContext().getString(id);
    }

    /**
     * Goes through getActivtity, so theView must be set.
     */
    public void showIndeterminateProgressDialog(String content, boolean cancelble) {
        showIndeterminateProgressDialog(getActivtity(), content, cancelble);
    }

    /**
     * The first call fixes the dialog's context and cancelable flag. Later calls only change the
     * title and show the same dialog again, so a different context or cancelble value passed later
     * has no effect.
     */
    public void showIndeterminateProgressDialog(Activity context, String content, boolean cancelble) {
        if (mProgressMaterialDialog == null) {
            mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(context, content, true)
                    .cancelable(cancelble)
                    .build();
        } else {
            mProgressMaterialDialog.setTitle(content);
        }
        if (mProgressMaterialDialog != null) {
            mProgressMaterialDialog.show();
        }

    }

    /**
     * Delegates to MaterialDialogUtils. The field is not cleared, so the same dialog is reused on
     * the next show.
     */
    public void hideIndeterminateProgressDialog() {
        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
    }

    /**
     * The cast requires the view's activity to be a FragmentActivity. The instance is built once
     * and then cached.
     */
    public RxPermissions getPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions((FragmentActivity)theView.getActivity());
        }
        return mRxPermissions;
    }

}
