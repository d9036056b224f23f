/*
 * Image edit screen that shows one picture in a crop view and lets the user rotate it, switch
 * between the full image and a crop outline, and choose a filter from a horizontal list. The image
 * entity reaches the screen through the DataHolder singleton under IMGDAOENTITY, not through the
 * intent, and createPresenter reads it to build the model and presenter. The presenter drives the
 * screen through the FunctionOperateView callbacks: showImg, showPoints, showFliterEntityList,
 * getRotate, getPoints and setBackResult. setBackResult reads the ACTION extra to decide how to
 * leave: hand the entity back to the caller through DataHolder, open the project page, or just
 * close.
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
import com.obmeren.base.R2;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.helper.UmMengEventHelper;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateModel;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateView;
import com.obmeren.base.ui.mvpPage.functionOperatePage.utils.ViewRotateUtils;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.cropImageView.CropImageView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 图片操作页：旋转、裁剪区域选择与滤镜
 */
public class SubFunctionOperateActivity extends MvpBaseActivity<SubFunctionOperatePresenter>
        implements FunctionOperateView, CancelAdapt {

    /**
     * The four ACTION_* values are what setBackResult switches on; ACTION_TO_IMGPRE and
     * ACTION_TO_PROJECT lead to the same project-page branch.
     */
    public static final String ACTION_FOR_RESUKT = "action_for_result";
    public static final String ACTION_TO_IMGPRE = "action_to_imgpre";
    public static final String ACTION_TO_PROJECT = "action_to_project";
    public static final String ACTION_NONE = "action_none";
    /**
     * DataHolder key for the edited entity in the for-result flow; setBackResult writes it and the
     * launch callback reads it.
     */
    public static final String BACK_DATA = "SubFunctionOperateActivity_back_data";
    /**
     * DataHolder key the launch methods use to store the input entity, which createPresenter reads
     * back.
     */
    public static final String IMGDAOENTITY = "SubFunctionOperateActivity_imgdaoentity";
    public static final String ACTION = "SubFunctionOperateActivity_action";
    public static final String RE_EDIT = "re_edit";
    public static final String IS_FROMABLUM = "isFromAblum";
    @BindView(R2.id.civ_functionoperate_img)
    CropImageView civImage;
    @BindView(R2.id.rv_functionoperate_list)
    RecyclerView rvList;
    /**
     * Created at most once by makeAdapter, and released in onDestroy.
     */
    private FliterAdapter mFliterAdapter;
    @BindView(R2.id.mall_functionoperate)
    MenuAlphaLinearLayout mallMenu;
    @BindView(R2.id.oiv_functionoperate_rotate_right)
    OperateItemView oivRotateRight;
    @BindView(R2.id.oiv_functionoperate_rotate_left)
    OperateItemView oivRotateLeft;
    @BindView(R2.id.oiv_functionoperate_select)
    OperateItemView oivSelect;
    /**
     * Set from the RE_EDIT extra: true skips the exit confirmation and the filter analytics event,
     * and makes initData ask the presenter for a fresh filter list.
     */
    private boolean isReEdit;
    @BindView(R2.id.oiv_functionoperate_finish)
    OperateItemView oivFinish;
    /**
     * Only the for-result launch leaves this extra unset, so it reads false there; it picks the
     * BottomOperateMenuData type 2 instead of 0 when the project page opens.
     */
    private boolean isFromAblum;
    private String reportName;
    //通过intent带入图片和点来实例化,完成：不需要处理，会销毁本页面的
    public static void launch(Activity activity, ImgDaoEntity imgDaoEntity, String action, boolean isReEdit, boolean isFromAblum) {
        Intent intent = new Intent(activity, SubFunctionOperateActivity.class);
        // The entity is stored in the process-wide holder before the activity starts, so whatever
        // launch ran last before createPresenter decides which image gets edited.
        DataHolder.getInstance().setData(IMGDAOENTITY, imgDaoEntity);
        intent.putExtra(ACTION, action);
        intent.putExtra(RE_EDIT, isReEdit);
        intent.putExtra(IS_FROMABLUM, isFromAblum);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, ImgDaoEntity imgDaoEntity, boolean isReEdit, boolean isFromAblum) {
        // ACTION_NONE makes setBackResult only finish the screen after saving.
        launch(activity, imgDaoEntity, ACTION_NONE, isReEdit, isFromAblum);
    }

    /**
     * 通过intent带入图片和点来实例化,完成：需回传裁剪后的图片
     *
     * @param activity       传递过来的Activity上下文
     * @param imgDaoEntity   图片实体类
     * @param isReEdit       是否重复编辑
     * @param backInterface  接口回调
     */
    public static void launch(Activity activity, ImgDaoEntity imgDaoEntity, boolean isReEdit, FunctionOperateBack backInterface) {
        // A null activity returns quietly and starts nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SubFunctionOperateActivity.class);
        DataHolder.getInstance().setData(IMGDAOENTITY, imgDaoEntity);
        intent.putExtra(ACTION, ACTION_FOR_RESUKT);
        intent.putExtra(RE_EDIT, isReEdit);
        ActivityLauncher.init(activity).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent result) {
                // Only a non-null data intent counts; the result code is not checked. Finishing
                // without a setResult call yields null data, so a plain back press delivers
                // nothing to backInterface.
                if (result == null) {
                    return;
                }
                // The entity travels back through DataHolder rather than inside the returned
                // intent.
                ImgDaoEntity imgDaoEntity = (ImgDaoEntity) DataHolder.getInstance().getDataOnce(BACK_DATA);
                if (imgDaoEntity != null && backInterface != null) {
                    backInterface.funnctionOperateBack(imgDaoEntity);
                }
            }
        });
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_sub_functionoperate;
    }

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(false)
                .init();
        // Label passed with every analytics report from this screen, so it must be set before
        // makeAdapter's listener or onClick can report.
        reportName = "IMG_TO_PDF_SubFunctionOperateActivity";
        EventClickReportUtil.getInstance().report(reportName, "expose");
        //初始化滤镜列表
        makeAdapter();
        //获取跳转进来的数据
        isReEdit = getIntent().getBooleanExtra(RE_EDIT, false);
        isFromAblum = getIntent().getBooleanExtra(IS_FROMABLUM, false);
        // The crop starts as the full image; showPoints may later replace it with the presenter's
        // points.
        civImage.setFullImgCrop();
        if (isReEdit) {//编辑页面进来就刷新下滤镜列表
            thePresenter.refreshFliter();
        }
    }

    /**
     * Sets the layout manager again on every call, even when the adapter already exists; it
     * creates the adapter only on the first call. If rvList is null it returns before either step.
     */
    private synchronized void makeAdapter() {
        if (rvList == null) {
            return;
        }
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(SubFunctionOperateActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        if (mFliterAdapter != null) {
            return;
        }
        mFliterAdapter = new FliterAdapter(this);

        mFliterAdapter.setFliterSelectListener(new FliterAdapter.FliterSelectListener() {
            @Override
            public void selectFliter(int position) {
                // The filter analytics event is sent only on a first edit, while the click report
                // is sent every time.
                if (!isReEdit) {
                    UmMengEventHelper.onEventFliter(position);
                }
                EventClickReportUtil.getInstance().report(reportName, "filter_click");
                thePresenter.selectFliterMode(position);
            }
        });
        rvList.setAdapter(mFliterAdapter);
    }

    @Override
    protected SubFunctionOperatePresenter createPresenter() {
        //实例化Model
        ImgDaoEntity imgDaoEntity = (ImgDaoEntity) DataHolder.getInstance().getDataOnce(IMGDAOENTITY);
        // With no entity there is no model, so the screen shows a toast, finishes and returns a
        // null presenter.
        if (imgDaoEntity == null) {
            finish();
            ToastUtils.showNormal("图片数据错误");
            return null;
        }
        FunctionOperateModel model = new FunctionOperateModel(imgDaoEntity);
        //实例化Presenter
        return new SubFunctionOperatePresenter(model, this, getLifecycle());
    }

    @OnClick({R2.id.oiv_functionoperate_back, R2.id.oiv_functionoperate_rotate_right, R2.id.oiv_functionoperate_rotate_left
            , R2.id.oiv_functionoperate_select, R2.id.oiv_functionoperate_finish})
    void onClick(View view) {
        // Clicks are matched against R.id while the annotation names R2.id, so both sets of ids
        // must refer to the same views.
        int i = view.getId();
        if (i == R.id.oiv_functionoperate_back) {
            onBackPressed();

        } else if (i == R.id.oiv_functionoperate_rotate_right) {
            EventClickReportUtil.getInstance().report(reportName, "right_rotate");
            UMManager.getInstance().onEvent("CAM2", "CAM2-02");
            // Each rotate button passes a 90-degree step to ViewRotateUtils; getRotate later reads
            // the view's rotation to tell the presenter the angle.
            ViewRotateUtils.rotate(civImage, 90f);

        } else if (i == R.id.oiv_functionoperate_rotate_left) {
            EventClickReportUtil.getInstance().report(reportName, "left_rotate");
            UMManager.getInstance().onEvent("CAM2", "CAM2-03");
            ViewRotateUtils.rotate(civImage, -90f);

        } else if (i == R.id.oiv_functionoperate_select) {
            EventClickReportUtil.getInstance().report(reportName, "select_all");
            UMManager.getInstance().onEvent("CAM2", "CAM2-04");
            // Flips the select button's state and then follows it: the other state shows the
            // full-image crop, and the normal state restores the presenter's saved points.
            oivSelect.setAnotherState(!oivSelect.isAnotherState());
            if (oivSelect.isAnotherState()) {
                civImage.setFullImgCrop();
            } else {
                civImage.setCropPoints(thePresenter.getPoints());
            }

        } else if (i == R.id.oiv_functionoperate_finish) {
            EventClickReportUtil.getInstance().report(reportName, "finish");
            //保存图片
            thePresenter.save();
        }
    }

    //退出提示dialog
    @Override
    public void onBackPressed() {
        // A re-edit leaves at once. Otherwise a dialog asks first: its negative button (exit)
        // clears the entity in the presenter and finishes, and the positive button (cancel) only
        // closes the dialog.
        if (isReEdit) {
            super.onBackPressed();
        } else {
            MaterialDialogUtils.showBasicDialog(this, "提示", "是否舍弃图片退出")
                    .negativeText("退出")
                    .positiveText("取消")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            thePresenter.clearImgDaoEntity();
                            SubFunctionOperateActivity.super.finish();
                            UMManager.getInstance().onEvent("CAM2", "CAM2-01");
                        }
                    })
                    .show();
        }
    }

    @Override
    public void setBackResult(ImgDaoEntity imgDaoEntity) {
        //判断跳转的作用：
        // 是返回上级页面呢？还是杀死本页面跳转工作流数据页面？还是无关痛痒（回退）
        int actionType = -1;
        // A String switch needs a non-null ACTION extra; each launch method shown puts one in.
        switch (getIntent().getStringExtra(ACTION)) {
            case ACTION_FOR_RESUKT:
                actionType = 0;
                break;
            case ACTION_TO_IMGPRE:
                actionType = 1;
                break;
            case ACTION_TO_PROJECT:
                actionType = 2;
                break;
            case ACTION_NONE:
                actionType = 3;
                break;
            default:
                break;
        }
        switch (actionType) {
            // The empty intent with result code 1 exists so the launcher callback passes its null
            // check; the entity itself goes through DataHolder.
            case 0://回传结果给上级页面
                Intent intent = new Intent();
                DataHolder.getInstance().setData(BACK_DATA, imgDaoEntity);
                setResult(1, intent);
                break;
            case 1:
            case 2:
                //获取当前操作的工程
                ImgProjDaoEntity imgProjEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                //存入工程容器
                List<ImgDaoEntity> addImgDaoList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer()
                        .saveToProj(true, imgProjEntity);
                //跳转工程页面
                ProjectActivity.startProjectActivity(SubFunctionOperateActivity.this, imgProjEntity,
                        false, isFromAblum ? new BottomOperateMenuData(2, imgProjEntity, addImgDaoList)
                                : new BottomOperateMenuData(0, imgProjEntity, addImgDaoList));
                break;
            case 3:
            default:
                break;
        }
        // Every branch, including ACTION_NONE and any unknown action, closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter may be null if makeAdapter returned early, hence the check.
        if (mFliterAdapter != null) {
            mFliterAdapter.onDestroy();
        }
    }

    //展示图片
    @Override
    public void showImg(Bitmap img) {
        civImage.setImageBitmap(img);
    }

    //加载点信息
    @Override
    public void showPoints(boolean oriImg) {
        // Sets the select button and the crop view together so they stay in step with the toggle
        // in onClick: true shows the full image, false shows the presenter's points.
        if (oriImg) {
            oivSelect.setAnotherState(true);
            civImage.setFullImgCrop();
        } else {
            oivSelect.setAnotherState(false);
            civImage.setCropPoints(thePresenter.getPoints());
        }
    }

    //展示滤镜信息
    @Override
    public void showFliterEntityList(ArrayList<FliterAdapter.FliterHolder> dataList) {
        // Calls makeAdapter first so the adapter exists even if the presenter delivers the list
        // before any other setup; the default selection is applied after the new list is set.
        makeAdapter();
        mFliterAdapter.setFliterList(dataList);
        mFliterAdapter.setSelectDefault();
    }

    @Override
    public int getRotate() {
        // The view's float rotation is cut to an int, so 90.0f gives 90.
        return (int) civImage.getRotation();
    }

    // 获取裁剪点
    @Override
    public TempPoint[] getPoints() {
        // Returns the points currently shown in the crop view, unlike thePresenter.getPoints(),
        // which supplies the points to restore.
        return civImage.getCropPoints();
    }

    //关于操作页的回调
    public interface FunctionOperateBack {
        void funnctionOperateBack(ImgDaoEntity imgDaoEntity);
    }
}
