/*
 * Shows a dialog pinned to the bottom of the screen with actions for a set of scanned images:
 * renaming the project, taking or importing more, previewing, text or card OCR, PDF and sharing.
 * showMenu parks a BottomOperateMenuData in the DataHolder singleton and shows the dialog.
 * onViewCreated takes that data back, picks the visible buttons by mode and builds the
 * click-report key. Each click reports analytics, then hands the image list to the
 * WorkflowController's overseer, starts another screen, or calls back the
 * BottomOperateMenuListener. Closes started from this code go through dismiss, which also passes
 * the menu's mode, project and images to the listener.
 */
package com.obmeren.base.bottomMenu.bottomOperateMenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.ui.activity.ImgPreviewActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.cameraPage.CameraCommonActivity;
import com.obmeren.base.ui.view.MidItemPopuWindow;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.discount.umengpush.UMManager;

import java.lang.reflect.Field;
import java.util.List;

public class BottomOperateMenuFragment extends DialogFragment {
    @BindView(R2.id.tv_bottommenu_title)
    TextView tvTitle;
    @BindView(R2.id.tv_bottommenu_finish)
    TextView tvFinish;
    @BindView(R2.id.bomv_bottommenu_take)
    BottomOperateMenuView bomvTake;
    @BindView(R2.id.bomv_bottommenu_ablum)
    BottomOperateMenuView bomvAblum;
    @BindView(R2.id.bomv_bottommenu_scanagain)
    BottomOperateMenuView bomvScanAgain;
    @BindView(R2.id.bomv_bottommenu_scan)
    BottomOperateMenuView bomvScanResult;
    @BindView(R2.id.bomv_bottommenu_ocrtext)
    BottomOperateMenuView bomvOcrText;
    @BindView(R2.id.bomv_bottommenu_ocrcard)
    BottomOperateMenuView bomvOcrCard;
    @BindView(R2.id.bomv_bottommenu_pdf)
    BottomOperateMenuView bomvPdf;
    @BindView(R2.id.bomv_bottommenu_share)
    BottomOperateMenuView bomvShare;
    /**
     * Root view inflated in onCreateView; ButterKnife binds the button fields above to it.
     */
    private View frView;
    private Unbinder unbinder;
    /**
     * Dialog window, fetched and styled in onStart.
     */
    private Window window;

    private MidItemPopuWindow mSharePopupWindow;

    /**
     * Key passed with every click report, built once in onViewCreated from the current workflow
     * item's type.
     */
    private String overseeTypeStr;

    /**
     * Key under which showMenu stores the menu data in DataHolder and onViewCreated reads it back.
     */
    public static final String DATA = "BottomOperateMenuFragment_data";
    private BottomOperateMenuListener mBottomOperateMenuListener;
    /**
     * 单拍
     */
    public static final int MODE_TAKE_SINGLE = 0;
    /**
     * 多张拍摄
     */
    public static final int MODE_TAKE_MULT = 1;
    /**
     * 从相册导入图片
     */
    public static final int MODE_TAKE_FROMABLUM = 2;
    /**
     * 名片扫描结果
     */
    public static final int MODE_TAKE_SCANCARD = 3;


    /**
     * Copied from the BottomOperateMenuData in onViewCreated and passed back to the listener on
     * dismiss.
     */
    private int mMode;
    private ImgProjDaoEntity mImgProjDaoEntity;
    private List<ImgDaoEntity> mList;


