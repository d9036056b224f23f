/*
 * Base fragment that inflates the layout id a subclass supplies, binds its views with ButterKnife,
 * creates the subclass's presenter, and keeps one loading/success/failure dialog that can be
 * driven from any thread. The order is fixed: onCreateView inflates, binds and creates the
 * presenter; onViewCreated then runs initView followed by initData. Teardown mirrors this:
 * onDestroyView unbinds the views and detaches the presenter, and onDestroy unregisters from
 * EventBus. Dialog calls made off the main looper are posted through mHandler, so the dialog is
 * only touched on the thread that owns that handler.
 */
package com.obmeren.base.ui.mvpPage.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MvpBaseFragment<P extends MvpBaseFragPresenter> extends Fragment {


    private Unbinder unbinder;
    protected P thePresenter;
    private RxPermissions mRxPermissions;

    private LoadingSuccessFailedDialog mLoadingSuccessFailedDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * every off-main-thread dialog update is posted to it.
     */
    private Handler mHandler = new Handler();

    protected Context mContext;
    private View mView;

    /**
     * By default the back press is reported as not handled; a subclass returns true to consume it.
     */
    public boolean onBackPressed(){
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = this.getContext();
        // Registered here and unregistered only in onDestroy, so a view recreated without a new
        // fragment finds it already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(theContentView(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The presenter is created after binding, so bound view fields are already set when
        // createPresenter runs.
        thePresenter = createPresenter();
        return mView;
    }

    /**
     * This only searches inside the inflated root, so it works only after onCreateView has stored
     * mView.
     */
    public <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }

    protected abstract P createPresenter();


    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView runs before initData, and both run after binding and presenter creation.
        initView();
        initData();
    }

    protected abstract int theContentView();

    protected void initData() {
    }

    protected void initView() {

    }

    public BaseActivity getTheActivity() {
        // The cast fails unless the host is a BaseActivity, and the result is null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    public void onDestroyView() {

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (thePresenter != null) {
            thePresenter.detachView();
        }

        super.onDestroyView();
    }

    /**
     * Calls from a non-main thread are queued on mHandler and run later; calls on the main thread
     * apply at once.
     */
    public void showDialogWithState(final int state, final String title, final LoadingSuccessFailedDialog.PromptEnd promptEnd) {
        if (Looper.myLooper() != Looper.getMainLooper())
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showDialog(state, title, promptEnd);
                }
            });
        else {
            showDialog(state, title, promptEnd);
        }
    }

    /**
     * The dialog is built once, with the first state and title, and reused afterwards, with each
     * call changing it only through setState; synchronized keeps two callers from both creating
     * it.
     */
    private  synchronized void showDialog(int state, String title, LoadingSuccessFailedDialog.PromptEnd promptEnd) {
        if (getActivity() == null)
            return;
        if (mLoadingSuccessFailedDialog == null) {
            mLoadingSuccessFailedDialog = new LoadingSuccessFailedDialog(getActivity(), state, title);
        }

        boolean all;
        // Activity.isDestroyed exists from API 17; this branch uses it from API 18 upward and
        // falls back to isFinishing below that.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1)
            all = getActivity().isDestroyed();
        else
            all = getActivity().isFinishing();

        // The dialog is shown only if it is not already visible and the activity is still alive,
        // and any exception thrown by show is ignored.
        if (!mLoadingSuccessFailedDialog.isShowing() && !all) {
            try {
                mLoadingSuccessFailedDialog.show();
            } catch (Exception e) {
            }
        }
        // The state and title are applied even when the dialog was not shown.
        mLoadingSuccessFailedDialog.setState(state, title, promptEnd);
    }

    public void updateDialogText(final String text) {
        // Nothing happens until showDialogWithState has created the dialog; the posted task checks
        // for null again because it runs later.
        if (mLoadingSuccessFailedDialog != null) {
            if (Looper.myLooper() != Looper.getMainLooper())
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingSuccessFailedDialog != null)
                            mLoadingSuccessFailedDialog.setTitleText(text);
                    }
                });
            else {
                mLoadingSuccessFailedDialog.setTitleText(text);
            }
        }
    }

    public RxPermissions getPermissions() {
        // Created once per fragment on first use and bound to the activity that hosts the fragment
        // at that moment.
        if (mRxPermissions == null)
            mRxPermissions = new RxPermissions(getActivity());
        return mRxPermissions;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OperateStarEntity entity) {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 隐藏加载状态对话框
     */
    public synchronized void hideDialogWithState() {
        // Dismissal is posted to mHandler from other threads and done directly on the main thread;
        // exceptions from either path are ignored.
        if (mLoadingSuccessFailedDialog != null && !getActivity().isDestroyed()) {
            try {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    if (mHandler != null)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingSuccessFailedDialog != null)
                                    mLoadingSuccessFailedDialog.dismiss();
                            }
                        });
                } else {
                    mLoadingSuccessFailedDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

}
