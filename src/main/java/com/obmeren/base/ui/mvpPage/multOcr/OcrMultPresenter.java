/*
 * Presenter for the multOcr screen, bound to its view and lifecycle through MvpBaseActPresenter.
 * save() works only through the WorkflowController singleton's overseer: it saves that overseer's
 * image buffer and passes the entities it returns to the overseer's history.
 */
package com.obmeren.base.ui.mvpPage.multOcr;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.utils.LogUtils;

import java.util.List;

public class OcrMultPresenter extends MvpBaseActPresenter<OcrMultView> {
    public OcrMultPresenter(OcrMultView iView, Lifecycle lifecycle) {
        super(iView, lifecycle);
    }

    public void save() {
        // With no buffer nothing is saved, logged or added to history.
        if (WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer()!=null) {
            List<ImgDaoEntity> endList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(true, null);
            LogUtils.e("1111", "WorkflowController.getAppItem:" + WorkflowController.getInstance().getAppOverseer().getAppItem().type);
            WorkflowController.getInstance().getAppOverseer().addToHistory(endList);
        }
    }
}
