/*
 * Handles the response to a like or unlike request. When the parsed result is an OperateStarModel,
 * it copies the returned OCR count into the current user info and saves it, then posts the result
 * entity on the default EventBus and finally hands it to the subclass. Faults are ignored unless a
 * subclass overrides onFault.
 */
package com.obmeren.base.netNew.utils;

import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.netNew.entity.resultModel.OperateStarModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加 点赞/取消点赞 回调接口
 *
 */

public abstract class AddStarOnSuccessAndFaultListener implements OnSuccessAndFaultListener {

    @Override
    public void onSuccess(int httpIndex, Object subscriber) {
        // Any other type, and null, fails this check and is ignored with no callback.
        if (subscriber instanceof OperateStarModel) {
            OperateStarEntity operateStarEntity = ((OperateStarModel) subscriber).getResult();

            // The count is stored and saved before the event is posted and before addStarFinish
            // runs, so handlers that read the saved user info already see the new value.
            UserInfoController.getInstance().getAvailableUserInfo().setOcrtimes(operateStarEntity.getOcrtimes());
            UserInfoController.getInstance().saveUserInfo();


            EventBus.getDefault().post(operateStarEntity);
            addStarFinish(operateStarEntity);
        }
    }

    /**
     * Empty, so a failed request produces no callback here.
     */
    @Override
    public void onFault(int httpIndex, String errorMsg) {

    }

    public abstract void addStarFinish(OperateStarEntity operateStarEntity);
}
