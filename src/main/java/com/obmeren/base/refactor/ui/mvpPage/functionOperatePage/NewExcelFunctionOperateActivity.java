/*
 * Activity for adjusting one captured image (crop points, filter, rotation) before it is saved
 * into the current workflow. The static launch methods store the entity, and optionally a first
 * entity, in DataHolder and pass flags as Intent extras. createPresenter reads the entity back and
 * wraps it in a SubFunctionOperatePresenter, and initData reads the flags. The flags isReEdit,
 * isExcel, isReTake and isFromDao decide what the capture button, save button, back press and
 * setBackResult do with the WorkflowController's overseer. The presenter drives the screen through
 * showImg, showPoints and showFliterEntityList, and reads rotation and crop points back through
 * getRotate and getPoints.
 */
package com.obmeren.base.refactor.ui.mvpPage.functionOperatePage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.UmMengEventHelper;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.model.EventBusEntity.DelectExcelFileEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.refactor.ui.mvpPage.multOcr.NewOcrMultPageMoveActivity;
import com.obmeren.base.refactor.ui.mvpPage.multOcr.helper.NewOcrMultChangeImgEvent;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.SingleCameraActivity;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateModel;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateView;
import com.obmeren.base.ui.mvpPage.functionOperatePage.utils.ViewRotateUtils;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.cropImageView.CropImageView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

public class NewExcelFunctionOperateActivity extends MvpBaseActivity<SubFunctionOperatePresenter> implements FunctionOperateView, CancelAdapt {
    @BindView(R.id.cv_functionoperate_image)
    CropImageView civImage;
    @BindView(R.id.oiv_functionoperate_select)
    OperateItemView oivSelect;
    @BindView(R.id.oiv_functionoperate_rotate_left)
    OperateItemView oivRotateLeft;
    @BindView(R.id.oiv_functionoperate_rotate_right)
    OperateItemView oivRotateRight;
    @BindView(R.id.rv_functionoperate_fliters)
    RecyclerView rvList;
    @BindView(R.id.oiv_functionoperate_finish)
    OperateItemView oivFinish;
    @BindView(R.id.mall_functionoperate_menu)
    MenuAlphaLinearLayout mallMenu;
    private boolean oiv_functionoperate_select;
    private FliterAdapter mFliterAdapter;
    /**
     * Page name used for every EventClickReportUtil report on this screen; built in initData from
     * the current app item.
     */
    private String reportName;
    public static final String RE_EDIT = "re_edit";
    public static final String RE_TAKE = "NewExcelFunctionOperateActivity_retake";
    public static final String IS_FROMABLUM = "isFromAblum";
    /**
     * All five flags come from Intent extras in initData and default to false, so a launch variant
     * that omits an extra leaves that flag false.
     */
    private boolean isReEdit, isFromAblum, isExcel, isReTake, isFromDao;
    /**
     * Values carried under the ACTION extra; ACTION_FOR_RESUKT is set only by the callback-based
     * launch.
     */
    public static final String ACTION_FOR_RESUKT = "action_for_result";
    public static final String ACTION_NONE = "action_none";
    public static final String ACTION_TO_PROJECT = "action_to_project";
    public static final String ACTION_TO_IMGPRE = "action_to_imgpre";
    public static final String ACTION = "NewExcelFunctionOperateActivity_action";
    public static final String IMGDAOENTITY = "NewExcelFunctionOperateActivity_imgdaoentity";
    /**
     * Formed by appending "_first" to IMGDAOENTITY, so it is
     * "NewExcelFunctionOperateActivity_imgdaoentity_first".
     */
    public static final String FIRST_IMGDAOENTITY = IMGDAOENTITY + "_first";
    /**
     * DataHolder key under which setBackResult leaves the saved entity for the result callback of
     * the FunctionOperateBack launch.
     */
    public static final String BACK_DATA = "NewExcelFunctionOperateActivity_back_data";
    public static final String INTENT_IS_EXCEL = "NewExcelFunctionOperateActivity_is_excel";
    public static final String IS_FROMDAO = "is_fromdao";
    private ImgDaoEntity entity, firstEntity;

