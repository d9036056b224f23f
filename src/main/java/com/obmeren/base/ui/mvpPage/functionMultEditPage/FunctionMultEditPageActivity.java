/*
 * Lets the user page through a list of ImgDaoBuilder images, rotate or delete the current one,
 * toggle its full-image selection, and hand the edited list back to the caller. launch puts the
 * input list into DataHolder and starts the page for a result. The presenter feeds the adapter
 * through setList, refreshData and refreshCurrentData. Each page change updates the "n/total"
 * label and moves the "listened" builder, so a builder that was edited is cropped and saved when
 * the user leaves it. Saving returns the list through DataHolder, but when the test rule is 1 it
 * first passes through a VIP or login gate counted in SharedPreferences.
 */
package com.obmeren.base.ui.mvpPage.functionMultEditPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class FunctionMultEditPageActivity extends MvpBaseActivity<FunctionMultEditPagePresenter> implements FunctionMultEditPageView, ViewPager.OnPageChangeListener, CancelAdapt {
    /**
     * Key under which launch stores the input list in DataHolder.
     */
    public static final String Data = "FunctionMultEditPageActivity_data";
    /**
     * Key for the edited list on the way back; launch's callback reads it with getDataOnce.
     */
    public static final String Data_BACK = "FunctionMultEditPageActivity_data_back";

    public static final int DATA_BACK_CODE = 1000;//回传数据时使用的结果码

    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_functionmulteditpage_index)
    TextView mTvIndex;
    @BindView(R.id.oiv_functionmulteditpage_select)
    OperateItemView mOivSelet;

    private FunctionMultEditPageAdapter mAdapter;

    /**
     * toString() snapshot of the listened builder, taken when it became listened; a different
     * value later means that builder was changed.
     */
    private String tagStr = "";
    /**
     * Starts at 0 to match the first listenerImgDaoBuilder call made from setList.
     */
    private int mListeningIndex = 0;
    private ImgDaoBuilder mListeningImgDaoBuilder;

    /**
     * Event name prefix used for every click report, set in initView.
     */
    private String reportName;

    /**
     * The list travels through DataHolder rather than the Intent; the ActivityLauncher callback
     * delivers the returned list to the listener.
     */
    public static void launch(Activity activity, List<ImgDaoBuilder> list, FunctionMultEditPageBackListener functionMultEditPageBackListener) {
        Intent intent = new Intent(activity, FunctionMultEditPageActivity.class);
        DataHolder.getInstance().setData(Data, list);
        ActivityLauncher.init(activity).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int result, Intent data) {
                // Any other result code, or a null listener, leaves Data_BACK unread in
                // DataHolder.
                if (DATA_BACK_CODE == result && functionMultEditPageBackListener != null) {
                    List<ImgDaoBuilder> mDataList = (List<ImgDaoBuilder>) DataHolder.getInstance().getDataOnce(Data_BACK);
                    functionMultEditPageBackListener.functionMultEditPageBack(mDataList);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has an effect only if the adapter already exists at this point, since initView is what
        // creates it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches every listener and adapter and drops all view references, so callbacks that
        // arrive late see nulls and return through their guards.
        super.onDestroy();
        if (mToolbar != null) {
            mToolbar.setCommonToolBarListener(null);
            mToolbar = null;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.setAdapter(null);
            mViewPager = null;
        }
        mTvIndex = null;
        mOivSelet = null;
        mListeningImgDaoBuilder = null;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mAdapter.onDestroy();
            mAdapter = null;
        }
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_functionmulteditpage;
    }

    @Override
    protected FunctionMultEditPagePresenter createPresenter() {
        return new FunctionMultEditPagePresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true).init();
        // Fallback name when WorkflowController has no app item; otherwise the item's typeStr
        // becomes the prefix.
        reportName  ="CARD_OCR_FunctionMultEditPageActivity";
        if(null!=WorkflowController.getInstance().getAppItem()){
            reportName =WorkflowController.getInstance().getAppItem().typeStr+"_FunctionMultEditPageActivity";
        }
        EventClickReportUtil.getInstance().report(reportName,"expose");
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int viewId) {
                if (viewId == CommonToolBar.BACK) {
                    onBackPressed();
                }
            }
        });
        // Created empty; the data arrives later through setList.
        mAdapter = new FunctionMultEditPageAdapter();
        if (mViewPager != null) {
            mViewPager.setAdapter(mAdapter);
            mViewPager.addOnPageChangeListener(this);
        }
    }



    @Override
    public void onBackPressed() {
        // Finishes the page first, then asks the presenter to quit and marks the workflow work
        // finished.
        super.onBackPressed();
        thePresenter.quitAndFinish();
        WorkflowController.getInstance().getAppOverseer().workFinish();
    }

    @Override
    protected void initData() {
        super.initData();
        // setList ignores calls while mAdapter is null, so the adapter must exist before the
        // presenter delivers a list.
        thePresenter.start();
    }

    @Override
    public void setList(List<ImgDaoBuilder> list) {
        // A null list or a torn-down adapter is silently ignored.
        if (list == null || mAdapter == null) {
            return;
        }
        mAdapter.setList(list);
        pageTips();
        // The adapter's current builder is set only in setPrimaryItem; if the pager has not set
        // one yet, it is null and nothing starts being listened to.
        listenerImgDaoBuilder(0, mAdapter.getCurrentBuilder());
    }

    @Override
    public void refreshData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        pageTips();
    }

    @Override
    public void refreshCurrentData() {
        if (mAdapter != null) {
            mAdapter.refreshCurrentView();
        }
        pageTips();
    }

    @Override
    public void setSelectStatus(boolean isSelect) {
        mOivSelet.setAnotherState(false);
    }

    @Override
    public int getCurrentItemIndex() {
        // Falls back to 0 once onDestroy has cleared the pager.
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        pageTips();
        thePresenter.checkCurrentSelectAll();

        // Moves listening to page i; the builder that was listened to before is finalised if its
        // snapshot changed.
        listenerImgDaoBuilder(i, thePresenter.getImgDaoBuilder(i));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * These ids are wired by the generated binding class through debouncing click listeners.
     */
    @OnClick({R.id.oiv_functionmulteditpage_del, R.id.oiv_functionmulteditpage_right, R.id.oiv_functionmulteditpage_select, R.id.oiv_functionmulteditpage_ok})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.oiv_functionmulteditpage_del) {
            EventClickReportUtil.getInstance().report(reportName,"delect");
            UMManager.getInstance().onEvent("CAM3", "CAM3-01");
            thePresenter.delCurrentItem();
            WorkflowController.getInstance().getAppOverseer().workFinish();
        } else if (id == R.id.oiv_functionmulteditpage_right) {
            // Drops the click when ClickSpeedUtils treats it as a fast repeat within the 1000
            // window.
            if(ClickSpeedUtils.isFastDoubleClick(1000)){
                return;
            }
            EventClickReportUtil.getInstance().report(reportName,"right_rotate");
            UMManager.getInstance().onEvent("CAM3", "CAM3-02");
            thePresenter.rotate(90);
        } else if (id == R.id.oiv_functionmulteditpage_select) {
            EventClickReportUtil.getInstance().report(reportName,"select_all");
            UMManager.getInstance().onEvent("CAM3", "CAM3-03");
            // Flips the button's own state and passes the new value to the presenter, so the
            // button state is the source of the toggle.
            if (mOivSelet.isAnotherState()) {
                mOivSelet.setAnotherState(false);
                thePresenter.selectAll(false);
            } else {
                mOivSelet.setAnotherState(true);
                thePresenter.selectAll(true);
            }
        } else if (id == R.id.oiv_functionmulteditpage_ok) {
            EventClickReportUtil.getInstance().report(reportName,"save");
            // Under test rule 1, saves are counted under the key from getAmodeCount and limited by
            // getRuleLimit.
            if (UserInfoController.getInstance().getTestRule() == 1) {
                //判断已保存的次数
                int num = (int) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                // At the limit, the list is returned only if the user is a VIP when the VIP window
                // closes; the workflow images are cleared right after the window is launched,
                // before it closes.
                if (num >= UserInfoController.getInstance().getRuleLimit()) {
                    GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                        @Override
                        public void closeVipWindow() {
                            if (UserInfoController.getInstance().isVip()) {
                                UMManager.getInstance().onEvent("CAM3", "CAM3-04");
                                // Index -1 never equals a page index, so the last listened builder
                                // is finalised if it changed; the null target leaves the listening
                                // fields as they are.
                                listenerImgDaoBuilder(-1, null);
                                setResult(DATA_BACK_CODE);
                                DataHolder.getInstance().setData(Data_BACK, thePresenter.getImgDaoBuilderList());
                                finish();
                            }
                        }
                    });
                    WorkflowController.getInstance().clearImgDaoBuilder();
                } else {
                    // Below the limit, a completed login raises the count by one and returns the
                    // list. For example, with num 2 and limit 3 the stored count becomes 3, so the
                    // next save opens the VIP window. Backing out of login clears and releases the
                    // workflow instead.
                    LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                        @Override
                        public void closeActivity(Activity activity) {
                            SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                            UMManager.getInstance().onEvent("CAM3", "CAM3-04");
                            listenerImgDaoBuilder(-1, null);
                            setResult(DATA_BACK_CODE);
                            DataHolder.getInstance().setData(Data_BACK, thePresenter.getImgDaoBuilderList());
                            finish();
                        }
                        @Override
                        public void onBack(Activity activity, int fromActivityType) {
                            WorkflowController.getInstance().clearImgDaoBuilder();
                            WorkflowController.getInstance().getAppOverseer().finishAndRelease();

                            activity.finish();
                        }
                    });
                }
            } else {
                // Without test rule 1, saving returns the list straight away, by the same steps
                // the gate callbacks use.
                UMManager.getInstance().onEvent("CAM3", "CAM3-04");
                listenerImgDaoBuilder(-1, null);
                setResult(DATA_BACK_CODE);
                // Must be stored before finish so the launch callback can read it once with
                // getDataOnce.
                DataHolder.getInstance().setData(Data_BACK, thePresenter.getImgDaoBuilderList());
                finish();
            }
        }
    }

    /**
     * Finalisation happens only when the index changes and the old builder's toString differs from
     * its snapshot. A non-null target always becomes the new listened builder with a fresh
     * snapshot. Example: the user edits page 0 and swipes to page 1, so page 0 gets cropImg,
     * state_finished and save_to_buffer.
     */
    private void listenerImgDaoBuilder(int index, ImgDaoBuilder targetImgDaoBuilder) {
        if (mListeningIndex != index) {
            if (mListeningImgDaoBuilder != null) {
                if (!tagStr.equals(mListeningImgDaoBuilder.toString())) {
                    //释放之前
                    mListeningImgDaoBuilder.changeFinishStatus(false);
                    mListeningImgDaoBuilder.comboOperate("cropImg", "state_finished", "save_to_buffer");
                }
            }
        }
        if (targetImgDaoBuilder != null) {
            tagStr = targetImgDaoBuilder.toString();
            mListeningIndex = index;
            mListeningImgDaoBuilder = targetImgDaoBuilder;
        }
    }

    private void pageTips() {
        // Guard for calls that arrive after onDestroy has nulled these references.
        if (mAdapter == null || mViewPager == null || mTvIndex == null) {
            return;
        }
        // For example, current item 0 in a list of 3 shows "1/3".
        mTvIndex.setText((mViewPager.getCurrentItem() + 1) + "/" + mAdapter.getCount());
    }

    /**
     * Receives the edited list when the page returns DATA_BACK_CODE.
     */
    public interface FunctionMultEditPageBackListener {
        void functionMultEditPageBack(List<ImgDaoBuilder> list);
    }
}