    /**
     * The bundle stays empty; the menu data travels through the DataHolder singleton under DATA
     * rather than as fragment arguments.
     */
    public static BottomOperateMenuFragment showMenu(AppCompatActivity activity, BottomOperateMenuData data) {
        BottomOperateMenuFragment df = new BottomOperateMenuFragment();
        Bundle bundle = new Bundle();
        DataHolder.getInstance().setData(DATA, data);
        df.setArguments(bundle);
        df.show(activity.getSupportFragmentManager(), "DF");
        return df;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Asks for no title bar so the inflated layout is the whole dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fr_bottom, null);
        unbinder = ButterKnife.bind(BottomOperateMenuFragment.this, frView);
        return frView;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // If no data is stored under DATA, the dialog closes at once, and dismiss then reports
        // mode 0 with a null project and a null list.
        BottomOperateMenuData menuData = (BottomOperateMenuData) DataHolder.getInstance().getDataOnce(DATA);
        if (menuData != null) {
            mMode = menuData.mode;
            mImgProjDaoEntity = menuData.imgProjDaoEntity;
            mList = menuData.list;
        } else {
            dismiss();
            return;
        }
        // Mode picks the visible buttons first; the title is set only after that.
        setMode(mMode);
        setImg(mList);

        // Example: a workflow item whose typeStr is "abc" gives "abc_ProjectActivity". No item, or
        // an empty typeStr, gives "NORMAL_OVERVAL_ProjectActivity".
        overseeTypeStr = "ProjectActivity";
        if (WorkflowController.getInstance().getAppItem() != null) {
            if (!TextUtils.isEmpty(WorkflowController.getInstance().getAppItem().typeStr)) {
                overseeTypeStr = WorkflowController.getInstance().getAppItem().typeStr + "_" + overseeTypeStr;
            } else {
                overseeTypeStr = "NORMAL_OVERVAL_" + overseeTypeStr;
            }

        } else {
            overseeTypeStr = "NORMAL_OVERVAL_" + overseeTypeStr;
        }

    }


    public void setBottomOperateMenuListener(BottomOperateMenuListener bottomOperateMenuListener) {
        this.mBottomOperateMenuListener = bottomOperateMenuListener;
    }


    /**
     * Only the project title is shown. It is set only when the list has at least one image and a
     * project exists, so an empty list leaves the layout's default title.
     */
    private void setImg(List<ImgDaoEntity> list) {
        if (list != null && list.size() > 0) {
            if (tvTitle != null && mImgProjDaoEntity != null) {
                tvTitle.setText(mImgProjDaoEntity.getTitle());
            }
        }
    }


    /**
     * Single and multiple capture show the same buttons: take, scan result, text OCR and PDF.
     * Album import swaps take for album. Card-scan mode shows scan again, scan result, card OCR,
     * PDF and share. showLine(false) is called on the last visible button of each set. Any other
     * mode value leaves the layout's default visibility.
     */
    private void setMode(int mode) {
        switch (mode) {
            case MODE_TAKE_SINGLE: {
                bomvTake.setVisibility(View.VISIBLE);
                bomvAblum.setVisibility(View.GONE);
                bomvScanAgain.setVisibility(View.GONE);
                bomvScanResult.setVisibility(View.VISIBLE);
                bomvOcrText.setVisibility(View.VISIBLE);
                bomvOcrCard.setVisibility(View.GONE);
                bomvPdf.setVisibility(View.VISIBLE);
                bomvPdf.showLine(false);
                bomvShare.setVisibility(View.GONE);
            }
            break;
            case MODE_TAKE_MULT: {
                bomvTake.setVisibility(View.VISIBLE);
                bomvAblum.setVisibility(View.GONE);
                bomvScanAgain.setVisibility(View.GONE);
                bomvScanResult.setVisibility(View.VISIBLE);
                bomvOcrText.setVisibility(View.VISIBLE);
                bomvOcrCard.setVisibility(View.GONE);
                bomvPdf.setVisibility(View.VISIBLE);
                bomvPdf.showLine(false);
                bomvShare.setVisibility(View.GONE);
            }
            break;
            case MODE_TAKE_FROMABLUM: {
                bomvTake.setVisibility(View.GONE);
                bomvAblum.setVisibility(View.VISIBLE);
                bomvScanAgain.setVisibility(View.GONE);
                bomvScanResult.setVisibility(View.VISIBLE);
                bomvOcrText.setVisibility(View.VISIBLE);
                bomvOcrCard.setVisibility(View.GONE);
                bomvPdf.setVisibility(View.VISIBLE);
                bomvPdf.showLine(false);
                bomvShare.setVisibility(View.GONE);
            }
            break;
            case MODE_TAKE_SCANCARD: {
                bomvTake.setVisibility(View.GONE);
                bomvAblum.setVisibility(View.GONE);
                bomvScanAgain.setVisibility(View.VISIBLE);
                bomvScanResult.setVisibility(View.VISIBLE);
                bomvOcrText.setVisibility(View.GONE);
                bomvOcrCard.setVisibility(View.VISIBLE);
                bomvPdf.setVisibility(View.VISIBLE);
                bomvShare.setVisibility(View.VISIBLE);
                bomvShare.showLine(false);
            }
            break;

        }

    }


    /**
     * Window styling goes here because the dialog window is used only once onStart runs: a
     * transparent background, a bottom gravity and the full screen width in pixels.
     */
    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }


    @OnClick({R2.id.tv_bottommenu_title, R2.id.tv_bottommenu_finish, R2.id.bomv_bottommenu_take, R2.id.bomv_bottommenu_ablum,
            R2.id.bomv_bottommenu_scanagain, R2.id.bomv_bottommenu_scan, R2.id.bomv_bottommenu_ocrtext, R2.id.bomv_bottommenu_ocrcard,
            R2.id.bomv_bottommenu_pdf, R2.id.bomv_bottommenu_share})
    public void onClick(View v) {
        // Each branch reports through UMManager and/or EventClickReportUtil before acting. The
        // OCR, card and PDF branches run the same gate: first all images must be finished, then
        // the user must be logged in if needed.
        int i = v.getId();
        if (i == R.id.tv_bottommenu_title) {
            UMManager.getInstance().onEvent("FLOAT", "FLOAT-01");
            EventClickReportUtil.getInstance().report(overseeTypeStr,"bottom_rename");
            // Rename: the input is prefilled with the current title. The empty InputCallback means
            // the text is read from the edit field only when the positive button is pressed.
            MaterialDialogUtils.showInputDialog(getActivity(), "修改文档名", "将文档名 " + tvTitle.getText().toString() + " 改为")
                    .input(tvTitle.getText().toString(), tvTitle.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                        }
                    })
                    .positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    String name = dialog.getInputEditText().getText().toString();
                    // Blank or whitespace-only names are rejected with a toast. Other names are
                    // saved as typed, without trimming, so " a " is stored with its spaces. The
                    // change is written to the database before the title view is refreshed.
                    if (name != null && !TextUtils.isEmpty(name.trim())) {
                        mImgProjDaoEntity.setTitle(name);
                        DaoDataOperateHelper.getInstance().updateImgProj(mImgProjDaoEntity);
                        if (tvTitle != null) {
                            tvTitle.setText(mImgProjDaoEntity.getTitle());
                        }
                    } else {
                        ToastUtils.showNormal("文档名不能为空");
                    }

                }
            }).show();
        } else if (i == R.id.tv_bottommenu_finish) {
            EventClickReportUtil.getInstance().report(overseeTypeStr,"bottom_finish");
            dismiss();
        } else if (i == R.id.bomv_bottommenu_take) {
            UMManager.getInstance().onEvent("FLOAT", "FLOAT-02");

            CameraCommonActivity.launch(getActivity());
            dismiss();
        } else if (i == R.id.bomv_bottommenu_ablum) {
            UMManager.getInstance().onEvent("FLOAT", "FLOAT-02");
            EventClickReportUtil.getInstance().report(overseeTypeStr,"bottom_import");
            fromAblum();
            dismiss();
        } else if (i == R.id.bomv_bottommenu_scanagain) {
            UMManager.getInstance().onEvent("FLOAT", "FLOAT-02");

            // Switches the workflow to card scanning before asking its overseer to open the
            // camera.
            WorkflowController.getInstance().registerAppItem(AppItemCreator.CARD_SCAN);
            WorkflowController.getInstance().getAppOverseer().startCamera();
            dismiss();
        } else if (i == R.id.bomv_bottommenu_scan) {
            EventClickReportUtil.getInstance().report(overseeTypeStr,"bottom_detail");
            UMManager.getInstance().onEvent("FLOAT", "FLOAT-03");

            // Expects mList to hold at least one image; the preview opens the first image's parent
            // project at position 0.
            ImgDaoEntity entity = mList.get(0);
            ImgProjDaoEntity p = DaoDataOperateHelper.getInstance().querryImgProjByID(entity.getParentProjId());
            ImgPreviewActivity.startImgPreviewActivity(getActivity(), null, 0, p, false);
            dismiss();
        } else if (i == R.id.bomv_bottommenu_ocrtext) {
            UMManager.getInstance().onEvent("FLOAT", "FLOAT-04");

            TaskVipShowControlUtil.isShowvip();
            EventClickReportUtil.getInstance().report(overseeTypeStr,"bottom_ocr");
            // If any image is still being processed, a toast shows and the dialog closes without
            // running OCR.
            if (!isSelectAllFinish(mList)) {
                ToastUtils.showNormal("图片正在操作，请稍候");
                dismiss();
                return;
            }
            //判定是不是vip，是否限制了ocr、
            ocrLimite();
            // The workflow item is registered before its needTokenLogin flag is read, so the login
            // check applies to text OCR.
            WorkflowController.getInstance().registerAppItem(AppItemCreator.TEXT_OCR);
            if (!WorkflowController.getInstance().getAppOverseer().getAppItem().needTokenLogin) {
                WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mList);
                dismiss();
            } else {
                // When login is required and missing, the login screen opens and the dialog stays
                // open; dismiss is called only after the list is handed to the overseer.
                if (!UserInfoController.getInstance().isTokenLogin()) {
                    ToastUtils.showNormal("请登录");
                    LoginActivity.startLoginActivity(getActivity());
                } else {
                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mList);
                    dismiss();
                }
            }
        } else if (i == R.id.bomv_bottommenu_ocrcard) {
            UMManager.getInstance().onEvent("FLOAT", "FLOAT-04");


            TaskVipShowControlUtil.isShowvip();
            // Same finish, registration and login sequence as text OCR, but for the card OCR
            // workflow item and without the OCR VIP checks.
            if (!isSelectAllFinish(mList)) {
                ToastUtils.showNormal("图片正在操作，请稍候");
                dismiss();
                return;
            }
            WorkflowController.getInstance().registerAppItem(AppItemCreator.CARD_OCR);
            if (!WorkflowController.getInstance().getAppOverseer().getAppItem().needTokenLogin) {
                WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mList);
                dismiss();
            } else {
                if (!UserInfoController.getInstance().isTokenLogin()) {
                    ToastUtils.showNormal("请登录");
                    LoginActivity.startLoginActivity(getActivity());
                } else {
                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mList);
                    dismiss();
                }

            }
        } else if (i == R.id.bomv_bottommenu_pdf) {
            EventClickReportUtil.getInstance().report(overseeTypeStr,"bottom_pdf");
            UMManager.getInstance().onEvent("FLOAT", "FLOAT-05");

            TaskVipShowControlUtil.isShowvip();
            // Same sequence again for the PDF preview workflow item.
            if (!isSelectAllFinish(mList)) {
                ToastUtils.showNormal("图片正在操作，请稍候");
                dismiss();
                return;
            }
            WorkflowController.getInstance().registerAppItem(AppItemCreator.IMG_PDF_PREVIEW);
            if (!WorkflowController.getInstance().getAppOverseer().getAppItem().needTokenLogin) {
                WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mList);
                dismiss();
            } else {
                if (!UserInfoController.getInstance().isTokenLogin()) {
                    ToastUtils.showNormal("请登录");
                    LoginActivity.startLoginActivity(getActivity());
                } else {
                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mList);
                    dismiss();
                }

            }
        } else if (i == R.id.bomv_bottommenu_share) {
            // Unlike the other actions, an unfinished image here leaves the dialog open. On
            // success, dismiss runs before share, so the listener gets dismiss first and then
            // shareAction.
            if (!isSelectAllFinish(mList)) {
                ToastUtils.showNormal("图片正在操作，请稍候");
                return;
            }
            dismiss();
            share();
        }
    }


    /**
     * 文字识别 vip 限制
     */
    private void ocrLimite() {
        // Shows messages only; nothing is returned to the caller. With a null or empty list
        // nothing is shown.
        if (mList == null || mList.size() <= 0) {
            return;
        }

        // Example: with the limit switched on, a non-VIP user and 3 images, the VIP toast shows
        // and the VIP detail page opens. A single image passes this check.
        if (UserInfoController.getInstance().isOpenVipTxtOcrLimite()
                && !UserInfoController.getInstance().isVip()
                && mList.size() > 1
        ) {
            ToastUtils.showNormal("批量文字识别为会员专属功能。请开通会员后使用");
            VipManager.INSTANCE.showVipDetail(VipPageType.ocrLimite);
            return;
        }
        // Example: 60 images from a user who passes the VIP check get the 50-image toast; 50 or
        // fewer get no message.
        if (mList.size() > 50) {
            ToastUtils.showNormal("已超出 50 张处理上限，请 分批识别");
            return;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void dismiss() {
        // Allowing state loss lets dismiss work even after the activity has saved its state. The
        // listener is told about every dismiss made through this method, whatever action caused
        // it.
        dismissAllowingStateLoss();
        if (mBottomOperateMenuListener != null) {
            mBottomOperateMenuListener.dismiss(mMode, mImgProjDaoEntity, mList);
        }
    }

    /**
     * Sharing is left to the listener; without one, the share button does nothing beyond closing
     * the dialog.
     */
    private void share() {
        if (mBottomOperateMenuListener != null) {
            mBottomOperateMenuListener.shareAction(mList);
        }
    }

    /**
     * Album import is left to the listener; without one, the album button only closes the dialog.
     */
    public void fromAblum() {
        if (mBottomOperateMenuListener != null) {
            mBottomOperateMenuListener.fromAblum();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * A null or empty list counts as finished. The loop stops at the first unfinished image, so
     * [finished, unfinished, finished] returns false after two checks.
     */
    public synchronized boolean isSelectAllFinish(List<ImgDaoEntity> dataList) {
        if (dataList == null) {
            return true;
        }
        boolean hasFinish = true;

        for (int i = 0; i < dataList.size(); i++) {
            ImgDaoEntity entity = dataList.get(i);
            if (!entity.getIsFinished()) {
                hasFinish = false;
                break;
            }
        }
        return hasFinish;
    }



    /*
     * Adds the fragment through a transaction committed with state loss allowed
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the reflective lookup is printed and ignored, so the transaction
        // below runs either way.
        try {
            Class dialogFragmentClass = Class.forName("android.support.v4.app.DialogFragment");
            Object dialogFragmentObj = dialogFragmentClass.getConstructor().newInstance();
            Field dismissField = dialogFragmentClass.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(dialogFragmentObj, false);
            Field shownByMeField = dialogFragmentClass.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(dialogFragmentObj, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Adds the dialog with its tag and commits allowing state loss, like dismiss, so showing
        // does not fail once state is saved.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    /**
     * Callbacks to the host: dismiss gets the menu's mode, project and images, shareAction gets
     * the images to share, and fromAblum starts an album import.
     */
    public interface BottomOperateMenuListener {
        void dismiss(int mode, ImgProjDaoEntity imgProjDaoEntity, List<ImgDaoEntity> list);

        void shareAction(List<ImgDaoEntity> list);

        void fromAblum();
    }
}
