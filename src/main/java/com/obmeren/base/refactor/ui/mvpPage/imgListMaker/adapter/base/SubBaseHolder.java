/*
 * Base row for the page-image list on the take-and-scan screen. It works like the PDF list row but
 * logs clicks under its own report key, also binds the share button as an ImageView, and calls
 * fillData without a position. bindData stores the adapter, the page wrapper, the shared list, the
 * watermark and the config, then lets the subclass draw. onClick deletes, edits, annotates,
 * renames or shares the bound page. Delete and rename change the shared list or the stored entity,
 * then notify the adapter or redraw the title.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.base;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.SubBottomShareMenuFragment;
import com.obmeren.base.refactor.ui.mvpPage.documentSignPage.SubDocumentSignActivity;
import com.obmeren.base.refactor.ui.mvpPage.functionOperatePage.SubFunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.SuffixTextView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses implement fillData to draw the row and setTitle to refresh the title once the rename
 * dialog has changed the entity name.
 */
public abstract class SubBaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SuffixTextView.TextSetListener {

    @BindView(R.id.fl_item_pdfmaker_container)
    public FrameLayout flContainer;
    @BindView(R.id.stv_item_pdfmaker_title)
    public SuffixTextView stvTitle;
    @BindView(R.id.v_item_pdfmaker_titleLine)
    public View vTitleLine;
    @BindView(R.id.iv_item_pdfmaker_poster)
    public ImageView ivPoster;
    @BindView(R.id.iv_item_pdfmaker_watermark)
    public ImageView ivWatermark;
    @BindView(R.id.tv_item_pdfmaker_pageTips)
    public TextView tvPageTips;
    /**
     * The share container is bound to a field here as an ImageView, so that id must be an
     * ImageView in this layout or binding fails.
     */
    @BindView(R.id.fl_item_pdfmaker_share)
    public ImageView shareIv;


    /**
     * This is the same list object the adapter binds from, so mList.remove here shrinks the
     * adapter's item count directly.
     */
    public List<ImgDaoEntityWrapper> mList;
    /**
     * The bound page is overwritten on every rebind, and all click actions read it at click time.
     */
    public ImgDaoEntityWrapper imgDaoEntityWrapper;
    public SubBaseImgListMakerAdapter mAdapter;
    public Bitmap watermarkBitmap;

    public GKConfigHolder gkConfigHolder;

