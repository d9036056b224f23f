/*
 * Drives a page that edits a list of image builders handed over through DataHolder. The
 * constructor wraps that list in a model, and start pushes it to the view. Delete, rotate and
 * select-all each change the model entry at the view's current index, then ask the view to redraw.
 * Deleting the last entry tells the workflow it is finished and closes the activity.
 */
package com.obmeren.base.ui.mvpPage.functionMultEditPage;

import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.utils.MaterialDialogUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class FunctionMultEditPagePresenter
    extends MvpBaseActPresenter<FunctionMultEditPageView> {

  private FunctionMultEditPageModel mModel;
  /**
   * Set when a rotation starts and cleared when it finishes, so a repeat tap before then skips the
   * model call and only redraws.
   */
  private boolean isrotate = false;

  public FunctionMultEditPagePresenter(FunctionMultEditPageView view,
      Lifecycle lifecycle) {
    super(view, lifecycle);
    // The list must be stored under this key before the presenter is built. The cast is unchecked,
    // so a value of another type fails only when an element is used.
    mModel = new FunctionMultEditPageModel((List<ImgDaoBuilder>)
        DataHolder.getInstance().getDataOnce("FunctionMultEditPageActivity_data"));
  }

  public void start() {
    theView.setList(mModel.getDataList());
  }

  public void delCurrentItem() {
    MaterialDialogUtils.showBasicDialog(getActivtity(), "提示", "是否要删除当前")
        .negativeText("删除").positiveText("取消").onAny(new MaterialDialog
        .SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog,
          DialogAction which) {
        // The delete label sits on the negative button, so the delete runs only for NEGATIVE and
        // the positive "cancel" button does nothing.
        if (DialogAction.NEGATIVE == which) {
          mModel.del(theView.getCurrentItemIndex());
          theView.refreshData();
          // A null or empty list means nothing is left to edit, so the workflow is told it is done
          // before the activity closes.
          if (mModel.getDataList() == null || mModel.getDataList().size() <= 0) {
            WorkflowController.getInstance().getAppOverseer().workFinish();
            theView.getActivity().finish();
          }
        }
      }
    }).show();
  }

  public void quitAndFinish() {
    theView.refreshData();
    // Unlike delete, this closes the page only when the list is empty, and it does not notify the
    // workflow.
    if (mModel.getDataList() == null || mModel.getDataList().size() <= 0) {
      theView.getActivity().finish();
    }
  }

  public void rotate(final int rotate) {
    startRxThread(true, true, "正在旋转...", new BaseActivity.RxBack() {
      @Override
      public void run() throws ExecutionException, InterruptedException {
        if (!isrotate) {
          isrotate = true;
          mModel.rotate(theView.getCurrentItemIndex(), rotate);
        }
      }

      @Override
      public void finish() {
        theView.refreshCurrentData();
        // Cleared after the redraw so the next rotate call can reach the model again.
        isrotate = false;
      }
    });
  }

  public void selectAll(boolean isAll) {
    mModel.selectAll(theView.getCurrentItemIndex(), isAll);
    theView.refreshCurrentData();
  }

  public void checkCurrentSelectAll() {
    theView.setSelectStatus(mModel.isSelectAll(theView.getCurrentItemIndex()));
  }

  public ImgDaoBuilder getImgDaoBuilder(int index) {
    return mModel.getImgDaoBuilder(index);
  }

  public List<ImgDaoBuilder> getImgDaoBuilderList() {
    return mModel.getDataList();
  }

}