    /**
     * Full variant: entity and firstEntity go into DataHolder, and firstEntity is also put as an
     * extra under the same key, while createPresenter reads it only from DataHolder.
     */
    public static void launch(Activity act, ImgDaoEntity entity, String action, boolean isReEdit, boolean isFromAblum, boolean isExcel, ImgDaoEntity firstEntity, boolean isReTake) {
        Intent intent = new Intent(act, NewExcelFunctionOperateActivity.class);
        DataHolder.getInstance().setData(IMGDAOENTITY, entity);
        DataHolder.getInstance().setData(FIRST_IMGDAOENTITY, firstEntity);
        intent.putExtra(ACTION, action);
        intent.putExtra(RE_EDIT, isReEdit);
        intent.putExtra(IS_FROMABLUM, isFromAblum);
        intent.putExtra(INTENT_IS_EXCEL, isExcel);
        intent.putExtra(FIRST_IMGDAOENTITY, firstEntity);
        intent.putExtra(RE_TAKE, isReTake);
        act.startActivity(intent);
    }

    /**
     * Same as the full variant with ACTION_NONE as the action.
     */
    public static void launch(Activity act, ImgDaoEntity entity, boolean isReEdit, boolean isFromAblum, boolean isExcel, ImgDaoEntity firstEntity, boolean isReTake) {
        launch(act, entity, ACTION_NONE, isReEdit, isFromAblum, isExcel, firstEntity, isReTake);
    }

    /**
     * Sets no first entity and no Excel or retake extras, so isExcel and isReTake read false in
     * initData.
     */
    public static void launch(Activity act, ImgDaoEntity entity, String action, boolean isReEdit, boolean isFromAblum) {
        Intent intent = new Intent(act, NewExcelFunctionOperateActivity.class);
        DataHolder.getInstance().setData(IMGDAOENTITY, entity);
        intent.putExtra(ACTION, action);
        intent.putExtra(RE_EDIT, isReEdit);
        intent.putExtra(IS_FROMABLUM, isFromAblum);
        act.startActivity(intent);
    }

    /**
     * Sets IS_FROMDAO instead of RE_EDIT; with it true, onBackPressed closes the page directly
     * instead of showing the discard dialog.
     */
    public static void launchFromDao(Activity act, ImgDaoEntity entity, String action, boolean isFromDao, boolean isFromAblum) {
        Intent intent = new Intent(act, NewExcelFunctionOperateActivity.class);
        DataHolder.getInstance().setData(IMGDAOENTITY, entity);
        intent.putExtra(ACTION, action);
        intent.putExtra(IS_FROMDAO, isFromDao);
        intent.putExtra(IS_FROMABLUM, isFromAblum);
        act.startActivity(intent);
    }

    public static void launchFromDao(Activity act, ImgDaoEntity entity, boolean isFromDao, boolean isFromAblum) {
        launchFromDao(act, entity, ACTION_NONE, isFromDao, isFromAblum);
    }

    public static void launch(Activity act, ImgDaoEntity entity, boolean isReEdit, boolean isFromAblum) {
        launch(act, entity, ACTION_NONE, isReEdit, isFromAblum);
    }

