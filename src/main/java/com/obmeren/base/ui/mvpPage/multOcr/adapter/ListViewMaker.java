/*
 * Runs one page of a multi-image OCR pager that shows card-style results: an image preview, a
 * title, and a list of item/value pairs held by an OcrCardAdapter. The pager adapter binds a
 * record with setImgDaoEntity, then calls startOcr/finishOcr and dealImgLoading/dealImgFinish as
 * recognition and image processing move along. Both binding and finishOcr send the record's card
 * list through setShowContent, which also builds the title from the first pair and writes the
 * record back through DaoDataOperateHelper. Clicks are ignored until dealImgFinish sets clickAble,
 * and hideAll saves the adapter's current list into the record.
 */
package com.obmeren.base.ui.mvpPage.multOcr.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.BottomShareMenuFragment;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.ui.adapter.OcrCardAdapter;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.translate.DocumentTranslateActivity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.utils.ClipboardUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.photoview.PhotoView;

import java.util.ArrayList;

/**
 * One instance serves as the click listener for every button on the page, and onClick tells them
 * apart by view identity.
 */
public class ListViewMaker implements IViewMaker, View.OnClickListener {
    private View mView;
    private PhotoView mPvImg;
    private LinearLayout mLayoutTitle;
    private TextView mTvTitle;
    private RecyclerView mRvList;
    private LinearLayout loadLayout;
    private LinearLayout dealLayout;
    private TextView mTvTranslate;
    private GKImageView mGKtranslateVipTip;
    private View copyLayout;
    private View checkLayout;
    private View shareLayout;
    private ImageView checkIv;
    private View pageLayout;
    private View line;
    private ImgDaoEntity mImgDaoEntity;
    private OcrCardAdapter mOcrCardAdapter;
    private RetryOcrBack mRetryOcrBack;
    /**
     * Starts false, so every click is dropped until dealImgFinish runs, and dealImgLoading clears
     * it again while the image is being processed.
     */
    private boolean clickAble;
    private LinearLayout ocrEmptyLayout;
    private TextView tipEmptyTv;
    private TextView retryEmptyTv;
    /**
     * The same list object passed to the adapter in setShowContent. The item decoration and the
     * translate and copy handlers read it, and it is null when the record carried no card list.
     */
    private ArrayList<OcrCardItemEntity> mList;
    private Activity activity;


    /**
     * Views are bound first, then the report tag is chosen. The default is the text OCR tag; a
     * non-empty workflow typeStr replaces it, so typeStr "X" gives "X_OcrMultPageMoveActivity";
     * TEXT_TRANSLATION is checked last so it always falls back to the default tag.
     */
    public ListViewMaker(View view, RetryOcrBack retryOcrBack,Activity activity) {
        mView = view;
        mRetryOcrBack = retryOcrBack;
        this.activity=activity;
        initView();
        reportName = "TEXT_OCR_OcrMultPageMoveActivity";

        if (WorkflowController.getInstance().getAppItem() != null) {
            if (!TextUtils.isEmpty(WorkflowController.getInstance().getAppItem().typeStr)) {
                reportName = WorkflowController.getInstance().getAppItem().typeStr + "_OcrMultPageMoveActivity";
            }
            if (WorkflowController.getInstance().getAppItem() == AppItemCreator.TEXT_TRANSLATION){
                reportName = "TEXT_OCR_OcrMultPageMoveActivity";
            }
        }
    }