    /**
     * Views are bound before stvTitle is used; the suffix and the listener are set once per
     * holder, not on every bind.
     */
    public SubBaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        stvTitle.setSuffixStr(".pdf");
        stvTitle.setTextSetListener(this);
    }


    /**
     * Fields are stored before fillData runs; no position is passed, so a subclass that needs one
     * can use getIndex.
     */
    public void bindData(SubBaseImgListMakerAdapter adapter, ImgDaoEntityWrapper imgDaoEntityWrapper, List<ImgDaoEntityWrapper> list, Bitmap watermarkBitmap, GKConfigHolder gkConfigHolder) {
        this.mAdapter = adapter;
        this.imgDaoEntityWrapper = imgDaoEntityWrapper;
        this.mList = list;
        this.watermarkBitmap = watermarkBitmap;
        this.gkConfigHolder = gkConfigHolder;
        fillData();
    }

    /**
     * Each click is matched by view id; every acting branch logs the click under the take-and-scan
     * screen key before acting.
     */
    @OnClick({R.id.stv_item_pdfmaker_title, R.id.iv_item_pdfmaker_poster, R.id.iv_item_pdfmaker_watermark, R.id.fl_item_pdfmaker_edit, R.id.fl_item_pdfmaker_del, R.id.fl_item_pdfmaker_clip,R.id.fl_item_pdfmaker_share })
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_item_pdfmaker_del) {
            EventClickReportUtil.getInstance().report("TAKE_AND_SCAN_SubImgListMakerActivity", "img_delect");
            // With one page or fewer left, a toast is shown and the dialog never opens.
            if (mList.size() <= 1) {
                ToastUtils.showNormal("保留最后一张");
                return;
            }
            // The delete label sits on the negative button, so onNegative performs the removal,
            // and the cancel-labelled positive button has no callback.
            MaterialDialogUtils.showBasicDialog(SDAppLication.mCurrentActivity, "提示", "是否删除当前页").positiveText("取消").negativeText("删除").onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // The index is found by equality at confirm time. A result of -1, when the
                    // wrapper is already gone, removes nothing.
                    int index = getIndex();
                    if (index < 0) {
                        return;
                    }
                    // After removal from the shared list, notifyItemRemoved with the same index
                    // keeps RecyclerView's rows aligned; removing index 0 of 3 leaves 2 items, and
                    // old rows 1 and 2 become 0 and 1.
                    mList.remove(index);
                    if (mAdapter != null) {
                        mAdapter.notifyItemRemoved(index);
                    }
                }
            }).show();
        } else if (viewId == R.id.fl_item_pdfmaker_edit) {
            EventClickReportUtil.getInstance().report("TAKE_AND_SCAN_SubImgListMakerActivity", "img_crop");
            // Opens the edit screen with this page's entity and fixed flags true and false.
            SubFunctionOperateActivity.launch(SDAppLication.mCurrentActivity, imgDaoEntityWrapper.getImgDaoEntity(), true, false);
        } else if (viewId == R.id.fl_item_pdfmaker_clip) {
            EventClickReportUtil.getInstance().report("TAKE_AND_SCAN_SubImgListMakerActivity", "img_annotate");

            UMManager.getInstance().onEvent("pdfcheck_comment_click");
            // Opens the document-sign screen in its TEXT mode for this page's entity.
            SubDocumentSignActivity.launch(SDAppLication.mCurrentActivity, SubDocumentSignActivity.TEXT, imgDaoEntityWrapper.getImgDaoEntity());
        } else if (viewId == R.id.iv_item_pdfmaker_poster) {
            // poster clicks do nothing
        } else if (viewId == R.id.iv_item_pdfmaker_watermark) {
            // watermark clicks do nothing
        } else if (viewId == R.id.stv_item_pdfmaker_title) {
            // The field starts with the entity's current name; typing does nothing, and the value
            // is taken from the edit text only on confirm.
            MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity, "标题", "输入本页标题").input("输入标题", imgDaoEntityWrapper.getImgDaoEntity().getName(), new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                }
            }).positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // The new name is set first so setTitle can show it, and it is saved
                    // afterwards; empty text is accepted as the name.
                    String changeNamestr = dialog.getInputEditText().getText().toString();
                    imgDaoEntityWrapper.getImgDaoEntity().setName(changeNamestr);
                    setTitle();
                    DaoDataOperateHelper.getInstance().updateImg(imgDaoEntityWrapper.getImgDaoEntity());
                }
            }).show();
        } else if(viewId == R.id.fl_item_pdfmaker_share){
            EventClickReportUtil.getInstance().report("TAKE_AND_SCAN_SubImgListMakerActivity", "img_share");

            //友盟埋点
            UMManager.getInstance().onEvent("pdfcheck_share");
            // A one-element list carries the single page to the share menu.
            ArrayList<ImgDaoEntity> imglist = new ArrayList<ImgDaoEntity>();
            imglist.add(imgDaoEntityWrapper.getImgDaoEntity());
            // This needs the current activity to be a FragmentActivity, or the cast throws; unlike
            // the PDF list row, this call passes "" instead of null as the seventh argument.
            SubBottomShareMenuFragment.showMenu((FragmentActivity) SDAppLication.mCurrentActivity, imgDaoEntityWrapper.getImgDaoEntity().getName(), imglist, null, "TAKE_AND_SCAN_SubImgListMakerActivity", "img_", "", null);

        }
    }

    @Override
    public void setText(CharSequence text) {
        // The title view's text becomes the wrapper's file name; the entity name is changed only
        // through the rename dialog.
        imgDaoEntityWrapper.setFileName(text.toString());

    }

    protected int getIndex() {
        // Looks the page up by equals() in the shared list at call time and returns -1 when it has
        // already been removed.
        return mList.indexOf(imgDaoEntityWrapper);
    }

    /**
     * Draws the row from the bound wrapper, watermark and config.
     */
    protected abstract void fillData();

    /**
     * Called after a confirmed rename, once the entity's name has been updated and before it is
     * saved.
     */
    protected abstract void setTitle();
}
