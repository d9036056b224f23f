/*
 * Screen that lays a card's captured images out on pages and lets the user add or remove a text
 * watermark, edit images and save the result. launch stores the card type and image list in the
 * DataHolder singleton under CARDTYPE and LIST instead of in Intent extras. imgDaoPrepore then
 * turns the card type into a layout type and fills the page container through ItemFillAdapter. The
 * click handler and the save call both use the watermark bitmap and that adapter. Saving goes
 * through the presenter, except that non-VIP users are sent to the VIP page while card recharge is
 * on. onDestroy releases the adapter.
 */
package com.obmeren.base.ui.mvpPage.functionJigsawCard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.JigsawHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.ui.adapter.jigsawAdapter.ItemFillAdapter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.functionJigsawCard.bottomSheetDialog.ImgSelectBottomSheetDialog;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

/**
 * @description 证件拼图界面
 */
public class FunctionJigsawCardActivity extends MvpBaseActivity<FunctionJigsawCardPresenter> implements FunctionJigsawCardView {
    /**
     * Static and shared by every instance, they stay 0 until initData runs; the watermark bitmap
     * is made at this size.
     */
    public static int PAGE_WIDTH, PAGE_HEIGHT; //图片宽高 px
    public static final String CARDTYPE = "FunctionJigsawCardActivity_cardtype";
    public static final String LIST = "FunctionJigsawCardActivity_list";
    @BindView(R2.id.ll_functionjigsaw_container)
    LinearLayout llContainer;
    @BindView(R2.id.toolbar)
    CommonToolBar toolbar;
    @BindView(R2.id.oiv_functionjigsaw_watermark)
    OperateItemView mOtvWatermark;
    @BindView(R2.id.oiv_functionjigsaw_edit)
    OperateItemView mOtvEdit;
    @BindView(R2.id.oiv_ok_vip_gv)
    GKImageView mSaveVipTipGV;
    private ItemFillAdapter mItemFillAdapter;
    private ImgSelectBottomSheetDialog mImgSelectBottomSheetDialog; //编辑按钮弹框
    /**
     * Non-null means a watermark is on; the watermark button adds or removes one depending on
     * this.
     */
    private Bitmap mBitmapWaterMark; //水印图片
    /**
     * Layout type that imgDaoPrepore derives from the card type through JigsawHelper; save
     * receives it.
     */
    private int mType;
    private String reportName;

    /**
     * The image list travels as an object in DataHolder, so its entities need no Parcelable or
     * Serializable support.
     */
    public static void launch(Activity activity, int cardtype, List<ImgDaoEntity> imgDaoEntityList) {
        Intent intent = new Intent(activity, FunctionJigsawCardActivity.class);
        DataHolder.getInstance().setData(CARDTYPE, cardtype);
        DataHolder.getInstance().setData(LIST, imgDaoEntityList);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // getDimension returns pixels as a float and the cast truncates, so 595.5 becomes 595.
        PAGE_WIDTH = (int)getResources().getDimension(R.dimen.jigsaw_page_size_width);  //图片宽度
        PAGE_HEIGHT = (int)getResources().getDimension(R.dimen.jigsaw_page_size_height); //图片高度
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_functionjigsaw;
    }

    @Override
    protected FunctionJigsawCardPresenter createPresenter() {
        return new FunctionJigsawCardPresenter(this, getLifecycle());
    }

