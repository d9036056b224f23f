/*
 * Shows a drag-to-reorder list of a folder's children, an image project's images or a plain image
 * list, and writes the new order back when the screen closes. Each static launcher picks the mode
 * through the TYPE extra and passes the source data in the Intent or, for callback launches of
 * image lists, in DataHolder under LISTDATA. onCreate builds the views first, then startMakeData
 * fills mFloderList and mProjList in its run step and hands them to SortAdapter in its finish
 * step. finish always calls saveData first, which reads the adapter's order, rewrites and persists
 * it for the two entity modes and sets a mode-specific result before the activity ends.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.helper.SortHelper;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.adapter.SortAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SortActivity extends BaseActivity {

    /**
     * Extra key for the mode; its values FLODER, IMGPRO and LIST also serve as the extra keys for
     * each mode's payload.
     */
    public static final String TYPE = "type";
    public static final String FLODER = "floder";
    public static final String IMGPRO = "imgPro";
    public static final String LIST = "list";
    /**
     * DataHolder key shared by launchImgsForCallback, makeData and saveData; the list goes in
     * before launch and the sorted list comes back under the same key.
     */
    public static final String LISTDATA = "SortActivity_LISTDATA";

    public static final int RESULT_CODE_IMGDAO = 1000;//排序完成list
    public static final int RESULT_CODE_IMGPROJ = 1001;//排序完成img组
    public static final int RESULT_CODE_FLODER = 1002;//排序完成floder

    private ImageView backIv;
    private RecyclerView mRvList;

    private SortAdapter mSortAdapter;
    private FloderDaoEntity mFloderDaoEntity;
    private ImgProjDaoEntity mImgProjDaoEntity;

    /**
     * mFloderList holds child folders and mProjList holds projects or images; both are created
     * empty in onCreate and filled only by makeData.
     */
    private List<SortHelper.SortEntity> mFloderList;
    private List<SortHelper.SortEntity> mProjList;

    /**
     * Set by makeData from the TYPE extra; while it is null, saveData matches no branch and sets
     * no result.
     */
    private String mType;

    /**
     * 排序  img组 合辑
     */
    public static void launchImgPro(Activity context,
                                    ImgProjDaoEntity imgProjDaoEntity) {
        // Started without a result: the order is saved to the database in saveData, and the caller
        // gets no callback.
        Intent intent = new Intent(context, SortActivity.class);
        intent.putExtra(TYPE, IMGPRO);
        intent.putExtra(IMGPRO, imgProjDaoEntity);
        context.startActivity(intent);
    }

    /**
     * 排序 图片列表
     */
    public static void launchImgsForResult(Activity context,
                                    int requestCode, ArrayList<ImgDaoEntity> list) {
        Intent intent = new Intent(context, SortActivity.class);
        intent.putExtra(TYPE, LIST);
        intent.putExtra(LIST, list);
        // The caller's onActivityResult receives RESULT_CODE_IMGDAO and the reordered list under
        // the "list" extra.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 排序 文件夹
     */
    public static void launchFloderForCallback(final Activity context, FloderDaoEntity floderDaoEntity,
                                               final FloderSortResultBack floderSortResultBack) {
        Intent intent = new Intent(context, SortActivity.class);
        intent.putExtra(TYPE, FLODER);
        intent.putExtra(FLODER, floderDaoEntity);
        // ActivityLauncher routes the result to this callback instead of the calling activity's
        // onActivityResult.
        ActivityLauncher.init(context).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // data is null when saveData returned before setResult, for example when the
                // FLODER extra was missing.
                if (data == null) {
                    return;
                }

                // This is the entity saveData updated with the new child order and put back under
                // FLODER.
                FloderDaoEntity result = (FloderDaoEntity) data.getSerializableExtra(FLODER);

                if (floderSortResultBack != null) {
                    floderSortResultBack.floderSortResultBack(result);
                }
            }
        });
    }

   /**
    * Receives the folder with its reordered children; it is called only when a result Intent
    * arrived.
    */
   public interface FloderSortResultBack{
        void floderSortResultBack(FloderDaoEntity floderSortResultBack);
    }

    /**
     * 排序 图片列表
     */
    public static void launchImgsForCallback(final Activity context,
                                               ArrayList<ImgDaoEntity> imgDaoEntities,
                                               final SortResultBack sortResultBack) {
        Intent intent = new Intent(context, SortActivity.class);
        intent.putExtra(TYPE, LIST);
        // Only the mode travels in the Intent; makeData takes the list from DataHolder because the
        // LIST extra is absent.
        DataHolder.getInstance().setData(LISTDATA, imgDaoEntities);
        ActivityLauncher.init(context).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (data == null) {
                    return;
                }

                // saveData stored the sorted ImgDaoEntity list under LISTDATA just before
                // finishing, and getDataOnce takes it out.
                List<ImgDaoEntity> result = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce(LISTDATA);

                if (result != null) {
                    if (sortResultBack != null) {
                        sortResultBack.sortResultBack(result);
                    }
                }
            }
        });
    }


    /**
     * Receives the original image entities in the user's new order.
     */
    public interface SortResultBack {
        void sortResultBack(List<ImgDaoEntity> imgList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        mFloderList = new ArrayList<>();
        mProjList = new ArrayList<>();
        // initView must come before startMakeData because the finish step calls
        // mSortAdapter.setList.
        initView();

        startMakeData();
    }

    private void startMakeData() {
        startRxThread(true, true, "正在处理数据...", new RxBack() {

            @Override
            public void run() {
                // makeData only fills lists here; the adapter is touched only in finish.
                makeData();
            }

            @Override
            public void finish() {
                // Only FLODER mode puts anything in mFloderList; the other modes show just
                // mProjList.
                mSortAdapter.setList(mFloderList, mProjList);
            }
        });
    }

    private void makeData() {
        mType = getIntent().getStringExtra(TYPE);
        if (FLODER.equals(mType)) {//文件夹
            mFloderDaoEntity = (FloderDaoEntity) getIntent().getSerializableExtra(FLODER);
            // Returning here leaves mFloderDaoEntity null, which makes saveData return without
            // setting a result.
            if (mFloderDaoEntity == null) {
                ToastUtils.showNormal("数据为空");
                return;
            }

            //处理数据转换
            List<SortHelper.SortEntity> floder = SortHelper.convertFloder(
                    DaoDataOperateHelper.getInstance().querryChildFloder(mFloderDaoEntity));
            if (floder != null) {
                mFloderList.addAll(floder);
            }
            List<SortHelper.SortEntity> proj = SortHelper.convertImgPro(
                    DaoDataOperateHelper.getInstance().querryChildImgProj(mFloderDaoEntity, true));
            if (proj != null) {
                mProjList.addAll(proj);
            }

        } else if (IMGPRO.equals(mType)) {//图片组
            mImgProjDaoEntity = (ImgProjDaoEntity) getIntent().getSerializableExtra(IMGPRO);
            if (mImgProjDaoEntity == null) {
                ToastUtils.showNormal("数据为空");
                return;
            }

            //处理数据转换
            List<SortHelper.SortEntity> proj = SortHelper.convertImg(
                    DaoDataOperateHelper.getInstance().querryChildImg(mImgProjDaoEntity));
            if (proj != null) {
                mProjList.addAll(proj);
            }

        } else if (LIST.equals(mType)) {//图片列表
            // launchImgsForResult passes its list as an extra; launchImgsForCallback passes it
            // through DataHolder, and getDataOnce consumes that entry.
            List<ImgDaoEntity> imgDaoEntities = (ArrayList<ImgDaoEntity>) getIntent().getSerializableExtra(LIST);
            // A null LIST extra means the callback launcher was used, so the list is read from
            // DataHolder instead.
            if (imgDaoEntities == null) {
                imgDaoEntities = (ArrayList<ImgDaoEntity>) DataHolder.getInstance().getDataOnce(LISTDATA);
            }

            // An empty list is treated like a missing one and only shows the toast.
            if (imgDaoEntities != null && imgDaoEntities.size() > 0) {
                //处理数据转换
                List<SortHelper.SortEntity> images = SortHelper.convertImg(
                        imgDaoEntities);
                if (images != null) {
                    mProjList.addAll(images);
                }
            } else {
                ToastUtils.showNormal("数据为空");
                return;
            }
        }
    }

    private void initView() {
        backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRvList = findViewById(R.id.rv_sort_list);
        mRvList.setLayoutManager(new WrapContentLinearLayoutManager(SortActivity.this));
        mSortAdapter = new SortAdapter();
        mRvList.setAdapter(mSortAdapter);
        mSortAdapter.bindItemTouchHelper(mRvList);
    }

    @Override
    public void finish() {
        //保存数据
        saveData();
        super.finish();
    }

    private void saveData() {
        if (FLODER.equals(mType)) {
            if (mFloderDaoEntity == null) {
                return;
            }
            // The adapter's list reflects the order after any drags.
            List<SortHelper.SortEntity> list = mSortAdapter.getList();
            // Clearing first and re-adding by index makes entry i of mFloderList the folder's
            // child at position i.
            if (mFloderList != null && mFloderList.size() > 0) {
                //保存文件夹排序
                mFloderDaoEntity.getChildFloderList().clear();
                for (int i = 0; i < mFloderList.size(); i++) {
                    mFloderDaoEntity.addFloderToList(i, mFloderList.get(i).id);
                }
            }
            // For projects P1, P2 dragged to P2, P1, the loop writes P2's id at index 0 and P1's
            // id at index 1.
            if (list != null) {
                //保存图片合辑排序
                mFloderDaoEntity.getImgProjList().clear();
                for (int i = 0; i < list.size(); i++) {
                    mFloderDaoEntity.addProjToList(i, list.get(i).id);
                }
            }
            // Persisted before setResult so the stored order and the returned entity match.
            DaoDataOperateHelper.getInstance().updateFloder(mFloderDaoEntity);

            Intent intent = new Intent();
            intent.putExtra(FLODER, mFloderDaoEntity);
            setResult(RESULT_CODE_FLODER, intent);
        } else if (IMGPRO.equals(mType)) {
            if (mImgProjDaoEntity == null) {
                return;
            }

            List<SortHelper.SortEntity> list = mSortAdapter.getList();
            // Without a list, the image project and result stay untouched.
            if (list == null) {
                return;
            }

            // The old image order is dropped and rebuilt in adapter order from index 0.
            mImgProjDaoEntity.getImgList().clear();
            for (int i = 0; i < list.size(); i++) {
                mImgProjDaoEntity.addImgToListIndex(i, list.get(i).id);
            }
            DaoDataOperateHelper.getInstance().updateImgProj(mImgProjDaoEntity);

            Intent intent = new Intent();
            intent.putExtra(IMGPRO, mImgProjDaoEntity);
            setResult(RESULT_CODE_IMGPROJ, intent);
        } else if (LIST.equals(mType)) {
            List<SortHelper.SortEntity> sortEntities = mSortAdapter.getList();
            if (sortEntities==null){return;}
            ArrayList<ImgDaoEntity> imgDaoEntities=new ArrayList<>();
            // Each SortEntity carries its ImgDaoEntity, so the result holds the original entities
            // in the new order.
            for (SortHelper.SortEntity sortEntity:sortEntities){
                imgDaoEntities.add(sortEntity.imgDaoEntity);
            }
            Intent intent = new Intent();
            // The sorted list is put back under LISTDATA, where the callback in
            // launchImgsForCallback takes it; a list that came as an extra from
            // launchImgsForResult also goes back under "list" in the Intent, where its caller
            // reads it.
            DataHolder.getInstance().setData(LISTDATA,imgDaoEntities);
            // Only launches that sent the list as an extra get it back in the Intent.
            if (getIntent().hasExtra(LIST)) {
                intent.putExtra("list", imgDaoEntities);
            }
            setResult(RESULT_CODE_IMGDAO, intent);
        }
    }
}
