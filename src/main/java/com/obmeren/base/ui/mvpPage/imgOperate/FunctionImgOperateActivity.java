/*
 * Connects an image-editing screen to its presenter. Taps on the rotate, select and OK buttons,
 * and picks in the filter strip, become presenter calls. The presenter sends back the shown
 * bitmap, crop points and filter thumbnails through the view methods. The crop view starts with
 * the whole image selected. The screen closes in one of two ways: OK leads to
 * finishSaveImgDaoEntity, which saves through the workflow's overseer, while the toolbar arrow and
 * Back clear the builder and end the workflow.
 */
package com.obmeren.base.ui.mvpPage.imgOperate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.cropImageView.CropImageView;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Screen for adjusting the workflow's single image: crop points or the whole image, rotation and
 * filter. Saving hands the image on to the workflow's overseer.
 */
public class FunctionImgOperateActivity extends MvpBaseActivity<FunctionImgOperatePresenter> implements FunctionImgOperateView, View.OnClickListener, CancelAdapt {

    /**
     * The presenter takes the image from WorkflowController's single builder.
     */
    public static void launch(Activity activity) {
        // Nothing travels in the intent, so the image must already be in WorkflowController before
        // this call.
        activity.startActivity(new Intent(activity, FunctionImgOperateActivity.class));
    }

    /**
     * Crop view. Whatever points it holds when OK is tapped are the ones sent to the presenter.
     */
    private CropImageView civImg;
    /**
     * Select-mode toggle. Its second state is set to match isSelectAll in setPoint.
     */
    private OperateItemView oivSelect;
    /**
     * Filled and extended by the presenter through setFliterBitmaps and addFliterBitmap.
     */
    private FliterAdapter mFliterAdapter;

    @Override
    protected int theContentView() {
        return R.layout.activity_new_excel_functiondimgoperate;
    }

    @Override
    protected FunctionImgOperatePresenter createPresenter() {
        return new FunctionImgOperatePresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        civImg = findViewById(R.id.civ_functionhimgoperate_img);
        oivSelect = findViewById(R.id.oiv_functionhimgoperate_select);
        oivSelect.setOnClickListener(this);
        // All four buttons share this activity as listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.oiv_functionhimgoperate_rotate_right).setOnClickListener(this);
        findViewById(R.id.oiv_functionhimgoperate_rotate_left).setOnClickListener(this);
        findViewById(R.id.oiv_functionhimgoperate_ok).setOnClickListener(this);
        Toolbar toolbar = findViewById(R.id.toolbar_functionhimgoperate);
        toolbar.setNavigationIcon(R.mipmap.ic_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed rather than finish, so the arrow also clears the
                // builder and ends the workflow.
                onBackPressed();
            }
        });

        RecyclerView rvList = findViewById(R.id.rv_functionhimgoperate_list);
        // Horizontal strip of filter thumbnails.
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mFliterAdapter = new FliterAdapter(this);
        mFliterAdapter.setFliterSelectListener(new FliterAdapter.FliterSelectListener() {
            @Override
            public void selectFliter(int fliterMode) {
                // Only the int mode is forwarded; the presenter applies it and sends the new
                // bitmap back.
                thePresenter.setFliterMode(fliterMode);
            }
        });
        rvList.setAdapter(mFliterAdapter);
        // The view starts in whole-image mode before the presenter has sent any points.
        civImg.setFullImgCrop();
    }

    @Override
    public void setShowBitmap(Bitmap showBitmap) {
        // Only the picture changes; the crop frame stays where it is.
        if (civImg != null) {
            civImg.setImageBitmap(showBitmap);
        }
    }

    @Override
    public void setPoint(boolean isSelectAll, TempPoint[] points) {
        if (civImg != null) {
            // Select-all is shown as null crop points. For example, isSelectAll true gives
            // setCropPoints(null) and puts the toggle into its other state, while false applies
            // the given points.
            civImg.setCropPoints(isSelectAll ? null : points);
            oivSelect.setAnotherState(isSelectAll);
        }
    }

    @Override
    public void setFliterBitmaps(List<FliterAdapter.FliterHolder> list) {
        mFliterAdapter.setFliterList(list);
    }

    @Override
    public void addFliterBitmap(FliterAdapter.FliterHolder fliterHolder) {
        mFliterAdapter.addFliterList(fliterHolder);
    }

    @Override
    public void showProgressDialog(String msg) {
        showDialogWithState(LoadingSuccessFailedDialog.Loading, msg, null);
    }

    @Override
    public void hideProgressDialog() {
        hideDialogWithState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.oiv_functionhimgoperate_rotate_right) {
            thePresenter.rotate(90);
        } else if (id == R.id.oiv_functionhimgoperate_rotate_left) {
            thePresenter.rotate(-90);
        } else if (id == R.id.oiv_functionhimgoperate_select) {
            thePresenter.toggleSelectMode();
        } else if (id == R.id.oiv_functionhimgoperate_ok) {
            // Sends the crop view's current points, so any handles the user dragged since the last
            // setPoint are included.
            thePresenter.makeResult(civImg.getCropPoints());
        }
    }

    /**
     * The edited image is saved and handed to the overseer, which opens the next page.
     */
    @Override
    public void finishSaveImgDaoEntity() {
        // The saved list is built first, then passed back to the same overseer, and only then is
        // the overseer released. Each call fetches the overseer again from the singleton.
        List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave();
        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntityList);
        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
        finish();
    }

    /**
     * Leaving drops the image and ends the workflow.
     */
    @Override
    public void onBackPressed() {
        // The builder is cleared first, then the overseer is told the work finished.
        WorkflowController.getInstance().clearImgDaoBuilder();
        WorkflowController.getInstance().getAppOverseer().workFinish();
        finish();
    }
}