    @OnClick({R2.id.oiv_functionjigsaw_watermark, R2.id.oiv_functionjigsaw_edit, R2.id.oiv_functionjigsaw_ok})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.oiv_functionjigsaw_watermark) { //点击水印按钮
            EventClickReportUtil.getInstance().report(reportName, "add_watermark");
            UMManager.getInstance().onEvent("ID2", "ID2-01");
            if (mBitmapWaterMark == null) {
                // The input callback does nothing; the text is read from the edit field when the
                // positive button is pressed.
                MaterialDialogUtils.showInputDialog(this, getString(R.string.addWaterMark), getString(R.string.inputWaterMark))
                        .input(getString(R.string.addWaterMark), "", new MaterialDialog.InputCallback() {

                            @Override
                            public void onInput(@NonNull MaterialDialog materialDialog, CharSequence input) {
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                String text = materialDialog.getInputEditText().getText().toString();
                                // Blank text only shows a toast, so mBitmapWaterMark stays null
                                // and the button keeps its add title.
                                if (TextUtils.isEmpty(text)) {
                                    ToastUtils.showNormal(getString(R.string.watermark_empty_err));
                                    return;
                                }
                                mBitmapWaterMark = WatermarkHelper.getInstance().bitmapPicWater(PAGE_WIDTH, PAGE_HEIGHT, new String[]{text});
                                mItemFillAdapter.setWaterMarkBitmap(mBitmapWaterMark); //添加水印
                                materialDialog.dismiss();
                                mOtvWatermark.getTvTitle().setText(getString(R.string.removeWatermark));
                            }
                        })
                        .show();
            } else { //把水印去掉
                mBitmapWaterMark.isRecycled(); //分享页使用水印图片，不回收
                // Only the reference is dropped; the next click on the button opens the input
                // dialog again.
                mBitmapWaterMark = null;
                mItemFillAdapter.setWaterMarkBitmap(null); //去除水印
                mOtvWatermark.getTvTitle().setText(getString(R.string.addWaterMark));
            }
        } else if (R.id.oiv_functionjigsaw_edit == id) { //点击编辑按钮
            EventClickReportUtil.getInstance().report(reportName, "edit");
            UMManager.getInstance().onEvent("ID2", "ID2-02");
            // One image opens the editor at once, two or more open the picker sheet, and an empty
            // list does nothing.
            if (thePresenter.getList().size() == 1) { //直接进行编辑操作
                FunctionOperateActivity.launch(SDAppLication.mCurrentActivity, thePresenter.getList().get(0), true, false);
            } else if (thePresenter.getList().size() > 1) { //弹框选择部分进行编辑操作
                if (mImgSelectBottomSheetDialog == null) {
                    // Made on first use and reused, so later edits show the same sheet with the
                    // current list.
                    mImgSelectBottomSheetDialog = new ImgSelectBottomSheetDialog(this);
                }
                mImgSelectBottomSheetDialog.show(thePresenter.getList());
            }
        } else if (R.id.oiv_functionjigsaw_ok == id) { //点击保存按钮
            EventClickReportUtil.getInstance().report(reportName, "save");
            UMManager.getInstance().onEvent("Basics", "ID01-03");
            boolean isVip = UserInfoController.getInstance().isVip();
            // VIP users always save. Non-VIP users save directly when card recharge is off and are
            // sent to the VIP page when it is on.
            if (isVip) {
                thePresenter.save(mItemFillAdapter, mBitmapWaterMark, mType);
            } else {
                boolean cardIsOpenRecharge = UserInfoController.getInstance().cardIsOpenRecharge();
                if (cardIsOpenRecharge) {
                    // The second argument is a fixed label string handed to the VIP page.
                    VipManager.INSTANCE.showVipDetail(VipPageType.FunctionJigsawCardActivity, "\u8bc1\u4ef6\u626b\u63cf");
                } else {
                    thePresenter.save(mItemFillAdapter, mBitmapWaterMark, mType);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        // Every event report from this screen uses this name, so it is set before the first one.
        reportName = "CARD_SCAN_FunctionJigsawCardActivity";
        EventClickReportUtil.getInstance().report(reportName, "expose");
        toolbar.setTitle("\u626b\u63cf\u4ef6\u5236\u4f5c");
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {

            @Override
            public void commonToolBarClick(int type) {
                // Only BACK is handled, and it goes through onBackPressed so the discard prompt
                // still appears.
                if (type == CommonToolBar.BACK) {
                    onBackPressed();
                    return;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The save button's VIP badge shows under the same condition that sends saving to the VIP
        // page; running this in onResume refreshes it each time the screen returns to the
        // foreground.
        if (UserInfoController.getInstance().cardIsOpenRecharge() && !UserInfoController.getInstance().isVip()) {
            mSaveVipTipGV.setVisibility(View.VISIBLE);
        } else {
            mSaveVipTipGV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks first: the negative button finishes the screen, and the positive one
        // has no callback.
        MaterialDialogUtils.showBasicDialog(this, "\u63d0\u793a", "\u662f\u5426\u820d\u5f03\u56fe\u7247\u9000\u51fa")
                .negativeText("\u9000\u51fa")
                .positiveText("\u53d6\u6d88")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        finish();
                    }
                }).show();
    }


    @Override
    public void imgDaoPrepore(int cardType, List<ImgDaoEntity> imgDaoEntityList) {
        mType = JigsawHelper.getType(cardType).getType();
        // The adapter is created even for a null or empty list, so later watermark and save calls
        // still have an adapter to use.
        mItemFillAdapter = new ItemFillAdapter(this);
        if (imgDaoEntityList != null && imgDaoEntityList.size() > 0) {
            mItemFillAdapter.setItemList(imgDaoEntityList, mType, llContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed before imgDaoPrepore ran; nulling the field drops
        // the released adapter.
        if (mItemFillAdapter != null) {
            mItemFillAdapter.release();
            mItemFillAdapter = null;
        }
        super.onDestroy();
    }
}
