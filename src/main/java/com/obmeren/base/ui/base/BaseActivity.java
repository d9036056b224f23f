/*
 * Common base for the app's activities. Each instance registers with GKActivityManager and
 * EventBus in onCreate, and onDestroy undoes both and also releases the dialogs, the queued
 * handler messages and the permission helper. The state dialog and the progress dialog are created
 * lazily and reused for the life of the activity. The state-dialog calls may come from any thread
 * and are routed to the main thread through mBaseHandler. startRxThread ties these together: it
 * shows the progress dialog, runs work on a new thread, then finishes and hides the dialog on the
 * main thread.
 */
package com.obmeren.base.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.model.EventBusEntity.DelImageDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.SoftKeyboardUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's activities: the loading/success/failed dialog, the progress dialog, work on a
 * background thread with a main-thread finish, and EventBus registration for the data events
 * subclasses override.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * run() executes on a new thread, finish() afterwards on the main thread. It also serves as the
     * end callback of the state dialog, which then calls finish().
     */
    public interface RxBack extends LoadingSuccessFailedDialog.PromptEnd {
        void run() throws Exception;

        void finish();

        /**
         * This default lets an RxBack be passed straight to showDialogWithState as the end
         * callback: the dialog's state value is ignored and the no-argument finish runs.
         */
        @Override
        default void finish(int state) {
            finish();
        }
    }

    private LoadingSuccessFailedDialog mLoadingSuccessFailedDialog;
    private MaterialDialog mProgressMaterialDialog;
    private RxPermissions mRxPermissions;
    /**
     * The handler is bound to the main looper, so posts from worker threads run on the UI thread;
     * onDestroy removes anything still queued.
     */
    private Handler mBaseHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listed while alive, so flows can close screens by class (GKActivityManager.closeActivity).
        GKActivityManager.getInstance().addActivity(this);
        // Registered once for the life of the activity so the event methods below reach subclasses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event methods from running on a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pending dialog posts are dropped so none of them touches a dialog after the activity is
        // gone.
        mBaseHandler.removeCallbacksAndMessages(null);
        if (mLoadingSuccessFailedDialog != null) {
            mLoadingSuccessFailedDialog.dismiss();
            mLoadingSuccessFailedDialog.onDestroy();
            mLoadingSuccessFailedDialog = null;
        }
        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
        mProgressMaterialDialog = null;
        mRxPermissions = null;
        GKActivityManager.getInstance().removeAct(this);
        super.onDestroy();
    }

    /**
     * Must run before the content view is set (before super.onCreate or in theContentView).
     */
    protected void noTitle() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Transparent status bar with light icons, drawn over the top of the content.
     */
    protected void topStatusView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    public int getStaterBarHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    /**
     * The instance is created on first request and kept until onDestroy, so every caller shares
     * one RxPermissions.
     */
    public RxPermissions getRxPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions;
    }

    public boolean isMainThread() {
        // Returns true on the UI thread; the dialog methods use it to choose between running at
        // once and posting.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Leaves to the launcher and keeps this task alive, as the home key does.
     */
    public void onBackPressedToHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // The launcher runs in its own task, which is why the intent carries NEW_TASK.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    public void showSoftKeyboard() {
        SoftKeyboardUtils.showSoftKeyboard((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
    }

    /**
     * Safe from any thread: calls off the main thread are posted to it.
     */
    public void showDialogWithState(final int state, final String title, final LoadingSuccessFailedDialog.PromptEnd promptEnd) {
        if (isMainThread()) {
            showDialog(state, title, promptEnd);
        } else {
            // The parameters are final so the posted Runnable can carry them to the main thread.
            mBaseHandler.post(new Runnable() {
                @Override
                public void run() {
                    showDialog(state, title, promptEnd);
                }
            });
        }
    }

    /**
     * One dialog is reused; later calls only change its state and title.
     */
    private synchronized void showDialog(int state, String title, LoadingSuccessFailedDialog.PromptEnd promptEnd) {
        // A finishing or destroyed activity cannot host the dialog, so the call is dropped.
        // isDestroyed is checked only when SDK_INT is above JELLY_BEAN_MR1.
        if (isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }
        if (mLoadingSuccessFailedDialog == null) {
            // The first state and title go to the constructor; setState below applies them again
            // together with the callback.
            mLoadingSuccessFailedDialog = new LoadingSuccessFailedDialog(this, state, title);
        }
        if (!mLoadingSuccessFailedDialog.isShowing()) {
            // If show throws, the exception is dropped and the state is still set.
            try {
                mLoadingSuccessFailedDialog.show();
            } catch (Exception e) {
            }
        }
        mLoadingSuccessFailedDialog.setState(state, title, promptEnd);
    }

    /**
     * Does nothing until showDialogWithState has created the dialog.
     */
    public void updateDialogText(final String text) {
        if (mLoadingSuccessFailedDialog == null) {
            return;
        }
        if (isMainThread()) {
            mLoadingSuccessFailedDialog.setTitleText(text);
        } else {
            mBaseHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The field is checked again inside the post because onDestroy may have set it
                    // to null before the Runnable runs.
                    if (mLoadingSuccessFailedDialog != null) {
                        mLoadingSuccessFailedDialog.setTitleText(text);
                    }
                }
            });
        }
    }

    public synchronized void hideDialogWithState() {
        if (mLoadingSuccessFailedDialog == null) {
            return;
        }
        if (isMainThread()) {
            mLoadingSuccessFailedDialog.dismiss();
        } else {
            mBaseHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingSuccessFailedDialog != null) {
                        mLoadingSuccessFailedDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Built on the first call with that context and cancelable flag; later calls change only the
     * title.
     */
    public void showIndeterminateProgressDialog(Activity context, String content, boolean cancelable) {
        if (mProgressMaterialDialog == null) {
            mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(context, content, true)
                    .cancelable(cancelable)
                    .build();
        } else {
            mProgressMaterialDialog.setTitle(content);
        }
        // The show is skipped while the activity is finishing, but the title has already been
        // updated.
        if (!isFinishing()) {
            mProgressMaterialDialog.show();
        }
    }

    public void hideIndeterminateProgressDialog() {
        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
    }

    /**
     * rxBack.run executes on a new thread, then rxBack.finish and the dialog dismissal on the main
     * thread. An exception in run only dismisses the dialog, and finish is not called.
     */
    public void startRxThread(boolean showLoading, boolean cancelable, String content, final RxBack rxBack) {
        // With showLoading false no dialog is shown here, yet both completion handlers still call
        // hideIndeterminateProgressDialog.
        if (showLoading) {
            showIndeterminateProgressDialog(this, content, cancelable);
        }
        // Each call starts a fresh thread from Schedulers.newThread, and results come back through
        // AndroidSchedulers.mainThread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                if (rxBack != null) {
                    rxBack.run();
                }
                // The emitted value is only a signal that run returned; the observer ignores it,
                // and nothing else is emitted.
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
                        hideIndeterminateProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideIndeterminateProgressDialog();
                    }
                });
    }

    /**
     * An image entity changed (posted by the editors); subclasses refresh the item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgDaoEntityChangeEvent(ImgDaoEntity imgDaoEntity) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgDaoEntityDelEvent(DelImageDaoEntity delImgEntity) {
    }

    /**
     * This handler is delivered on the main thread like the others, and by default does nothing
     * with the builder event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent event) {
    }
}
