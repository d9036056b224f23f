/*
 * Base row for a RecyclerView list of page images that will form a PDF. The adapter calls bindData
 * on each bind, which stores the page wrapper, the shared page list, the watermark bitmap and the
 * config, then calls the subclass's fillData to draw the row. Taps on the row's buttons all go
 * through onClick, which can delete, edit, annotate, rename or share the page. Deletion edits the
 * same list object the adapter owns and then tells the adapter which position went away, so both
 * stay in step. A rename is written to the entity, redrawn by the subclass's setTitle, then saved.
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
 * Subclasses supply fillData to draw the row from the bound fields and setTitle to redraw the
 * title after a rename.
 */
public abstract class PdfBaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SuffixTextView.TextSetListener {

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

    private String reportname;


    /**
     * This is the adapter's own list, not a copy, because onBindViewHolder passes its mList; a
     * removal here changes what the adapter counts.
     */
    public List<ImgDaoEntityWrapper> mList;
    /**
     * This is replaced on every bind as the holder is recycled, so click handlers act on whichever
     * page this holder shows at click time.
     */
    public ImgDaoEntityWrapper imgDaoEntityWrapper;
    public PdfBaseImgListMakerAdapter mAdapter;
    /**
     * After the adapter recycles its watermark it sets its field to null and rebinds every row,
     * which replaces this reference.
     */
    public Bitmap watermarkBitmap;

    public GKConfigHolder gkConfigHolder;

    /**
     * ButterKnife.bind must run first, because stvTitle is null until then; registering this
     * holder as the text listener routes every title text change to setText.
     */
    public PdfBaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        stvTitle.setSuffixStr(".pdf");
        stvTitle.setTextSetListener(this);
    }


    /**
     * Fields are assigned before fillData so the subclass's drawing code can read them; position
     * is the bind-time index and can go stale after removals, while getIndex looks the index up
     * again.
     */
    public void bindData(PdfBaseImgListMakerAdapter adapter, ImgDaoEntityWrapper imgDaoEntityWrapper, List<ImgDaoEntityWrapper> list, Bitmap watermarkBitmap, GKConfigHolder gkConfigHolder, int position) {
        this.mAdapter = adapter;
        this.imgDaoEntityWrapper = imgDaoEntityWrapper;
        this.mList = list;
        this.watermarkBitmap = watermarkBitmap;
        this.gkConfigHolder = gkConfigHolder;


        fillData(position);
    }

    /**
     * One method serves all seven bound ids by comparing v.getId(); each acting branch first logs
     * the click under this screen's report key and an action name.
     */
    @OnClick({R.id.stv_item_pdfmaker_title, R.id.iv_item_pdfmaker_poster, R.id.iv_item_pdfmaker_watermark, R.id.fl_item_pdfmaker_edit, R.id.fl_item_pdfmaker_del, R.id.fl_item_pdfmaker_clip, R.id.fl_item_pdfmaker_share})
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_item_pdfmaker_del) {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "img_delect");
            // Deletion is refused with a toast when one page or fewer remains, so the confirm
            // dialog opens only while at least two pages exist.
            if (mList.size() <= 1) {
                ToastUtils.showNormal("保留最后一张");
                return;
            }
            // The positive button carries the cancel label and the negative button carries the
            // delete label, so removal is wired to onNegative; the positive button has no callback
            // here.
            MaterialDialogUtils.showBasicDialog(SDAppLication.mCurrentActivity, "提示", "是否删除当前页").positiveText("取消").negativeText("删除").onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // The index is looked up when the user confirms, not when the dialog opens,
                    // because rows may have moved in between. indexOf returns -1 when the wrapper
                    // is no longer in the list, and then nothing is removed.
                    int index = getIndex();
                    if (index < 0) {
                        return;
                    }
                    // Removing from mList removes from the adapter's list too, and
                    // notifyItemRemoved with the same index shifts later rows; removing index 2 of
                    // 5 leaves 4 items, and old rows 3 and 4 become 2 and 3.
                    mList.remove(index);
                    if (mAdapter != null) {
                        mAdapter.notifyItemRemoved(index);
                    }
                }
            }).show();
        } else if (viewId == R.id.fl_item_pdfmaker_edit) {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "img_crop");
            SubFunctionOperateActivity.launch(SDAppLication.mCurrentActivity, imgDaoEntityWrapper.getImgDaoEntity(), true, false);
        } else if (viewId == R.id.fl_item_pdfmaker_clip) {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "img_annotate");

            UMManager.getInstance().onEvent("pdfcheck_comment_click");
            SubDocumentSignActivity.launch(SDAppLication.mCurrentActivity, SubDocumentSignActivity.TEXT, imgDaoEntityWrapper.getImgDaoEntity());
        } else if (viewId == R.id.iv_item_pdfmaker_poster) {
            // poster clicks do nothing
        } else if (viewId == R.id.iv_item_pdfmaker_watermark) {
            // watermark clicks do nothing
        } else if (viewId == R.id.stv_item_pdfmaker_title) {
            // The input is prefilled with the entity's current name; the InputCallback is empty,
            // so typing triggers nothing and the text is read only when the confirm button is
            // pressed.
            MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity, "标题", "输入本页标题").input("输入标题", imgDaoEntityWrapper.getImgDaoEntity().getName(), new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                }
            }).positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // The name goes onto the entity first so setTitle shows the new value, and
                    // updateImg then saves that same entity; an empty input is stored as an empty
                    // name.
                    String changeNamestr = dialog.getInputEditText().getText().toString();
                    imgDaoEntityWrapper.getImgDaoEntity().setName(changeNamestr);
                    setTitle();
                    DaoDataOperateHelper.getInstance().updateImg(imgDaoEntityWrapper.getImgDaoEntity());
                }
            }).show();
        } else if(viewId == R.id.fl_item_pdfmaker_share){
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "img_share");

            //友盟埋点
            UMManager.getInstance().onEvent("pdfcheck_share");

            // The share menu takes a list, so this single page is wrapped in a one-element list.
            ArrayList<ImgDaoEntity> imglist = new ArrayList<ImgDaoEntity>();
            imglist.add(imgDaoEntityWrapper.getImgDaoEntity());
            // The cast needs the current activity to be a FragmentActivity, otherwise it throws
            // ClassCastException.
            SubBottomShareMenuFragment.showMenu((FragmentActivity) SDAppLication.mCurrentActivity, imgDaoEntityWrapper.getImgDaoEntity().getName(), imglist, null, "IMG_TO_PDF_PdfNewImgListMakerActivity", "img_", null, null);
        }
    }

    @Override
    public void setText(CharSequence text) {
        // stvTitle reports its text here; it is kept as the wrapper's file name, which is a
        // separate value from the entity name that the rename dialog edits.
        imgDaoEntityWrapper.setFileName(text.toString());

    }

    /**
     * Finds the position by equals() in the shared list at call time, or -1 when absent, with a
     * linear scan over the list.
     */
    protected int getIndex() {
        return mList.indexOf(imgDaoEntityWrapper);
    }

    protected abstract void fillData(int position);

    protected abstract void setTitle();
}
