/*
 * Base presenter for fragment screens. It keeps a weak reference to its view, maps Lifecycle
 * events onto empty hooks, and stays registered on the default EventBus from attachView until
 * detachView. A state dialog is created on the globally tracked current activity, and work from
 * other threads reaches it through runOnUiThread or the private mHandler. The progress dialog, the
 * share popup and the no-context startRxThread path differ from the activity presenter: the first
 * two use the tracked activity, and completion hides the progress dialog only when showLoading was
 * set. Permissions are requested through the view's Fragment.
 */
package com.obmeren.base.ui.mvpPage.base;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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

public abstract class MvpBaseFragPresenter<V extends MvpBaseFragView> implements GenericLifecycleObserver {

    /**
     * Codes handled by mHandler. updateDialogText sends only HANDLER_SHOW_LOADINGDIALOG, and
     * HANDLER_SHOW_SHEDULE has no action.
     */
    public static final int HANDLER_HIDE_LOADINGDIALOG = 1000;
    public static final int HANDLER_SHOW_LOADINGDIALOG = 1001;
    public static final int HANDLER_SHOW_SHEDULE = 1002;

    /**
     * view 的弱引用 *
     */
    private Reference<V> mViewRef;
    /**
     * Set by attachView while the weak reference resolves, and left unchanged by detachView.
     * startRxThread and getPermissions read it without a check.
     */
    protected V theView;
    /**
     * Built on the first showDialog and reused. Every method that touches it skips the call while
     * it is null.
     */
    private LoadingSuccessFailedDialog mLoadingSuccessFailedDialog;
    /**
     * Built once on the first show, then retitled and shown again on later calls.
     */
    private MaterialDialog mProgressMaterialDialog;
    /**
     * Built from the view's Fragment on the first getPermissions call.
     */
    private RxPermissions mRxPermissions;
    /**
     * Private, and bound by the no-argument constructor to the looper of the thread that creates
     * the presenter. It carries title updates posted from worker threads.
     */
    private Handler mHandler = new Handler() {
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
                        // The title arrives as a String in msg.obj, put there by updateDialogText.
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

    // 构造函数
    public MvpBaseFragPresenter(V view, Lifecycle lifecycle) {
        // addObserver can synchronously replay earlier lifecycle events to onStateChanged, so
        // hooks may run before attachView and see theView as null. With a null lifecycle, no hooks
        // run and mHandler is never cleared.
        if (lifecycle != null)
            lifecycle.addObserver(this);
        attachView(view);
    }

    /**
     * 绑定 view，一般在初始化中调用该方法 *
     */
    public void attachView(V view) {
        // Replaces any earlier reference. theView changes only when the passed view is non-null.
        mViewRef = new WeakReference<V>(view);
        if (isViewAttached()) {
            theView = getView();
        }
        // EventBus rejects registering the same object twice, so attachView and detachView must
        // alternate.
        EventBus.getDefault().register(this);
    }

    /**
     * 断开 view，一般在 onDestroy 中调用
     */
    public void detachView() {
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
        // Needs mViewRef set, which holds between attachView and detachView. Check isViewAttached
        // when that is uncertain.
        return mViewRef.get();
    }

    /**
     * 是否与 View 建立连接
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * From a worker thread, the call is posted to the tracked activity's UI thread, and dropped
     * when none is tracked. On the main thread, showDialog runs directly.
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
     * Ignored until showDialog has built the dialog. Off the main thread, the title is sent to
     * mHandler as HANDLER_SHOW_LOADINGDIALOG. The local copy protects against onDestroy nulling
     * the field between the null check and sendMessage.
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
        // Each Lifecycle event goes to its matching hook. Events with no matching branch are
        // ignored.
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
     * No-op hooks for subclasses.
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
     * Nulling the handler makes later off-thread updateDialogText calls do nothing.
     */
    protected void onDestroy() {
        // Overrides need to call super to keep this cleanup. Passing null to
        // removeCallbacksAndMessages removes every queued message, so pending title updates are
        // lost.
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
     * Synchronized on the presenter. The dialog is created once, on the activity current at that
     * time. Liveness is checked with isDestroyed above JELLY_BEAN_MR1 and with isFinishing below
     * it. show is attempted only when the dialog is not showing and the activity is alive, with
     * exceptions swallowed. setState is applied in every case, updating a dialog that is already
     * visible.
     */
    private synchronized void showDialog(int state, String title, LoadingSuccessFailedDialog.PromptEnd promptEnd) {
        if (SDAppLication.mCurrentActivity == null) {
            return;
        }
        if (mLoadingSuccessFailedDialog == null) {
            mLoadingSuccessFailedDialog = new LoadingSuccessFailedDialog(SDAppLication.mCurrentActivity, state, title);
        }
        boolean activityDestroy = Build.VERSION.SDK_INT >Build.VERSION_CODES.JELLY_BEAN_MR1 ? SDAppLication.mCurrentActivity.isDestroyed() : SDAppLication.mCurrentActivity.isFinishing();
        if (!mLoadingSuccessFailedDialog.isShowing() && !activityDestroy) {
            try {
                mLoadingSuccessFailedDialog.show();
            } catch (Exception e) {

            }
        }
        mLoadingSuccessFailedDialog.setState(state, title, promptEnd);
    }

    /**
     * Exits early when no activity is tracked or it is destroyed. From a worker thread, the
     * dismiss is posted to the UI thread, where the dialog is checked for null again. Exceptions
     * are swallowed.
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
     * Takes the dialog context from theView's activity.
     */
    public void startRxThread(final boolean showLoading, boolean cancelble, String content, final BaseActivity.RxBack back) {
        startRxThread(theView.getActivity(), showLoading, cancelble, content, back);
    }

    /**
     * The work runs on a new thread and the callback on the main thread. On failure only the hide
     * step runs, and finish is not called.
     */
    public void startRxThread(final Activity context, final boolean showLoading, boolean cancelble, String content, final BaseActivity.RxBack rxBack) {
        // Only this branch depends on showLoading for showing. The callbacks below hide the dialog
        // under the same flag, so a progress dialog shown elsewhere is left alone when showLoading
        // is false.
        if (showLoading) {
            showIndeterminateProgressDialog(context, content, cancelble);
        }
        // Emits the single value 1 after run returns, only to signal completion. No onComplete
        // follows.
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
                if (showLoading) {
                    hideIndeterminateProgressDialog();
                }
            }
        };
        // Receives any exception thrown by rxBack.run.
        Consumer error1 = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                if (showLoading) {
                    hideIndeterminateProgressDialog();
                }
            }
        };
        // A fresh thread is started for each call, and the returned Disposable is discarded.
        observable1.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object1, error1);
    }

    /**
     * Anchored on the globally tracked current activity rather than the view.
     */
    public void toShare(String type, List<String> paths) {
        ShareBuilder.init(SDAppLication.mCurrentActivity)
                .shareType(type)
                .filePathList(paths)
                .showPopupWindow();
    }

    /**
     * Uses the tracked current activity as the dialog context, so this works without theView.
     */
    public void showIndeterminateProgressDialog(String content, boolean cancelble) {
        showIndeterminateProgressDialog(SDAppLication.mCurrentActivity, content, cancelble);
    }

    /**
     * The context and cancelable flag from the first call stay fixed. Later calls only set a new
     * title and show the same dialog again.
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
     * Hands the stored dialog to MaterialDialogUtils. The field is not cleared, so the dialog is
     * reused later.
     */
    public void hideIndeterminateProgressDialog() {
        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
    }

    /**
     * Built from the view's Fragment on the first call and cached after that.
     */
    public RxPermissions getPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(theView.getFragment());
        }
        return mRxPermissions;
    }

}
