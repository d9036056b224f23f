/*
 * Base class for rows in the image list maker. It binds the row views, takes per-bind data from
 * the adapter and handles the row's buttons, while subclasses supply layout and title text through
 * fillData and setTitle. bindData must run before any click or title work, since those use the
 * wrapper, list and config it stores. The delete action removes the page from the list passed to
 * bindData and notifies the adapter. Title edits are written to the entity and saved through the
 * database helper.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.model.EventBusEntity.LongImgDelectEntity;
import com.obmeren.base.ui.mvpPage.documentSignPage.DocumentSignActivity;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.ImgEditButton;
import com.obmeren.base.view.SuffixTextView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, SuffixTextView.TextSetListener {

    @BindView(R2.id.fl_item_pdfmaker_container)
    public FrameLayout flContainer;

    @BindView(R2.id.stv_item_pdfmaker_title)
    public SuffixTextView stvTitle;

    @BindView(R2.id.v_item_pdfmaker_titleLine)
    public View vTitleLine;

    @BindView(R2.id.iv_item_pdfmaker_poster)
    public ImageView ivPoster;
    @BindView(R2.id.iv_item_pdfmaker_watermark)
    public ImageView ivWatermark;

    @BindView(R2.id.tv_item_pdfmaker_pageTips)
    public TextView tvPageTips;

    @BindView(R2.id.fl_item_pdfmaker_del)
    ImgEditButton delectBtn;

    public BaseImgListMakerAdapter mAdapter;
    public ImgDaoEntityWrapper imgDaoEntityWrapper;
    public Bitmap watermarkBitmap;
    public List<ImgDaoEntityWrapper> mList;
    public GKConfigHolder gkConfigHolder;

    private String reportName;

    public BaseHolder(View itemView) {
        super(itemView);
        // Views must be bound before the title view is configured below. The title view appends
        // .pdf and sends its final text back through setText.
        ButterKnife.bind(this, itemView);

        stvTitle.setSuffixStr(".pdf");
        stvTitle.setTextSetListener(this);

        // Every click report from this holder uses this fixed name, whichever subclass is in use.
        reportName = "IMGS_2_LONGIMG_ImgListMakerActivity";
    }

    public void bindData(BaseImgListMakerAdapter adapter, ImgDaoEntityWrapper daoEntityWrapper,
                         List<ImgDaoEntityWrapper> list, Bitmap watermarkBitmap, GKConfigHolder gkConfigHolder) {
        this.mAdapter = adapter;
        this.imgDaoEntityWrapper = daoEntityWrapper;
        this.mList = list;
        this.watermarkBitmap = watermarkBitmap;
        this.gkConfigHolder = gkConfigHolder;
        // With one page or fewer the delete button is hidden, which matches the rule in onClick
        // that the last page cannot be removed.
        if (this.mList.size() <= 1) {
            delectBtn.setVisibility(View.GONE);
        } else {
            delectBtn.setVisibility(View.VISIBLE);
        }
        fillData();
    }

    @Override
    @OnClick({R2.id.stv_item_pdfmaker_title, R2.id.iv_item_pdfmaker_poster, R2.id.iv_item_pdfmaker_watermark,
            R2.id.fl_item_pdfmaker_clip,
            R2.id.fl_item_pdfmaker_del, R2.id.fl_item_pdfmaker_edit})
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.fl_item_pdfmaker_del) {
            EventClickReportUtil.getInstance().report(reportName, "img_delect");
            if (mList.size() <= 1) {
                ToastUtils.showNormal("保留最后一张");
            } else {
                // The wrapper is captured now because this holder may be rebound to another row
                // while the dialog is open. On confirm it is looked up again by equality, and the
                // delete is dropped if it is already gone.
                final ImgDaoEntityWrapper target = imgDaoEntityWrapper;
                MaterialDialogUtils.showBasicDialog(SDAppLication.mCurrentActivity, "提示", "是否删除当前页")
                        .positiveText("取消")
                        .negativeText("删除")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                int index = mList.indexOf(target);
                                if (index < 0) {
                                    return;
                                }
                                mList.remove(index);
                                if (mAdapter != null) {
                                    mAdapter.notifyItemRemoved(index);
                                }

                                // After the list and adapter have changed, an event tells
                                // listeners that a page was deleted.
                                EventBus.getDefault().post(new LongImgDelectEntity());
                            }
                        }).show();
            }
        } else if (id == R.id.fl_item_pdfmaker_edit) {
            EventClickReportUtil.getInstance().report(reportName, "img_edit");
            MaterialDialogUtils.showBasicListDialog(SDAppLication.mCurrentActivity, "编辑", Arrays.asList("涂抹", "批注", "签名"))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // map the list position to the sign page's edit type
                            int type;
                            // Positions 0, 1 and 2 are the three menu entries in order. Any other
                            // value opens the sign page with NOTHING.
                            switch (position) {
                                case 0:
                                    type = DocumentSignActivity.HANDWRITE;
                                    break;
                                case 1:
                                    type = DocumentSignActivity.TEXT;
                                    break;
                                case 2:
                                    type = DocumentSignActivity.FROMIMG;
                                    break;
                                default:
                                    type = DocumentSignActivity.NOTHING;
                                    break;
                            }
                            // imgDaoEntityWrapper is read when an item is picked, not when the
                            // dialog opened, so it is whatever this holder is bound to at that
                            // moment.
                            DocumentSignActivity.launch(SDAppLication.mCurrentActivity, type, imgDaoEntityWrapper.getImgDaoEntity(), 1);
                        }
                    })
                    .show();
        } else if (id == R.id.fl_item_pdfmaker_clip) {
            EventClickReportUtil.getInstance().report(reportName, "img_crop");
            FunctionOperateActivity.launch(SDAppLication.mCurrentActivity,
                    imgDaoEntityWrapper.getImgDaoEntity(), true, false);
        } else if (id == R.id.iv_item_pdfmaker_poster || id == R.id.iv_item_pdfmaker_watermark) {
            // taps on the image itself do nothing
        } else if (id == R.id.stv_item_pdfmaker_title) {
            MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity, "标题", "输入本页标题")
                    .input("输入标题", imgDaoEntityWrapper.getImgDaoEntity().getName(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                        }
                    }).positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // An empty entry is stored as an empty name, which in Img2PdfHolder
                            // makes setTitle fall back to its generated title.
                            String name = dialog.getInputEditText().getText().toString();
                            imgDaoEntityWrapper.getImgDaoEntity().setName(name);
                            setTitle();
                            // The entity is renamed in memory and the title redrawn before the
                            // change is saved through the DAO helper.
                            DaoDataOperateHelper.getInstance().updateImg(imgDaoEntityWrapper.getImgDaoEntity());
                        }
                    }).show();
        }
    }

    @Override
    public void setText(CharSequence sequence) {
        // Called by the title view with its displayed text, so the wrapper's fileName stays in
        // step with the title shown.
        imgDaoEntityWrapper.setFileName(sequence.toString());
    }

    protected int getIndex() {
        // The position comes from an equality lookup in the shared list, so it is -1 once the
        // wrapper has been removed. Callers add 1 for display.
        return mList.indexOf(imgDaoEntityWrapper);
    }

    protected abstract void fillData();

    protected abstract void setTitle();

}
