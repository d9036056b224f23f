/*
 * Builds ImgDaoBuilder objects for the current workflow and then hands the built entities to the
 * overseer's image buffer. Each builder reads the app item from the WorkflowController singleton
 * at the moment of the call. Two of the overloads also read the image type from the controller's
 * overseer. transformBuilder2ImgAndToBuffer takes builders made here, turns each one into its
 * entity and adds the whole list to that same overseer's buffer.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builders for the running workflow, and their hand-over to its overseer's buffer.
 */
public class WorkflowUtils {

    public static ImgDaoBuilder createImgDaoBuilder(String imgSrcPath, String imgSrcThumbPath) {
        // Uses "0" as the name suffix, the same default that the overload taking an explicit image
        // type uses.
        return createImgDaoBuilder(imgSrcPath, imgSrcThumbPath, "0");
    }

    public static ImgDaoBuilder createImgDaoBuilder(String imgSrcPath, String imgSrcThumbPath, String nameSuffix) {
        WorkflowController controller = WorkflowController.getInstance();
        // The image type comes from the overseer, so a controller without an overseer fails here
        // with a NullPointerException.
        return new ImgDaoBuilder(controller.getAppItem(), controller.getAppOverseer().getImgType(),
                imgSrcPath, imgSrcThumbPath, nameSuffix);
    }

    /**
     * The caller supplies the image type, so this overload reads only the app item and never
     * touches the overseer.
     */
    public static ImgDaoBuilder createImgDaoBuilder(int imgType, String imgSrcPath, String imgSrcThumbPath) {
        return new ImgDaoBuilder(WorkflowController.getInstance().getAppItem(), imgType,
                imgSrcPath, imgSrcThumbPath, "0");
    }

    /**
     * The pages of the builders, in their order, put into the overseer's buffer.
     */
    public static List<ImgDaoEntity> transformBuilder2ImgAndToBuffer(List<ImgDaoBuilder> builders) {
        List<ImgDaoEntity> entities = new ArrayList<>();
        for (ImgDaoBuilder builder : builders) {
            entities.add(builder.getImgdaoEntity());
        }
        // All entities are built first and then added in one call, in the builders' order. The
        // list given to the buffer is the same object that is returned.
        WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().addListToBuffer(entities);
        return entities;
    }
}