    /**
     * Returns without doing anything for a null activity. It starts the page for a result with
     * ACTION_FOR_RESUKT, and on return hands the saved entity to the callback.
     */
    public static void launch(Activity act, ImgDaoEntity entity, boolean isReEdit, FunctionOperateBack functionOperateBack) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, NewExcelFunctionOperateActivity.class);
        DataHolder.getInstance().setData(IMGDAOENTITY, entity);
        intent.putExtra(ACTION, ACTION_FOR_RESUKT);
        intent.putExtra(RE_EDIT, isReEdit);

        ActivityLauncher.init(act).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                LogUtils.e("1111","onactivityresult:"+resultCode);
                //RESULT_OK =-1
                if (Activity.RESULT_FIRST_USER == resultCode) { //保存之后
                    ImgDaoEntity imgDaoEntity = (ImgDaoEntity) DataHolder.getInstance().getDataOnce(BACK_DATA);
                    // Both the entity left by setBackResult and the callback must be non-null
                    // before the callback runs.
                    if (imgDaoEntity != null && functionOperateBack != null) {
                        functionOperateBack.funnctionOperateBack(imgDaoEntity);
                    }
                }
            }
        });
    }

    @Override
    protected SubFunctionOperatePresenter createPresenter() {
        // When DataHolder yields nothing for IMGDAOENTITY, the activity finishes, shows the
        // "图片数据错误" toast and returns a null presenter.
        ImgDaoEntity entity = (ImgDaoEntity) DataHolder.getInstance().getDataOnce(IMGDAOENTITY);
        if (entity == null) {
            finish();
            ToastUtils.showNormal("图片数据错误");
            return null;
        }
        this.entity = entity;
        // The first entity may be null, since several launch variants never store one.
        this.firstEntity = (ImgDaoEntity) DataHolder.getInstance().getDataOnce(FIRST_IMGDAOENTITY);
        LogUtils.e("1111","entity:"+entity.getSrcPath());
        return new SubFunctionOperatePresenter(new FunctionOperateModel(entity), this, getLifecycle());
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_new_excel_functionoperate;
    }

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(false).init();
        // Needs WorkflowController to have a current app item; a typeStr of "x" gives the page
        // name "x_NewExcelFunctionOperateActivity".
        reportName = WorkflowController.getInstance().getAppItem().typeStr + "_NewExcelFunctionOperateActivity";
        EventClickReportUtil.getInstance().report(reportName, "expose");
        // The filter listener reads isReEdit only when a filter is clicked, so creating the
        // adapter before the flags are read does not affect it.
        makeAdapter();
        isReEdit = getIntent().getBooleanExtra(RE_EDIT, false);
        isFromAblum = getIntent().getBooleanExtra(IS_FROMABLUM, false);
        isExcel = getIntent().getBooleanExtra(INTENT_IS_EXCEL, false);
        isReTake = getIntent().getBooleanExtra(RE_TAKE, false);
        isFromDao = getIntent().getBooleanExtra(IS_FROMDAO, false);
        // When re-editing, the presenter is asked at once to refresh the filters for the existing
        // entity.
        if (isReEdit) {
            thePresenter.refreshFliter();
        }
    }

    /**
     * 刷数据
     */
    private synchronized void makeAdapter() {
        // Returns without building anything if the list view was not bound.
        if (rvList == null) {
            return;
        }
        // The horizontal layout manager is set on every call, but the adapter and its listener are
        // created only on the first call.
        LinearLayoutManager WrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        WrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(WrapContentLinearLayoutManager);
        if (mFliterAdapter != null) {
            return;
        }
        mFliterAdapter = new FliterAdapter(this);
        mFliterAdapter.setFliterSelectListener(new FliterAdapter.FliterSelectListener() {
            @Override
            public void selectFliter(int entity) {
                // The Umeng filter event fires only on a first edit, while the click report fires
                // on every selection.
                if (!isReEdit) {
                    UmMengEventHelper.onEventFliter(entity);
                }
                EventClickReportUtil.getInstance().report(reportName, "file_click");
                thePresenter.selectFliterMode(entity);
            }
        });
        rvList.setAdapter(mFliterAdapter);
    }

    @OnClick({R.id.oiv_functionoperate_back, R.id.oiv_functionoperate_rotate_right, R.id.oiv_functionoperate_rotate_left, R.id.oiv_functionoperate_select, R.id.oiv_functionoperate_finish})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.oiv_functionoperate_back) {//返回
            onBackPressed();

        } else if (id == R.id.oiv_functionoperate_rotate_right) {//右旋
            EventClickReportUtil.getInstance().report(reportName, "right_rotate");
            UMManager.getInstance().onEvent("CAM2", "CAM2-02");
            // Rotation is applied only to the crop view; the activity keeps no rotation of its
            // own, and getRotate reads it back from the view.
            ViewRotateUtils.rotate(civImage, 90);
        } else if (id == R.id.oiv_functionoperate_rotate_left) {
            UMManager.getInstance().onEvent("CAM2", "CAM2-03");
            ViewRotateUtils.rotate(civImage, -90);
        } else if (id == R.id.oiv_functionoperate_select) {
            EventClickReportUtil.getInstance().report(reportName, "take_photo");
            // For a fresh non-Excel capture, the pending workflow builders are cleared and the
            // current work is finished before the camera restarts.
            if (!isReEdit && !isExcel) {
                WorkflowController.getInstance().clearImgDaoBuilder();
                WorkflowController.getInstance().getAppOverseer().workFinish();
            }
            // Apps that need a token login send a user who is not logged in to the login screen
            // instead of the camera.
            if (!WorkflowController.getInstance().getAppOverseer().getAppItem().needTokenLogin) { //不需要登录
                // Excel mode opens the single-photo camera for this entity, while other modes let
                // the overseer start its own camera.
                if (isExcel) {
                    SingleCameraActivity.launch(SDAppLication.mCurrentActivity, entity, true);
                } else {
                    WorkflowController.getInstance().getAppOverseer().startCamera();
                }
            } else {
                if (!UserInfoController.getInstance().isTokenLogin()) {
                    ToastUtils.showNormal("请登录");
                    LoginActivity.startLoginActivity(getActivity());
                } else {
                    if (isExcel) {
                        SingleCameraActivity.launch(SDAppLication.mCurrentActivity, entity, true);
                    } else {
                        WorkflowController.getInstance().getAppOverseer().startCamera();
                    }
                }
            }
            // The page finishes in every branch, including after the login prompt.
            finish();
        } else if (id == R.id.oiv_functionoperate_finish) {
            EventClickReportUtil.getInstance().report(reportName, "save");
            // Under test rule 1, a per-mode save count is kept in SharedPreferences under
            // getAmodeCount(). With a limit of 3, a count of 2 goes to the login window, which
            // stores 3 and saves; the next save has a count of 3 and opens the VIP window instead.
            if (UserInfoController.getInstance().getTestRule() == 1) {
                int num = (int) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                if (num >= UserInfoController.getInstance().getRuleLimit()) {
                    //弹框
                    GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                        @Override
                        public void closeVipWindow() {
                            // The save goes ahead after the VIP window closes only if the user is
                            // then a VIP.
                            if (UserInfoController.getInstance().isVip()) {
                                if (isExcel && isReTake) {//重拍
                                    EventBus.getDefault().post(new DelectExcelFileEntity(1));
                                    GKActivityManager.getInstance().closeActivity(NewOcrMultPageMoveActivity.class);
                                }
                                thePresenter.save();
                            }
                        }
                    });
                    // Runs right after the VIP window is launched, not after the user closes it.
                    WorkflowController.getInstance().clearImgDaoBuilder();
                } else {
                    LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                        @Override
                        public void closeActivity(Activity activity) {
                            //保存
                            SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                            if (isExcel && isReTake) {//重拍
                                EventBus.getDefault().post(new DelectExcelFileEntity(1));
                                GKActivityManager.getInstance().closeActivity(NewOcrMultPageMoveActivity.class);
                            }
                            thePresenter.save();
                        }

                        @Override
                        public void onBack(Activity activity, int type) {
                            // Backing out of the login window clears the builders, releases the
                            // overseer and closes the login activity.
                            WorkflowController.getInstance().clearImgDaoBuilder();
                            WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                            activity.finish();
                        }

                    });
                }
            } else {
                // An Excel retake posts DelectExcelFileEntity(1) and closes
                // NewOcrMultPageMoveActivity before saving; the VIP and login branches do the
                // same.
                if (isExcel && isReTake) {//重拍
                    EventBus.getDefault().post(new DelectExcelFileEntity(1));
                    GKActivityManager.getInstance().closeActivity(NewOcrMultPageMoveActivity.class);
                }
                thePresenter.save();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // A re-edit or a page opened from the DAO closes without asking; only non-Excel pages also
        // end the overseer's work.
        if (isReEdit || isFromDao) {
            super.onBackPressed();
            if (!isExcel)
                WorkflowController.getInstance().getAppOverseer().workFinish();
        } else {
            // The "退出" (quit) button is the negative action, so only onNegative discards; "取消"
            // (cancel) just closes the dialog.
            MaterialDialogUtils.showBasicDialog(this,  "提示","是否舍弃图片退出").negativeText("退出") .positiveText("取消") .onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // The presenter's entity is cleared before the page closes, so the discarded
                    // image is not kept.
                    thePresenter.clearImgDaoEntity();
                    NewExcelFunctionOperateActivity.super.finish();
                    if (isExcel && isReTake) {//重拍
                        // Discarding an Excel retake posts code 2, while saving posts code 1;
                        // other discards finish the overseer's work instead.
                        EventBus.getDefault().post(new DelectExcelFileEntity(2));
                    } else {
                        WorkflowController.getInstance().getAppOverseer().workFinish();
                    }
                    UMManager.getInstance().onEvent("CAM2", "CAM2-01");
                }
            }).show();
        }
    }

    @Override
    public void setBackResult(ImgDaoEntity imgDaoEntity) {
        if (isReEdit) {
            EventBus.getDefault().post(new NewOcrMultChangeImgEvent(1, imgDaoEntity));
            finish();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stored before finish so that the FunctionOperateBack launch can read it once
                    // the result arrives.
                    DataHolder.getInstance().setData(BACK_DATA, imgDaoEntity);
                    List<ImgDaoEntity> list = new ArrayList<>();
                    list.add(imgDaoEntity);
                    WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().addListToBuffer(list);
                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(list);
                    NewExcelFunctionOperateActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only if makeAdapter got past its null check, hence the guard.
        if (mFliterAdapter != null) {
            mFliterAdapter.onDestroy();
        }
    }

    @Override
    public void showImg(Bitmap bitmap) {
        civImage.setImageBitmap(bitmap);
    }

    @Override
    public void showPoints(boolean select) {
        // When selected, the crop spans the full image and the button shows its alternate state;
        // when not, the crop view takes the presenter's points.
        if (select) {
            oivSelect.setAnotherState(true);
            civImage.setFullImgCrop();
        } else {
            oivSelect.setAnotherState(false);
            civImage.setCropPoints(thePresenter.getPoints());
        }
    }

    @Override
    public void showFliterEntityList(ArrayList<FliterAdapter.FliterHolder> list) {
        // Calling makeAdapter first makes sure the adapter exists before the list is set and the
        // default filter is selected.
        makeAdapter();
        mFliterAdapter.setFliterList(list);
        mFliterAdapter.setSelectDefault();
    }

    @Override
    public int getRotate() {
        // View.getRotation returns degrees as a float; the cast drops any fractional part.
        return (int) civImage.getRotation();
    }

    @Override
    public TempPoint[] getPoints() {
        // Returns the crop points as they currently stand in the crop view, including any the user
        // dragged.
        return civImage.getCropPoints();
    }

    /**
     * Callback for the result-based launch; it receives the saved entity after a RESULT_FIRST_USER
     * return.
     */
    public interface FunctionOperateBack {
        void funnctionOperateBack(ImgDaoEntity fileEntity);
    }

}
