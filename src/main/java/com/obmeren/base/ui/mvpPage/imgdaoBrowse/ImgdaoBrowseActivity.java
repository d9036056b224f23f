/*
 * Screen that lists every stored image document in a two-column grid. The presenter loads the list
 * when it is created and pushes it into the adapter through setAllList. Tapping an item looks up
 * its parent project by id and opens the image preview for that image.
 */
package com.obmeren.base.ui.mvpPage.imgdaoBrowse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ImgPreviewActivity;
import com.obmeren.base.ui.adapter.ImgBrowItemAdapter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.TopTitleView;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentGridLayoutManager;

import java.util.List;

public class ImgdaoBrowseActivity extends MvpBaseActivity<ImgdaoBrowsePresenter> implements ImgdaoBrowseView,ImgBrowItemAdapter.ItemClickListener
{
    /**
     * Starts this screen from the given activity, with no extras.
     */
    public static void launch(Activity activity){
        Intent intent = new Intent(activity,ImgdaoBrowseActivity.class);
        activity.startActivity(intent);
    }


    @BindView(R.id.recyclerView)RecyclerView mRecyclerView;
    @BindView(R.id.statusView)View mStatusView;
    @BindView(R.id.ttv_imgdaobrowse_top) TopTitleView mTtvView;
    private ImgBrowItemAdapter mAdapter;

    @Override
    protected void initView(){
        super.initView();

        // Makes the status bar transparent with dark icons and lets mStatusView stand in for the
        // status bar's height.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(mStatusView)
                .statusBarDarkFont(true)
                .init();

        mTtvView.setTitle("全部文档");
        mTtvView.setTopBtnClick(new TopTitleView.SimpleTopBtnClick(){
            @Override
            public void leftClick(View v){

                finish();
            }
        });

        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(layoutManager);

        int screenWidth = SDAppLication.mScreenWidth;
        // Each tile's side is half of the screen width minus 40dp, capped at 190dp. The gap is a
        // third of the width the two tiles leave, which gives equal gaps at the left, middle and
        // right. Example: on a 1080px screen at 3x density, 40dp is 120px and 190dp is 570px, so
        // length is (1080-120)/2=480, which is under the cap, and the padding is (1080-960)/3=40.
        int length = (screenWidth-Utils.dip2px(40))/2;
        length = Math.min(length,Utils.dip2px(190));
        int paddingWidth = (int) ((screenWidth - 2*length*1.0f)/3);
        // The adapter starts with no list and is filled later by setAllList.
        mAdapter = new ImgBrowItemAdapter(this,length,paddingWidth,null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
    }

    @Override
    protected int theContentView(){

        return R.layout.activity_imgdaobrowse;
    }

    @Override
    protected ImgdaoBrowsePresenter createPresenter(){

        return new ImgdaoBrowsePresenter(this,getLifecycle());
    }

    @Override
    public void setAllList(List<ImgDaoEntity> list)
    {
        // Replaces the adapter's contents with the list the presenter loaded.
        mAdapter.setList(-1,list);
    }

    @Override
    public void itemClick(View view, int pos, List<ImgDaoEntity> list, boolean isInTaskListEdit)
    {
        // The item is read from the adapter's own list, not from the list argument. The preview
        // then opens with a null first list and multi-select turned off.
        ImgDaoEntity item = mAdapter.getList().get(pos);
        ImgProjDaoEntity projDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(item.getParentProjId());
        final boolean ismoreSelect = false;
        ImgPreviewActivity.startImgPreviewActivity(getActivity(), null, item, projDaoEntity, ismoreSelect);
    }

    @Override
    public void showOcr(View view, int pos, ImgDaoEntity item)
    {
    }
}
