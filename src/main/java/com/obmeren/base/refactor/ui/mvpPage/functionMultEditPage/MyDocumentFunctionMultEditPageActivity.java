/*
 * Shows a list of ImgDaoBuilder pages in a ViewPager; the presenter handles delete, rotate and
 * select-all. The activity tracks the page in view so that a changed crop is applied when the user
 * leaves that page. launch hands the list in through DataHolder and starts the screen through
 * ActivityLauncher, and the presenter, started in initData, answers with setList. On OK the
 * pending crop runs, the presenter's list goes back through DataHolder with DATA_BACK_CODE, and
 * launch's callback passes it to the listener.
 */
package com.obmeren.base.refactor.ui.mvpPage.functionMultEditPage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.functionMultEditPage.FunctionMultEditPageActivity;
import com.obmeren.base.ui.mvpPage.functionMultEditPage.FunctionMultEditPageAdapter;
import com.obmeren.base.ui.mvpPage.functionMultEditPage.FunctionMultEditPageView;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.List;

/**
 * 证件资料的多页微调：逐页旋转、删除、全图裁切，保存后把列表交回调用方
 */
public class MyDocumentFunctionMultEditPageActivity extends MvpBaseActivity<MyDocumentFunctionMultEditPagePresenter> implements FunctionMultEditPageView, ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager mViewPager;
    private TextView mTvIndex;
    private OperateItemView mOivSelet;
    private FunctionMultEditPageAdapter mAdapter;
    /**
     * The tracked page's toString, taken when tracking began; a different toString later is how a
     * changed crop is detected.
     */
    private String tagStr = "";
    /**
     * Index of the tracked page; OK passes -1, which never matches it.
     */
    private int mListeningIndex = 0;
    private ImgDaoBuilder mListeningImgDaoBuilder;

    /**
     * 数据经 DataHolder 传递（presenter 从 FunctionMultEditPageActivity.Data 读取），保存时经 Data_BACK 传回
     */
    public static void launch(Activity activity, List<ImgDaoBuilder> list, final FunctionMultEditPageBackListener listener) {
        Intent intent = new Intent(activity, MyDocumentFunctionMultEditPageActivity.class);
        // Set before the activity starts, so the list is already there when the presenter reads
        // it.
        DataHolder.getInstance().setData(FunctionMultEditPageActivity.Data, list);
        ActivityLauncher.init(activity).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int result, Intent data) {
                // Back, or any other result code, leaves the listener uncalled, so edits come back
                // only through OK.
                if (FunctionMultEditPageActivity.DATA_BACK_CODE == result && listener != null) {
                    listener.functionMultEditPageBack((List<ImgDaoBuilder>) DataHolder.getInstance().getDataOnce(FunctionMultEditPageActivity.Data_BACK));
                }
            }
        });
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_functionmulteditpage;
    }

    @Override
    protected MyDocumentFunctionMultEditPagePresenter createPresenter() {
        return new MyDocumentFunctionMultEditPagePresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        ((CommonToolBar) findViewById(R.id.toolbar)).setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int viewId) {
                if (viewId == CommonToolBar.BACK) {
                    onBackPressed();
                }
            }
        });
        mViewPager = findViewById(R.id.viewPager);
        mTvIndex = findViewById(R.id.tv_functionmulteditpage_index);
        mOivSelet = findViewById(R.id.oiv_functionmulteditpage_select);
        mOivSelet.setOnClickListener(this);
        findViewById(R.id.oiv_functionmulteditpage_del).setOnClickListener(this);
        findViewById(R.id.oiv_functionmulteditpage_right).setOnClickListener(this);
        findViewById(R.id.oiv_functionmulteditpage_ok).setOnClickListener(this);
        mAdapter = new FunctionMultEditPageAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        thePresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        thePresenter.quitAndFinish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.oiv_functionmulteditpage_del) {
            thePresenter.delCurrentItem();
        } else if (id == R.id.oiv_functionmulteditpage_right) {
            thePresenter.rotate(90);
        } else if (id == R.id.oiv_functionmulteditpage_select) {
            // Flips the button first and passes the new state, so the presenter and the button
            // agree.
            mOivSelet.setAnotherState(!mOivSelet.isAnotherState());
            thePresenter.selectAll(mOivSelet.isAnotherState());
        } else if (id == R.id.oiv_functionmulteditpage_ok) {
            // Runs before the list is stored, so the page on screen also gets its pending crop.
            // The index -1 differs from every page index, and the null target leaves nothing new
            // tracked.
            listenerImgDaoBuilder(-1, null);
            setResult(FunctionMultEditPageActivity.DATA_BACK_CODE);
            DataHolder.getInstance().setData(FunctionMultEditPageActivity.Data_BACK, thePresenter.getImgDaoBuilderList());
            finish();
        }
    }

    @Override
    public void setList(List<ImgDaoBuilder> list) {
        // A null list is ignored and leaves the pager empty.
        if (list == null) {
            return;
        }
        mAdapter.setList(list);
        pageTips();
        // Starts tracking page 0 with nothing tracked before it, so no crop runs here; the pager
        // does not report its first page through onPageSelected.
        listenerImgDaoBuilder(0, mAdapter.getCurrentBuilder());
    }

    @Override
    public void refreshData() {
        mAdapter.notifyDataSetChanged();
        pageTips();
    }

    @Override
    public void refreshCurrentData() {
        mAdapter.refreshCurrentView();
        pageTips();
    }

    @Override
    public int getCurrentItemIndex() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void setSelectStatus(boolean isAllSelect) {
        mOivSelet.setAnotherState(false);
    }

    @Override
    public void onPageSelected(int position) {
        pageTips();
        thePresenter.checkCurrentSelectAll();
        // The page being left is checked for a changed crop before the new page becomes the
        // tracked one.
        listenerImgDaoBuilder(position, thePresenter.getImgDaoBuilder(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 翻页或保存时，上一页的裁切有改动就重新裁切并保存
     */
    private void listenerImgDaoBuilder(int index, ImgDaoBuilder targetImgDaoBuilder) {
        // A crop runs only when the index changes, a page is tracked and its toString no longer
        // matches the snapshot. For example, the user edits page 0's crop and swipes to page 1: 0
        // differs from 1 and the strings differ, so page 0 is marked unfinished and re-cropped,
        // and then page 1 is tracked.
        if (mListeningIndex != index && mListeningImgDaoBuilder != null
                && !tagStr.equals(mListeningImgDaoBuilder.toString())) {
            mListeningImgDaoBuilder.changeFinishStatus(false);
            mListeningImgDaoBuilder.comboOperate("cropImg", "state_finished", "save_to_buffer");
        }
        // With a null target the old page stays tracked, so a later call can still compare against
        // it.
        if (targetImgDaoBuilder != null) {
            tagStr = targetImgDaoBuilder.toString();
            mListeningIndex = index;
            mListeningImgDaoBuilder = targetImgDaoBuilder;
        }
    }

    private void pageTips() {
        // Shown one-based: the third of five pages reads 3/5.
        mTvIndex.setText((mViewPager.getCurrentItem() + 1) + "/" + mAdapter.getCount());
    }

    public interface FunctionMultEditPageBackListener {
        void functionMultEditPageBack(List<ImgDaoBuilder> list);
    }
}
