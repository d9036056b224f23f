/*
 * Shows one captured image in a crop view with a strip of filter thumbnails, and lets the user
 * rotate it, choose a filter, retake it or save it. The image work is handed to
 * NewExcelFunctionImgOperatePresenter. The ImgDaoBuilder reaches the screen through the shared
 * DataHolder under DATA; initView reads it, finishes the screen if it is absent, and otherwise
 * starts the presenter with it. The presenter answers through setShowBitmap, setPoint, the filter
 * list methods and finishSaveImgDaoEntity. Saving goes through the WorkflowController's app
 * overseer and may first require a VIP or login screen, depending on a stored usage counter.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgOperate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.imgOperate.FunctionImgOperateView;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.cropImageView.CropImageView;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class NewExcelFunctionImgOperateActivity extends MvpBaseActivity<NewExcelFunctionImgOperatePresenter> implements FunctionImgOperateView, View.OnClickListener, CancelAdapt {


    /**
     * Stores no builder, so the screen stays open only if DataHolder already holds one under DATA;
     * otherwise initView finishes it at once.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, NewExcelFunctionImgOperateActivity.class);
        context.startActivity(intent);
    }

    /**
     * The builder goes into the process-wide DataHolder under DATA before the activity starts,
     * instead of being put into the Intent.
     */
    public static void launch(Activity activity, ImgDaoBuilder builder) {
        Intent intent = new Intent(activity, NewExcelFunctionImgOperateActivity.class);
        DataHolder.getInstance().setData(DATA, builder);
        activity.startActivity(intent);
    }

    public static final String DATA = "NewExcelFunctionImgOperateActivity_data";
    private ImgDaoBuilder builder;
    private FliterAdapter mFliterAdapter;
    /**
     * Built in initView from the current app item's typeStr; it is the key for every click report
     * on this screen.
     */
    private String reportName;


    @BindView(R.id.toolbar_functionhimgoperate)
    Toolbar toolbar;
    @BindView(R.id.civ_functionhimgoperate_img)
    CropImageView civImg;

    @BindView(R.id.rv_functionhimgoperate_list)
    RecyclerView rvList;
    @BindView(R.id.oiv_functionhimgoperate_select)
    OperateItemView oivSelect;
    @BindView(R.id.mall_functionhimgoperate)
    View malMenu;


    @Override
    protected int theContentView() {
        return R.layout.activity_new_excel_functiondimgoperate;
    }

    @Override
    protected NewExcelFunctionImgOperatePresenter createPresenter() {
        return new NewExcelFunctionImgOperatePresenter(this, this.getLifecycle());
    }


    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initView() {
        super.initView();
        builder = (ImgDaoBuilder) DataHolder.getInstance().getData(DATA);
        // Without a builder neither the presenter nor the views can work, so the screen closes and
        // the rest of the setup is skipped.
        if (builder == null) {
            finish();
            return;
        }

        // For example, a typeStr of "excel" would give "excel_NewExcelFunctionImgOperateActivity".
        reportName = WorkflowController.getInstance().getAppItem().typeStr + "_NewExcelFunctionImgOperateActivity";

        EventClickReportUtil.getInstance().report(reportName, "expose");
        // The presenter's results arrive later through the view callbacks below, such as
        // setShowBitmap and the filter list methods.
        thePresenter.start(builder);

        toolbar.setNavigationIcon(R.mipmap.ic_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                quitPage();
            }
        });


        // Filter thumbnails scroll horizontally.
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mFliterAdapter = new FliterAdapter(this);
        mFliterAdapter.setFliterSelectListener(new FliterAdapter.FliterSelectListener() {
            @Override
            public void selectFliter(int position) {
                EventClickReportUtil.getInstance().report(reportName, "file_click");
                // The tapped position is passed to the presenter as the filter mode.
                thePresenter.setFliterMode(position);
            }
        });
        rvList.setAdapter(mFliterAdapter);
        // Starts with the crop covering the whole image until points arrive through setPoint.
        civImg.setFullImgCrop();
        Log.e("RRRRRR", "11123213123");
    }

    @Override
    public void setShowBitmap(Bitmap bitmap) {
        // Each new bitmap resets the crop to the full image, replacing any points set earlier.
        if (civImg != null) {
            civImg.setImageBitmap(bitmap);
            civImg.setFullImgCrop();
        }
    }

    @Override
    public void setPoint(boolean needWaterMark, TempPoint[] points) {
        if (civImg != null) {
            civImg.setCropPoints(points);
            oivSelect.setAnotherState(true);
        }
    }

    @Override
    public void setFliterBitmaps(List<FliterAdapter.FliterHolder> fliterHolders) {
        mFliterAdapter.setFliterList(fliterHolders);
    }

    @Override
    public void addFliterBitmap(FliterAdapter.FliterHolder fliterHolder) {
        mFliterAdapter.addFliterList(fliterHolder);
    }

    @Override
    public void showProgressDialog(String str) {
        showDialogWithState(LoadingSuccessFailedDialog.Loading, str, null);
    }

    @Override
    public void hideProgressDialog() {
        hideDialogWithState();
    }

    @OnClick({R.id.oiv_functionhimgoperate_rotate_right, R.id.oiv_functionhimgoperate_rotate_left, R.id.oiv_functionhimgoperate_select, R.id.oiv_functionhimgoperate_ok})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.oiv_functionhimgoperate_rotate_right) {
            EventClickReportUtil.getInstance().report(reportName, "right_rotate");

            // Rotation is in degrees: 90 for right and -90 for left. Only the right rotation is
            // reported.
            thePresenter.rotate(90);
        } else if (id == R.id.oiv_functionhimgoperate_rotate_left) {
            thePresenter.rotate(-90);
        } else if (id == R.id.oiv_functionhimgoperate_select) {
            // Retake clears the builder, ends the current work and deletes the builder's entity.
            // It then opens the camera, or the login screen when the app item needs a token login
            // and the user has none. The screen is finished on every path.
            EventClickReportUtil.getInstance().report(reportName, "take_photo");
            WorkflowController.getInstance().clearImgDaoBuilder();
            WorkflowController workflowController = WorkflowController.getInstance();
            workflowController.getAppOverseer().workFinish();
            DaoDataOperateHelper.getInstance().realDelImgDaoEntity(builder.getImgdaoEntity());

            boolean isNeedTokenLogin = WorkflowController.getInstance().getAppOverseer().getAppItem().needTokenLogin;

            if (!isNeedTokenLogin) {
                WorkflowController.getInstance().getAppOverseer().startCamera();
            } else {
                if (!UserInfoController.getInstance().isTokenLogin()) {
                    ToastUtils.showNormal("请登录");
                    LoginActivity.startLoginActivity(getActivity());
                } else {
                    WorkflowController.getInstance().getAppOverseer().startCamera();
                }
            }
            finish();
        } else if (id == R.id.oiv_functionhimgoperate_ok) {
            EventClickReportUtil.getInstance().report(reportName, "save");

            // Passes the crop points as the user has currently adjusted them.
            thePresenter.makeResult(civImg.getCropPoints());
        }
    }

    @Override
    public void finishSaveImgDaoEntity() {
        // There are three save paths. When the test rule is not 1, the save happens at once. When
        // it is 1, a per-mode counter read from SharedPreferences, defaulting to 0, is compared
        // with the rule limit.
        if (UserInfoController.getInstance().getTestRule() == 1) {
            final int num = (Integer) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
            // At or over the limit, the VIP window is shown, and the save happens only if the user
            // is VIP when that window closes.
            if (num >= UserInfoController.getInstance().getRuleLimit()) {
                GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                    @Override
                    public void closeVipWindow() {
                        if (UserInfoController.getInstance().isVip()) {

                            List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave();
                            WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntityList);
                            WorkflowController.getInstance().getAppOverseer().finishAndRelease();

                            finish();
                        }
                    }
                });

                WorkflowController.getInstance().clearImgDaoBuilder();
            } else {

                // Under the limit, the login screen is shown. Closing it stores the counter plus
                // one (for example 2 becomes 3), saves, and finishes both this screen and the
                // login screen. Pressing back instead discards the builder and releases the
                // workflow.
                LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                    @Override
                    public void closeActivity(Activity activity) {
                        SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                        List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave();
                        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntityList);
                        WorkflowController.getInstance().getAppOverseer().finishAndRelease();

                        finish();
                        activity.finish();
                    }

                    @Override
                    public void onBack(Activity activity, int state) {
                        WorkflowController.getInstance().clearImgDaoBuilder();
                        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                        activity.finish();
                    }
                });
            }
        } else {
            // The save goes through the overseer: it builds and stores the entities, processes
            // them, releases the workflow and then closes this screen.
            List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave();
            WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntityList);
            WorkflowController.getInstance().getAppOverseer().finishAndRelease();
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving at once.
        MaterialDialogUtils.showBasicDialog(this, "提示", "是否取消任务")
                .positiveText("退出").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Leaves only when the chosen action is not the negative button.
                        if (which != DialogAction.NEGATIVE) {
                            quitPage();
                        }
                    }
                }).show();
    }

    /**
     * Clears the builder and ends the work. Unlike retake, it does not delete the builder's
     * entity.
     */
    public void quitPage() {
        WorkflowController.getInstance().clearImgDaoBuilder();
        WorkflowController.getInstance().getAppOverseer().workFinish();
        finish();
    }


}
