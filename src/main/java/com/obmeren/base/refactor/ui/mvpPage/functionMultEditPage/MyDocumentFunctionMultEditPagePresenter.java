/*
 * Presenter for a page that edits a list of image builders one item at a time. The constructor
 * builds the model from the list stored in DataHolder under "FunctionMultEditPageActivity_data",
 * and start() hands the model's list to the view. Each action (delete, rotate, select all) works
 * on the index the view reports as current, then asks the view to refresh. When a delete leaves
 * the list null or empty, the page closes; the confirmed-delete path also resets shared workflow
 * state.
 */
package com.obmeren.base.refactor.ui.mvpPage.functionMultEditPage;

import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.MyDocumentOverseer;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.functionMultEditPage.FunctionMultEditPageModel;
import com.obmeren.base.ui.mvpPage.functionMultEditPage.FunctionMultEditPageView;
import com.obmeren.base.utils.MaterialDialogUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MyDocumentFunctionMultEditPagePresenter extends MvpBaseActPresenter<FunctionMultEditPageView> {
    private FunctionMultEditPageModel mModel;
    /**
     * True from the moment run() starts a rotation until finish() resets it; while it is true,
     * run() skips the model rotation.
     */
    private boolean isrotate;
    public MyDocumentFunctionMultEditPagePresenter(FunctionMultEditPageView view, Lifecycle lifecycle) {
        super(view, lifecycle);
        isrotate = false;
        // The cast is unchecked, so whatever object is stored under this key is treated as a
        // List<ImgDaoBuilder> here.
        mModel = new FunctionMultEditPageModel((List<ImgDaoBuilder>) DataHolder.getInstance().getDataOnce("FunctionMultEditPageActivity_data"));
    }

    public void start() {
        // Gives the view the model's current list; later deletions only ask the view to refresh.
        theView.setList(mModel.getDataList());
    }


    /**
     * 删除当前展示的图片
     */
    public void delCurrentItem() {
        // The button roles are swapped: "删除" (delete) is the negative action and "取消" (cancel) the
        // positive one, which is why onAny tests for NEGATIVE.
        MaterialDialogUtils.showBasicDialog(getActivtity(),"提示","是否要删除当前").negativeText("删除")
                .positiveText("取消").onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (DialogAction.NEGATIVE == which) {
                    mModel.del(theView.getCurrentItemIndex());
                    theView.refreshData();
                    // Nothing happens while items remain; only a null or empty list closes the
                    // page and resets the workflow builders, the data tree and, for a
                    // MyDocumentOverseer, its own state.
                    if (mModel.getDataList() != null && mModel.getDataList().size() > 0) {
                    } else {
                        //退出
                        theView.getActivity().finish();
                        WorkflowController.getInstance().clearImgDaoBuilder();
                        DataTreeController.getInstance().pop();
                        if(WorkflowController.getInstance().getAppOverseer() instanceof MyDocumentOverseer){
                            ((MyDocumentOverseer) WorkflowController.getInstance().getAppOverseer()).clear();
                        }
                    }
                }
            }
        }).show();
    }

    /**
     * 删除当前展示的图片，没有图片时退出
     */
    public void quitAndFinish(){
        // Deletes without a confirmation dialog, and when the list becomes empty it only finishes
        // the activity, leaving workflow, data tree and overseer untouched.
        mModel.del(theView.getCurrentItemIndex());
        theView.refreshData();
        if (mModel.getDataList() != null && mModel.getDataList().size() > 0) {
        } else {
            //退出
            theView.getActivity().finish();
        }
    }

    /**
     * 图片旋转
     *
     * @param rotate 旋转角度
     */
    public void rotate(final int rotate) {
        // run() rotates the current item in the model under the "正在旋转..." progress message, and
        // finish() refreshes only the current item and clears the flag.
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
                isrotate = false;
            }
        });
    }

    /**
     * 全选
     *
     * @param select 是否选中
     */
    public void selectAll(boolean select) {
        // Select-all applies only to the item currently shown, not to the whole list.
        mModel.selectAll(theView.getCurrentItemIndex(), select);
        theView.refreshCurrentData();
    }

    /**
     * 设置为全选状态
     */
    public void checkCurrentSelectAll() {
        // Only changes the view's select state; the model is not touched.
        theView.setSelectStatus(true);
    }

    /**
     * 根据下标获取
     *
     * @param index 下标
     */
    public ImgDaoBuilder getImgDaoBuilder(int index) {
        // Delegates straight to the model, so the valid index range is whatever the model's list
        // holds.
        return mModel.getImgDaoBuilder(index);
    }

    /**
     * 获取全部数据
     */
    public List<ImgDaoBuilder> getImgDaoBuilderList() {
        return mModel.getDataList();
    }
}