    private void initView() {
        mPvImg = mView.findViewById(R.id.ocrmult_imgPv);
        mLayoutTitle = mView.findViewById(R.id.ocrmult_titleLayout);
        mTvTitle = mView.findViewById(R.id.ocrmult_titleTv);
        mRvList = mView.findViewById(R.id.ocrmult_listRv);
        loadLayout = mView.findViewById(R.id.ocrmult_loadLl);
        dealLayout = mView.findViewById(R.id.ocrmult_dealImg);

        mTvTranslate = mView.findViewById(R.id.ocrmult_translate);
        mGKtranslateVipTip = mView.findViewById(R.id.tv_ocr_translate_vip_tip);
        // The VIP badge on the translate button follows whether OCR recharge is open, and it is
        // decided once, when the page is built.
        if (UserInfoController.getInstance().ocrIsOpenRecharge()) {
            mGKtranslateVipTip.setVisibility(View.VISIBLE);
        } else {
            mGKtranslateVipTip.setVisibility(View.GONE);
        }
        copyLayout = mView.findViewById(R.id.ocrmult_copy);//复制按钮
        copyLayout.setOnClickListener(this);
        checkLayout = mView.findViewById(R.id.ocrmult_checkTv);
        checkLayout.setOnClickListener(this);
        shareLayout = mView.findViewById(R.id.ocrmult_shareTv);
        shareLayout.setOnClickListener(this);
        checkIv = mView.findViewById(R.id.ocrmult_check_iv);
        pageLayout = mView.findViewById(R.id.ocrmult_imgPv_layout);
        line = mView.findViewById(R.id.line_view);
        ocrEmptyLayout = mView.findViewById(R.id.ocrEmptyLayout);
        tipEmptyTv = mView.findViewById(R.id.tipEmptyTextView);
        retryEmptyTv = mView.findViewById(R.id.retryEmptyTextView);

        mOcrCardAdapter = new OcrCardAdapter(mRvList);
        mRvList.setLayoutManager(new LinearLayoutManager(mView.getContext()));
        // Adds a 2-pixel top gap only to rows whose position is inside mList. While mList is null,
        // no row gets a gap.
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                if (mList != null
                        && itemPosition < mList.size()) {
                    outRect.top = 2;
                }
            }
        });
        mRvList.setAdapter(mOcrCardAdapter);
        retryEmptyTv.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mTvTranslate.setOnClickListener(this);
    }

    @Override
    public void setImgDaoEntity(ImgDaoEntity imgDaoEntity) {
        mImgDaoEntity = imgDaoEntity;
        // selectMode 0 previews the source image, and any other mode previews the processed useful
        // image.
        String usefulPath = imgDaoEntity.getUsefulImg();
        String imgPath = usefulPath;
        if (imgDaoEntity.selectMode == 0) {
            imgPath = imgDaoEntity.getSrcPath();
        }
        // The current time is the Glide signature, so the same path is decoded again instead of
        // being served from cache.
        OcrMultImgLoader.loadGlide(System.currentTimeMillis(), imgPath, mPvImg);
        String title = mImgDaoEntity.getName();
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setText("输入标题");
        } else {
            mTvTitle.setText(title);
        }

        // Error and no-content states show the empty panel with a message and leave the list as it
        // was. Any other state fills the list first, which also overwrites the title just set from
        // the name, and then hides the empty panel.
        if (mImgDaoEntity.getOcrStates() == ImgDaoEntity.OCR_STATE_DETECTED_ERROR) {
            setEmptyInfo(true, mImgDaoEntity.getOcrTextYoutuErrMsg());
        } else if (mImgDaoEntity.getOcrStates() == ImgDaoEntity.OCR_STATE_DETECTED_NoCONTENT) {
            setEmptyInfo(true, "未发现内容");
        } else {
            setShowContent(mImgDaoEntity.getCardItemList());
            setEmptyInfo(false, mImgDaoEntity.getOcrTextYoutuErrMsg());
        }

    }


    @Override
    public View getView() {
        return mView;
    }

    @Override
    public ImgDaoEntity getImgDaoEntity() {
        return mImgDaoEntity;
    }

    /**
     * Only shows the loading overlay, and the current list stays visible under it.
     */
    @Override
    public void startOcr() {
        loadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Needs a record already bound, because it reloads the list from mImgDaoEntity after hiding
     * the overlay.
     */
    @Override
    public void finishOcr() {
        loadLayout.setVisibility(View.GONE);
        setShowContent(mImgDaoEntity.getCardItemList());
    }


    @Override
    public void dealImgLoading() {
        dealLayout.setVisibility(View.VISIBLE);
        clickAble = false;
    }

    /**
     * Re-enables clicks and reloads the preview from the useful image whatever selectMode is, so
     * the processed result replaces the image loaded at bind time.
     */
    @Override
    public void dealImgFinish() {
        clickAble = true;
        dealLayout.setVisibility(View.GONE);
        String imgPath = mImgDaoEntity.getUsefulImg();
        OcrMultImgLoader.loadGlide(System.currentTimeMillis(), imgPath, mPvImg);
    }

    /**
     * info is applied only when show is true. Hiding the panel leaves the old text in the view.
     */
    @Override
    public void setEmptyInfo(boolean show, String info) {
        if (show) {
            ocrEmptyLayout.setVisibility(View.VISIBLE);
            tipEmptyTv.setText(info);
        } else {
            ocrEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void destory() {

    }

    @Override
    public void excelVipTip() {

    }

    @Override
    public void ocrFail(String msg) {

    }

    @Override
    public void showAll() {

    }

    /**
     * The adapter calls this when the page stops being the primary page and when it tears down, so
     * leaving a page stores its list.
     */
    @Override
    public void hideAll() {
        save();
    }


    /**
     * 校对模式
     **/
    @Override
    public void setProofread(boolean show) {
        if (show) {
            mPvImg.setVisibility(View.VISIBLE);
        } else {
            mPvImg.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a new ArrayList copied from the adapter's list, so the record never shares the
     * adapter's list object. Does nothing while no record is bound.
     */
    public void save() {
        if (mImgDaoEntity != null) {//存储到数据库
            mImgDaoEntity.setCardItemList(new ArrayList<>(mOcrCardAdapter.getList()));
            // A record saved while the workflow item is CARD_OCR is flagged as card OCR before the
            // database update.
            if (WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.CARD_OCR) {
                mImgDaoEntity.setIsCardOcr(true);
            }
            DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
        }
    }

    /**
     * Non-empty data sets the title to the first pair as item:value; for example, item "Total"
     * with value "12" gives "Total:12". That title is saved at once as the record's name. Null or
     * empty data only shows the placeholder and leaves the record alone. In both cases the list is
     * passed to the adapter and made visible.
     */
    public void setShowContent(ArrayList<OcrCardItemEntity> data) {
        if (data != null && data.size() > 0) {
            mTvTitle.setText(data.get(0).getItem() + ":" + data.get(0).getItemstring());
            mImgDaoEntity.setName(mTvTitle.getText().toString());
            updataImgDaoEntity();
        } else {

            mTvTitle.setText("输入标题");
        }
        mList = data;
        mOcrCardAdapter.setData(mList);
        mRvList.setVisibility(View.VISIBLE);
    }


    /**
     * Uses the same CARD_OCR flag rule as save, but writes the record without copying the
     * adapter's list into it.
     */
    private void updataImgDaoEntity() {
        if (WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.CARD_OCR) {
            mImgDaoEntity.setIsCardOcr(true);
        }
        DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
    }

    /**
     * Set once in the constructor. Every click report and the share menu use it.
     */
    private String reportName;

    @Override
    public void onClick(View view) {
        // Blocks every button, including retry and rename, until the first dealImgFinish, and
        // again while an image is being processed.
        if (!clickAble) {//如果图片未处理完成
            return;
        }
        if (retryEmptyTv == view) {
            EventClickReportUtil.getInstance().report(reportName, "nodate_reocr");
            if (mRetryOcrBack != null) {
                // The callback gets this maker, so the adapter can show loading and clear the
                // empty panel on this page.
                mRetryOcrBack.retryOcr(this, mImgDaoEntity);
            }
        } else if (mTvTitle == view) {
            EventClickReportUtil.getInstance().report(reportName, "write_title");
            // The input dialog opens with the current title already filled in. The input callback
            // is empty, so the name is read from the edit text only when the positive button is
            // pressed.
            MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity, "提示", "重命名文档")
                    .input(mTvTitle.getText().toString(), "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                        }
                    }).positiveText("确定").negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            String text = dialog.getInputEditText().getText().toString();
                            // Empty input shows a toast and changes nothing. Non-empty text
                            // updates both the title view and the stored record name.
                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.showNormal("文档名不能为空");
                                return;
                            }

                            if (!TextUtils.isEmpty(text)) {
                                mTvTitle.setText(text);
                                mImgDaoEntity.setName(mTvTitle.getText().toString());
                                updataImgDaoEntity();
                            }
                        }
                    }).show();
        } else if (mTvTranslate == view) {
            EventClickReportUtil.getInstance().report(reportName, "translate");

            // Only records in the has-content state go on to translation, and error or empty
            // results stop here with a toast.
            if (mImgDaoEntity.getOcrStates() != ImgDaoEntity.OCR_STATE_DETECTED_HasCONTENT) {
                ToastUtils.showNormal("未发现可翻译的内容");
                return;
            }
            StringBuilder strBdr = new StringBuilder();
            for (OcrCardItemEntity item : mList) {
                strBdr.append(item.getItem() + " : " + item.getItemstring());
                strBdr.append("\r\n");
            }
            // A VIP user opens the translation screen straight away with the record's name and the
            // record.
            if (UserInfoController.getInstance().isVip()) {
                DocumentTranslateActivity.launch(SDAppLication.mCurrentActivity, mImgDaoEntity.getName(), mImgDaoEntity);
                return;
            }

            // A non-VIP user gets the translation screen only when recharge is closed and
            // TaskVipShowControlUtil allows it. Otherwise the task counter is reset to 0 and the
            // VIP page for this view is shown.
            if (!UserInfoController.getInstance().ocrIsOpenRecharge() && TaskVipShowControlUtil.isShowVip()) {
                DocumentTranslateActivity.launch(SDAppLication.mCurrentActivity, mImgDaoEntity.getName(), mImgDaoEntity);
            } else {
                SDAppLication.taskCount = 0;
                VipManager.INSTANCE.showVipDetail(VipPageType.ListViewMaker);
            }
        } else if (copyLayout == view) {
            // Copying also needs the has-content state. Each pair is then written as "item :
            // value" plus CRLF, so two pairs give "A : 1\r\nB : 2\r\n".
            if (mImgDaoEntity.getOcrStates() != ImgDaoEntity.OCR_STATE_DETECTED_HasCONTENT) {
                ToastUtils.showNormal("未发现可复制的内容");
                return;
            }
            StringBuilder strBdr = new StringBuilder();
            for (OcrCardItemEntity item : mList) {
                strBdr.append(item.getItem() + " : " + item.getItemstring());
                strBdr.append("\r\n");
            }
            copyBoard(strBdr.toString());
        } else if (checkLayout == view) {
            // Toggles the image pane and the divider together and sets the check icon to match the
            // new state.
            if (pageLayout.getVisibility() == View.VISIBLE) {
                pageLayout.setVisibility(View.GONE);
                checkIv.setImageResource(R.mipmap.ic_excel_check_normal);
                line.setVisibility(View.GONE);
            } else {
                pageLayout.setVisibility(View.VISIBLE);
                checkIv.setImageResource(R.mipmap.ic_excel_hascheck_normal);
                line.setVisibility(View.VISIBLE);
            }
        } else if (shareLayout == view) {
            EventClickReportUtil.getInstance().report(reportName, "share");

            // The share menu gets a one-element list with this page's record. The Activity given
            // at construction must be a FragmentActivity, or the cast throws.
            ArrayList<ImgDaoEntity> daoEntities = new ArrayList<>();
            daoEntities.add(mImgDaoEntity);
            BottomShareMenuFragment.showMenu((FragmentActivity) activity, ""
                    , daoEntities, null, reportName, null, null, null);
        }
    }

    /**
     * Text that is blank after trimming gets the no-content toast. Any other text is put on the
     * clipboard and confirmed with a toast.
     */
    private void copyBoard(String input) {
        if (TextUtils.isEmpty(input.trim())) {
            ToastUtils.showNormal("未发现可复制的内容");
            return;
        }
        ClipboardUtils.shareToClipboard(input);
        ToastUtils.showNormal("已复制到剪切板");
    }
}
