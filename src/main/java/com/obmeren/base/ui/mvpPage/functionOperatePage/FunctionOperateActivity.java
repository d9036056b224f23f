/*
 * Lets the user crop, rotate and filter one image, then routes the result by the action it was
 * launched with. A launch overload stores the entity in DataHolder and puts the action and flags
 * in the intent; createPresenter takes the entity back and builds the model and presenter. Buttons
 * change the crop view directly or call the presenter, which calls back showImg, showPoints,
 * showFliterEntityList and finally setBackResult. setBackResult returns the image to a caller,
 * opens the project page, or just closes.
 */
package com.obmeren.base.ui.mvpPage.functionOperatePage;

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
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.helper.UmMengEventHelper;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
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

public class FunctionOperateActivity
    extends MvpBaseActivity<FunctionOperatePresenter>
    implements FunctionOperateView,
    CancelAdapt {

  public static final String IS_FROMABLUM = "isFromAblum";

  /**
   * The entity travels through DataHolder under this key rather than in the intent, and BACK_DATA
   * carries the edited entity back the same way.
   */
  public static final String IMGDAOENTITY = "FunctionOperateActivity_imgdaoentity";
  public static final String ACTION = "FunctionOperateActivity_action";
  public static final String BACK_DATA = "FunctionOperateActivity_back_data";
  public static final String RE_EDIT = "re_edit";


  /**
   * Values of the ACTION extra; setBackResult turns each one into one exit path.
   */
  public static final String ACTION_FOR_RESUKT = "action_for_result";
  public static final String ACTION_TO_PROJECT = "action_to_project";
  public static final String ACTION_TO_IMGPRE = "action_to_imgpre";
  public static final String ACTION_NONE = "action_none";

  public static void launch(Activity activity,
      ImgDaoEntity entity,
      String action,
      boolean re_edit,
      boolean fromAblum) {
    Intent intent = new Intent(activity, FunctionOperateActivity.class);
    // The entity is not put in the intent; createPresenter reads it back from DataHolder, so it
    // must be set before the activity starts.
    DataHolder.getInstance().setData(IMGDAOENTITY, entity);
    intent.putExtra(ACTION, action);
    intent.putExtra(RE_EDIT, re_edit);
    intent.putExtra(IS_FROMABLUM, fromAblum);
    activity.startActivity(intent);
  }

  public static void launch(Activity activity,
      ImgDaoEntity entity,
      boolean re_edit,
      boolean fromAblum) {
    launch(activity, entity, ACTION_NONE, re_edit, fromAblum);
  }

  /**
   * For callers that want the edited entity. It launches with ACTION_FOR_RESUKT, which makes
   * setBackResult store the entity under BACK_DATA and return an empty intent with result code 1.
   */
  public static void launch(Activity activity, ImgDaoEntity entity,
      boolean re_edit,
      final FunctionOperateBack functionOperateBack) {

    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, FunctionOperateActivity.class);
    DataHolder.getInstance().setData(IMGDAOENTITY, entity);
    intent.putExtra(ACTION, ACTION_FOR_RESUKT);
    intent.putExtra(RE_EDIT, re_edit);
    ActivityLauncher.init(activity)
        .startActivityForResult(intent, new ActivityLauncher.Callback() {
          @Override
          public void onActivityResult(int resultCode, Intent data) {
            // The result code is not checked; a non-null intent is enough. The entity itself comes
            // from DataHolder, not from the intent. Leaving with back returns no intent, so the
            // callback is skipped.
            if (data == null) {
              return;
            }
            ImgDaoEntity dataOnce = (ImgDaoEntity) DataHolder.getInstance()
                .getDataOnce(BACK_DATA);
            if (dataOnce != null) {
              if (functionOperateBack != null) {
                functionOperateBack.funnctionOperateBack(dataOnce);
              }
            }
          }
        });
  }

  @BindView(R.id.civ_functionoperate_img)
  CropImageView civImage;
  @BindView(R.id.rv_functionoperate_list)
  RecyclerView rvList;
  @BindView(R.id.mall_functionoperate)
  MenuAlphaLinearLayout mallMenu;
  @BindView(R.id.oiv_functionoperate_rotate_right)
  OperateItemView oivRotateRight;
  @BindView(R.id.oiv_functionoperate_rotate_left)
  OperateItemView oivRotateLeft;
  @BindView(R.id.oiv_functionoperate_select)
  OperateItemView oivSelect;
  @BindView(R.id.oiv_functionoperate_finish)
  OperateItemView oivFinish;

  private FliterAdapter mFliterAdapter;
  private boolean isReEdit;
  private boolean isFromAblum;

  @Override
  protected int theContentView() {
    return R.layout.activity_functionoperate;
  }

  private String reportName;

  @Override
  protected void initData() {
    super.initData();

    ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView)
        .statusBarDarkFont(false)
        .init();

    // TAKE_AND_SCAN, CARD_SCAN and DOCUMENT_SIGN prefix the name with the item's typeStr, e.g.
    // typeStr + "_FunctionOperateActivity". Any other item, or none, gives
    // "NORMAL_OVERVAL_FunctionOperateActivity". Every report from this page uses this name.
    reportName = FunctionOperateActivity.class.getSimpleName();
    if (WorkflowController.getInstance().getAppItem() != null) {
      if (WorkflowController.getInstance().getAppItem() == AppItemCreator.TAKE_AND_SCAN
          || WorkflowController.getInstance().getAppItem() == AppItemCreator.CARD_SCAN
          || WorkflowController.getInstance().getAppItem() == AppItemCreator.DOCUMENT_SIGN) {
        reportName =
            WorkflowController.getInstance().getAppItem().typeStr +
                "_" + FunctionOperateActivity.class.getSimpleName();
      } else {
        reportName = "NORMAL_OVERVAL_" + FunctionOperateActivity.class.getSimpleName();
      }
    } else {
      reportName = "NORMAL_OVERVAL_" + FunctionOperateActivity.class.getSimpleName();
    }
    //进入页面曝光
    EventClickReportUtil.getInstance().report(reportName, "expose");

    // The filter listener reads isReEdit only when a filter is tapped, so building the adapter
    // before the flag is read below still sees the right value.
    makeAdapter();

    //判断是不是重新裁剪操作
    isReEdit = getIntent().getBooleanExtra(RE_EDIT, false);
    //判断是不是从相册添加处理得
    isFromAblum = getIntent().getBooleanExtra(IS_FROMABLUM, false);
    // Starts with the whole image selected; showPoints may replace this when the presenter calls
    // back.
    civImage.setFullImgCrop();
    // Only a re-edit asks the presenter to reload the filters here.
    if (isReEdit) {
      thePresenter.refreshFliter();
    }
  }

  /**
   * Runs from initData and again from showFliterEntityList. The layout manager is reset on each
   * call, but the adapter and its listener are created once and kept.
   */
  private synchronized void makeAdapter() {
    if (rvList == null) {
      return;
    }
    WrapContentLinearLayoutManager wl = new WrapContentLinearLayoutManager(this);
    wl.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvList.setLayoutManager(wl);
    if (mFliterAdapter != null) {
      return;
    }
    mFliterAdapter = new FliterAdapter(this);
    mFliterAdapter.setFliterSelectListener(new FliterAdapter.FliterSelectListener() {
      @Override
      public void selectFliter(int index) {
        //打点，统计滤镜被点击数量,防止重新裁剪统计进去
        if (!isReEdit) {
          // Re-edits are kept out of the Umeng filter counts, but the filter_click report is sent
          // either way.
          UmMengEventHelper.onEventFliter(index);
        }
        EventClickReportUtil.getInstance().report(reportName, "filter_click");
        thePresenter.selectFliterMode(index);
      }
    });
    rvList.setAdapter(mFliterAdapter);
  }

  @Override
  protected FunctionOperatePresenter createPresenter() {
    ImgDaoEntity entity = (ImgDaoEntity) DataHolder.getInstance()
        .getDataOnce(IMGDAOENTITY);

    // Without an entity the page cannot work, so it finishes, shows an error toast and returns no
    // presenter.
    if (entity == null) {
      finish();
      ToastUtils.showNormal("图片数据错误");
      return null;
    }
    FunctionOperateModel model = new FunctionOperateModel(entity);
    FunctionOperatePresenter presenter = new FunctionOperatePresenter(model, this,
        getLifecycle());
    return presenter;
  }

  @OnClick({R.id.oiv_functionoperate_back,
      R.id.oiv_functionoperate_rotate_right,
      R.id.oiv_functionoperate_rotate_left,
      R.id.oiv_functionoperate_select,
      R.id.oiv_functionoperate_finish})
  void onClick(View view) {
    int id = view.getId();
    //返回
    if (id == R.id.oiv_functionoperate_back) {
      onBackPressed();
    }
    //右旋转
    else if (id == R.id.oiv_functionoperate_rotate_right) {
      EventClickReportUtil.getInstance().report(reportName, "right_rotate");
      UMManager.getInstance().onEvent("CAM2", "CAM2-02");
      // The rotation is applied to the crop view itself; getRotate later reads it back from the
      // view.
      ViewRotateUtils.rotate(civImage, 90);
    }
    //左旋转
    else if (id == R.id.oiv_functionoperate_rotate_left) {
      EventClickReportUtil.getInstance().report(reportName, "left_rotate");
      UMManager.getInstance().onEvent("CAM2", "CAM2-03");
      ViewRotateUtils.rotate(civImage, -90);
    }
    //全选
    else if (id == R.id.oiv_functionoperate_select) {
      EventClickReportUtil.getInstance().report(reportName, "select_all");
      UMManager.getInstance().onEvent("CAM2", "CAM2-04");
      // Flips the button state first, then matches the crop to it: on selects the whole image, off
      // restores the presenter's points.
      oivSelect.setAnotherState(!oivSelect.isAnotherState());
      if (oivSelect.isAnotherState()) {
        civImage.setFullImgCrop();
      } else {
        civImage.setCropPoints(thePresenter.getPoints());
      }
    }
    //完成
    else if (id == R.id.oiv_functionoperate_finish) {
      EventClickReportUtil.getInstance().report(reportName, "finish");
      thePresenter.save();
    }
  }

  @Override
  public void onBackPressed() {
    // A re-edit leaves without asking. Otherwise a dialog appears, and its negative "exit" button
    // makes the presenter clear the image entity, then calls the superclass finish.
    if (isReEdit) {
      super.onBackPressed();
    } else {
      MaterialDialogUtils
          .showBasicDialog(this, "提示", "是否舍弃图片退出")
          .negativeText("退出").positiveText("取消")
          .onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog,
                DialogAction which) {
              thePresenter.clearImgDaoEntity();
              FunctionOperateActivity.super.finish();
              UMManager.getInstance().onEvent("CAM2", "CAM2-01");
            }
          }).show();
    }
  }

  @Override
  public void setBackResult(ImgDaoEntity imgDaoEntity) {
    // The ACTION extra maps to a flag: 0 returns a result to the caller, 1 and 2 open the project
    // page, and 3 adds nothing. An unknown value leaves -1, so only finish runs. The extra must be
    // present, since switching on a null string throws; every launch overload sets it.
    int flag = -1;
    String stringExtra = getIntent().getStringExtra(FunctionOperateActivity.ACTION);
    switch (stringExtra) {
      case FunctionOperateActivity.ACTION_FOR_RESUKT:
        flag = 0;
        break;
      case FunctionOperateActivity.ACTION_TO_IMGPRE:
        flag = 1;
        break;
      case FunctionOperateActivity.ACTION_TO_PROJECT:
        flag = 2;
        break;
      case FunctionOperateActivity.ACTION_NONE:
        flag = 3;
        break;
    }
    switch (flag) {
      case 0: {
        Intent intent = new Intent();
        // The entity goes back through DataHolder; the empty intent only makes data non-null so
        // the launcher callback proceeds.
        DataHolder.getInstance().setData(FunctionOperateActivity.BACK_DATA, imgDaoEntity);
        setResult(1, intent);
      }
      break;
      case 1:
      case 2: {
        // Both the preview and project actions save the workflow's image buffer into the project
        // being operated on and open it with the images just saved.
        ImgProjDaoEntity projDaoEntity = WorkflowController.getInstance().getAppOverseer()
            .getOperateImgProj();
        List<ImgDaoEntity> imgDaosIn = WorkflowController.getInstance().getAppOverseer()
            .getImgDaoBuffer().saveToProj(true, projDaoEntity);
        // The bottom menu gets mode 2 for album imports and 0 otherwise.
        ProjectActivity.startProjectActivity(this,
            projDaoEntity,
            false,
            isFromAblum ?
                new BottomOperateMenuData(2, projDaoEntity, imgDaosIn) :
                new BottomOperateMenuData(0, projDaoEntity, imgDaosIn)
        );
      }
      break;
    }
    // Runs after every flag, so the page always closes once a result is set.
    finish();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // makeAdapter creates the adapter only when the list view exists, so it can still be null
    // here.
    if (mFliterAdapter != null) {
      mFliterAdapter.onDestroy();
    }
  }


  @Override
  public void showImg(Bitmap bitmap) {
    civImage.setImageBitmap(bitmap);
  }

  /**
   * Keeps the select button's state in step with the crop mode, so the next toggle in onClick
   * flips from the right state.
   */
  @Override
  public void showPoints(boolean isFullSelect) {
    //全选
    if (isFullSelect) {
      oivSelect.setAnotherState(true);
      civImage.setFullImgCrop();
    }
    //默认点
    else {
      oivSelect.setAnotherState(false);
      civImage.setCropPoints(thePresenter.getPoints());
    }
  }

  @Override
  public void showFliterEntityList(ArrayList<FliterAdapter.FliterHolder> list) {
    // Makes sure the adapter exists before the list is set, since the call from initData may have
    // returned early. The default filter is selected only after the list is in place.
    makeAdapter();
    mFliterAdapter.setFliterList(list);
    mFliterAdapter.setSelectDefault();
  }

  @Override
  public int getRotate() {
    // Truncates the crop view's rotation in degrees to an int.
    return (int) civImage.getRotation();
  }

  @Override
  public TempPoint[] getPoints() {
    return civImage.getCropPoints();
  }


  /**
   * Receives the edited entity when the page was started through the launch-for-result overload.
   */
  public interface FunctionOperateBack {
    void funnctionOperateBack(ImgDaoEntity entity);
  }
}
