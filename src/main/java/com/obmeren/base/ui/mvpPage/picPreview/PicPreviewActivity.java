/*
 * Shows a swipeable, zoomable preview of a list of images with a checkbox that adds the current
 * image to a selection or removes it, and shows that selection as a thumbnail strip below the
 * pager. launch passes the lists through DataHolder and only the start index through the intent;
 * the presenter reads them back and calls setSelectedData, then setData. mSelectList is one list
 * shared with the strip adapter, so each insert or removal on either side must be followed by the
 * matching notify call on that adapter. finish publishes the selection to DataHolder and sets
 * RESULT_CODE, which the callback registered in launch reads back together with the import flag.
 */
package com.obmeren.base.ui.mvpPage.picPreview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.utils.PickerConfig;
import com.obmeren.base.view.picker.utils.RxPickerManager;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.ArrayList;
import java.util.List;

public class PicPreviewActivity extends MvpBaseActivity<PicPreviewPresenter> implements PicPreviewView, CompoundButton.OnCheckedChangeListener, ImgSelectedAdapter.ImgSelectedListener {

    /**
     * PATH_ARR, SELECTPATH_ARR, RESULT_ISIMPORT and RESULT_SELECTLIST are DataHolder keys;
     * SELECT_INDEX is the only intent extra.
     */
    public static final String PATH_ARR = "PicPreviewActivity_picpreviewactivity_path_arr";
    public static final String SELECTPATH_ARR = "PicPreviewActivity_picpreviewactivity_selectpath_arr";
    public static final String SELECT_INDEX = "PicPreviewActivity_select_index";
    public static final int RESULT_CODE = 1000;  //返回码
    public static final String RESULT_ISIMPORT = "PicPreviewActivity_result_is_import";
    public static final String RESULT_SELECTLIST = "PicPreviewActivity_result_select_list";

    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottomLayout)
    LinearLayout mBottomLayout;
    @BindView(R.id.tv_picpreview_finish)
    TextView mTvFinish;
    @BindView(R.id.cb_picpreview_selected)
    CheckBox mCbSelected;

    /**
     * Every image the pager shows, in page order; page positions index into it.
     */
    private List<ImageItem> mAllList;
    /**
     * Created once in initView; the strip adapter holds this same instance, so its contents are
     * changed in place rather than replaced.
     */
    private List<ImageItem> mSelectList;
    private PicPreviewVpAdapter mVpAdapter;
    /**
     * The image on the visible page, which the checkbox adds or removes.
     */
    private ImageItem mCurrentImageItem;
    private PickerConfig config;
    private ImgSelectedAdapter mImgSelectedAdapter;

    public interface SelectImageResultBack {
        void selectImageResultBack(boolean isImport, List<ImageItem> selectList);
    }

    /**
     * selectImageResultBack runs only when the activity ends with RESULT_CODE and a non-null
     * intent, which finish provides; selectList is whatever RESULT_SELECTLIST holds at that
     * moment.
     */
    public static void launch(Activity context, int selectIndex,
                              List<ImageItem> list, List<ImageItem> selectList, final SelectImageResultBack selectImageResultBack) {
        Intent intent = new Intent(context, PicPreviewActivity.class);
        DataHolder.getInstance().setData(PATH_ARR, list);
        DataHolder.getInstance().setData(SELECTPATH_ARR, selectList);
        intent.putExtra(SELECT_INDEX, selectIndex);
        ActivityLauncher
                .init(context)
                .startActivityForResult(intent, new ActivityLauncher.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (data == null) return;
                        if (resultCode == RESULT_CODE) {
                            List<ImageItem> selectList = (List<ImageItem>)
                                    DataHolder.getInstance().getData(RESULT_SELECTLIST);
                            boolean isImport = false;
                            Object o = DataHolder.getInstance().getData(RESULT_ISIMPORT);
                            // A missing flag counts as false.
                            if (o != null) isImport = (boolean) o;
                            if (selectImageResultBack != null)
                                selectImageResultBack.selectImageResultBack(isImport, selectList);
                        }
                    }
                });
    }


    @Override
    protected int theContentView() {
        return R.layout.activity_picpreview;
    }

    @Override
    protected PicPreviewPresenter createPresenter() {
        return new PicPreviewPresenter(getIntent(), this,getLifecycle());
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        mSelectList = new ArrayList<>();
        mToolbar.setTitle("预览");
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int action) {
                switch (action) {
                    case CommonToolBar.BACK:
                        finish();
                        break;
                    case CommonToolBar.RIGHTBUTTON_ABLE:
                        // This toolbar action records an import and closes; the disabled-button
                        // action only records false and keeps the screen open.
                        DataHolder.getInstance().setData(RESULT_ISIMPORT, true);
                        finish();
                        break;
                    case CommonToolBar.RIGHTBUTTON_UNABLE:
                        DataHolder.getInstance().setData(RESULT_ISIMPORT, false);
                        break;
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Titles are one-based, so position 0 of 12 pages reads 1/12.
                mToolbar.setTitle((position + 1) + "/" + mVpAdapter.getCount());
                mCurrentImageItem = mAllList.get(mViewPager.getCurrentItem());
                // setChecked calls onCheckedChanged only when the state actually changes, and the
                // contains and indexOf checks there keep such a re-entry from adding a duplicate
                // or removing anything that is not listed.
                if (mSelectList.contains(mCurrentImageItem)) {
                    mCbSelected.setChecked(true);
                } else {
                    mCbSelected.setChecked(false);
                }
                mImgSelectedAdapter.setSelectedImageItem(mCurrentImageItem);
                // Zoom left on any live page is undone so every page shows at scale 1.
                mVpAdapter.resetAvailableViews();
            }
        });
        mVpAdapter = new PicPreviewVpAdapter();
        mViewPager.setAdapter(mVpAdapter);
        mViewPager.setCurrentItem(0);

        initRecyclerView();

        mCbSelected.setOnCheckedChangeListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mImgSelectedAdapter = new ImgSelectedAdapter();
        mImgSelectedAdapter.setImgSelectedListener(this);
        // The adapter keeps this reference, so later changes to mSelectList show in the strip once
        // the adapter is notified.
        mImgSelectedAdapter.setList(mSelectList);
        mRecyclerView.setAdapter(mImgSelectedAdapter);
    }

    /**
     * Expects initView to have run and selectPosition to be a valid index into list.
     */
    @Override
    public void setData(int selectPosition, List<ImageItem> list) {
        this.mAllList = list;
        if (mVpAdapter != null) {
            mVpAdapter.setPaths(list);
            mToolbar.setTitle(selectPosition + "/" + mVpAdapter.getCount());
        }
        // Set directly so the checkbox has a target even when moving the pager fires no
        // page-change callback, as when selectPosition is already the current page.
        mCurrentImageItem = list.get(selectPosition);
        mViewPager.setCurrentItem(selectPosition);

        // The picker config supplies the maximum that onCheckedChanged enforces; until this runs
        // config is null and no limit applies.
        config = RxPickerManager.getInstance().getConfig();
        refreshBtn();
    }

    /**
     * Copies into mSelectList instead of replacing it, keeping the strip adapter's reference
     * valid; relies on initView having created the list and the pager adapter.
     */
    @Override
    public void setSelectedData(List<ImageItem> selectList) {
        if (selectList != null && selectList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSelectList.addAll(selectList);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        mVpAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // A new image is refused once the limit is reached: with a maximum of 9 and 9
            // selected, checking a tenth shows the toast and unchecks, which re-enters this method
            // with false, where indexOf returns -1 and nothing is removed.
            if (config != null && mSelectList.size() >= config.getMaxValue()
                    && !mSelectList.contains(mCurrentImageItem)) {
                ToastUtils.showNormal("已超出最大可选数量!");
                mCbSelected.setChecked(false);
                return;
            }
            if (!mSelectList.contains(mCurrentImageItem)) {
                mSelectList.add(mCurrentImageItem);
                mImgSelectedAdapter.notifyItemInserted(mSelectList.size() - 1);
                mRecyclerView.scrollToPosition(mSelectList.size() - 1);
            }
        } else {
            // The index is taken before removal so the strip is told which row left.
            int position = mSelectList.indexOf(mCurrentImageItem);
            if (position >= 0) {
                mSelectList.remove(position);
                mImgSelectedAdapter.notifyItemRemoved(position);
            }
        }
        // With nothing selected the finish text is dimmed to half opacity and made unclickable,
        // and the strip is hidden.
        if (mSelectList.size() <= 0) {
            mTvFinish.setAlpha(0.5f);
            mTvFinish.setClickable(false);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvFinish.setAlpha(1);
            mTvFinish.setClickable(true);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        refreshBtn();
    }

    private void refreshBtn() {
        // With 3 items selected the right button label carries the count 3; an empty selection
        // switches to the other label with true as the first argument.
        if (mSelectList.size() > 0) {
            mToolbar.setRightButton(false, "导入(" + mSelectList.size() + ")");
        } else {
            mToolbar.setRightButton(true, "取消");
        }
    }

    @Override
    public void imgSelectClick(int position, ImageItem imageItem) {
        // The pager jumps to the tapped thumbnail's place in the full list.
        mViewPager.setCurrentItem(mAllList.indexOf(imageItem));
    }


    @Override
    public void imgSelectRemoved(int position, ImageItem imageItem) {
        // The strip adapter has already removed the item from the shared list, so unchecking here
        // only re-enters onCheckedChanged to update the finish text and strip visibility, with
        // indexOf finding nothing left to remove.
        if (imageItem != null && imageItem.equals(mCurrentImageItem)) {
            mCbSelected.setChecked(false);
        }
        refreshBtn();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back records that nothing is imported before the normal back handling runs.
        DataHolder.getInstance().setData(RESULT_ISIMPORT, false);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every exit through finish publishes the current selection, so the launch callback
        // receives it even when the import flag is false.
        DataHolder.getInstance().setData(RESULT_SELECTLIST, mSelectList);
        setResult(RESULT_CODE, new Intent());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Listeners are detached from the toolbar, checkbox and adapters and view references
        // dropped before the superclass teardown runs.
        if (mToolbar != null) {
            mToolbar.setCommonToolBarListener(null);
            mToolbar = null;
        }
        if (mViewPager != null) {
            mViewPager.addOnAdapterChangeListener(null);
            mViewPager = null;
        }
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        mBottomLayout = null;
        mTvFinish = null;
        if (mCbSelected != null) {
            mCbSelected.setOnCheckedChangeListener(null);
            mCbSelected = null;
        }
        if (mVpAdapter != null) {
            mVpAdapter.setImageClickListener(null);
            mVpAdapter = null;
        }
        mAllList = null;
        mSelectList = null;
        mCurrentImageItem = null;
        if (mImgSelectedAdapter != null) {
            mImgSelectedAdapter.setImgSelectedListener(null);
            mImgSelectedAdapter = null;
        }
        super.onDestroy();
    }

}
